/*
 * Takes a new volume level and keeps it on the activity.
 */
package com.talmeren.walkman.lding.ui.self_driving.navigation

internal class MediaVolumeListener(
    private val activity: CustomNavigationActivity
) : (Float) -> Unit {
    override fun invoke(volume: Float) {
        activity.mediaVolume = volume
        // Uses the same value for the left and right channels, and does nothing when no player
        // exists.
        activity.mediaPlayer?.setVolume(volume, volume)
    }
}
