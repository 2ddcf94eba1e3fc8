package com.talmeren.walkman.lding.music.model

import android.media.audiofx.LoudnessEnhancer
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import com.vise.log.ViseLog

/**
 * Commands for the player that [player] returns at the time of each call; with no player yet,
 * each command is dropped.
 */
class PlayerController(private val player: () -> Player?) {

    private var loudness: LoudnessEnhancer? = null

    fun addAndPlay(mediaItems: List<MediaItem>, mediaItem: MediaItem, playWhenReady: Boolean) {
        val p = player() ?: return
        p.setMediaItems(mediaItems, mediaItems.indexOf(mediaItem).coerceAtLeast(0), 0L)
        p.prepare()
        p.playWhenReady = playWhenReady
    }

    /**
     * Pauses while playback is wanted, otherwise resumes.
     */
    fun playPause() {
        val p = player() ?: return
        if (p.playWhenReady) p.pause() else p.play()
    }

    fun stop() {
        player()?.stop()
    }

    fun seekTo(positionMs: Int) {
        player()?.seekTo(positionMs.toLong())
    }

    fun speed(speed: Float) {
        player()?.setPlaybackSpeed(speed)
    }

    /**
     * Raises the loudness of the playing audio session by [gain] tenths of a decibel.
     */
    fun setVolumeGain(gain: Int) {
        try {
            if (loudness == null) {
                val session = PlayServiceModule.audioSessionId
                if (session == C.AUDIO_SESSION_ID_UNSET) return
                loudness = LoudnessEnhancer(session)
            }
            loudness!!.setTargetGain(gain * 10)
            loudness!!.enabled = true
        } catch (e: Exception) {
            ViseLog.e("音量增益失败")
        }
    }

    fun releaseVolumeGain() {
        loudness?.let {
            it.enabled = false
            it.release()
        }
        loudness = null
    }
}
