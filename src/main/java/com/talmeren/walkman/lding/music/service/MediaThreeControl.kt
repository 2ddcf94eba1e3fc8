/*
 * Singleton that forwards playback commands to the PlayerController obtained from
 * PlayServiceModule.
 */
package com.talmeren.walkman.lding.music.service

import androidx.media3.common.MediaItem
import com.talmeren.walkman.lding.music.entity.Song
import com.talmeren.walkman.lding.music.model.PlayServiceModule
import com.talmeren.walkman.lding.music.model.toMediaItem
import com.talmeren.walkman.library.load.conn.LoadingApp

object MediaThreeControl {
    /**
     * Not fetched until the first command here runs.
     */
    private val playerController by lazy {
        PlayServiceModule.playerController()
    }

    fun playMediaToIndex(currentNumber: Int) {
        // The index must lie within LoadingApp.songList. Only that one song is handed to the
        // controller, as both the list and the item to start.
        val song: Song = LoadingApp.songList[currentNumber]
        val mediaItem: MediaItem = song.toMediaItem()
        playerController.addAndPlay(arrayOf(mediaItem).toList(), mediaItem, true)
    }

    fun setMediaVolumeGain(volume:Int){
        // Zero releases the gain, and every other value sets it.
        if (volume==0) {
            playerController.releaseVolumeGain()
        }else if (volume!=0){
            playerController.setVolumeGain(volume)
        }
    }

    fun setMediaSpeed(speed: Float) {
        playerController.speed(speed)
    }

    fun mediaPause() {
        playerController.playPause()
    }

    fun mediaStop() {
        playerController.stop()
    }

    fun mediaSeekTo(seekbarProgress: Int) {
        playerController.seekTo(seekbarProgress)
    }
}
