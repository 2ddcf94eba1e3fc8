/*
 * A singleton (Int) -> Unit that passes each value to MusicController.setVolumeGain.
 */
package com.talmeren.walkman.lding.ui

import com.talmeren.walkman.lding.ui.utils.MusicController

private object VolumeGainListener : (Int) -> Unit {
  override fun invoke(it: Int) {
    MusicController.setVolumeGain(it)
  }
}
