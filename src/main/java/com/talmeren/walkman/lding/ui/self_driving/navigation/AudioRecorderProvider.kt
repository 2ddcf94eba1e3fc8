/*
 * Function object that builds a fresh AudioRecorderThread on every invoke, never reusing one.
 */
package com.talmeren.walkman.lding.ui.self_driving.navigation

import com.talmeren.walkman.lding.utils.ai.AudioRecorderThread

internal object AudioRecorderProvider : () -> AudioRecorderThread {
    override fun invoke(): AudioRecorderThread = AudioRecorderThread()
}
