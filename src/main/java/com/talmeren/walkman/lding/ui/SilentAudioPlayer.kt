/*
 * Keeps a looping silent track playing on the activity's shared media player, with a partial wake
 * lock held during playback; an existing player is reused and only restarted when stopped.
 */
package com.talmeren.walkman.lding.ui

import android.media.MediaPlayer
import android.os.PowerManager
import com.talmeren.walkman.R

internal class SilentAudioPlayer(private val activity: GuideActivity) {
    fun play() {
        try {
            if (activity.mMediaPlayer == null) {
                activity.mMediaPlayer = MediaPlayer.create(activity, R.raw.silent)
                // Set before start so the partial wake lock applies to this playback.
                activity.mMediaPlayer!!.setWakeMode(activity, PowerManager.PARTIAL_WAKE_LOCK)
                activity.mMediaPlayer!!.isLooping = true
                activity.mMediaPlayer!!.start()
            } else {
                if (!activity.mMediaPlayer!!.isPlaying) {
                    activity.mMediaPlayer!!.start()
                }
            }
        } catch (e: Exception) {
            // Any exception reruns the same create-or-resume steps once; a failure here reaches
            // the caller.
            if (activity.mMediaPlayer == null) {
                activity.mMediaPlayer = MediaPlayer.create(activity, R.raw.silent)
                activity.mMediaPlayer!!.setWakeMode(activity, PowerManager.PARTIAL_WAKE_LOCK)
                activity.mMediaPlayer!!.isLooping = true
                activity.mMediaPlayer!!.start()
            } else {
                if (!activity.mMediaPlayer!!.isPlaying) {
                    activity.mMediaPlayer!!.start()
                }
            }
        }
    }
}
