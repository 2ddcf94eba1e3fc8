/*
 * Switches between the right and left voice-input animations based on isVolume, showing one and
 * hiding the other; either view may be null.
 */
package com.talmeren.walkman.lding.ui.city_raiders

import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible

private fun SpeedCityChatActivity.updateVoiceAnimForVolume(isVolume: Boolean) {
    if (isVolume) {
        pagVoiceInputingRight?.visible()
        pagVoiceInputingLeft?.gone()
    } else {
        pagVoiceInputingRight?.gone()
        pagVoiceInputingLeft?.visible()
    }
}
