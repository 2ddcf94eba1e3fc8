/*
 * Plays a single video, given by the video_url intent extra, with the screen kept on. onCreate
 * builds an ExoPlayer, attaches it to the player view and starts playback at once. onStop pauses
 * the player and onDestroy releases it, so one player instance serves the whole life of the
 * activity.
 */
package com.talmeren.walkman.lding.ui

import android.net.Uri
import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import com.talmeren.walkman.databinding.ActivityVideoPlayerBinding
import com.gyf.immersionbar.ImmersionBar

class VideoPlayerActivity : AppCompatActivity() {
    private lateinit var binding: ActivityVideoPlayerBinding
    private var player: Player? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityVideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // A failure in status bar styling is only logged, so the video still opens.
        try {
            ImmersionBar.with(this).statusBarDarkFont(true).init()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.playerControlView.hide()
        binding.playerControlView.setShowPlayButtonIfPlaybackIsSuppressed(true)


        player = ExoPlayer.Builder(this).build()
        binding.playerView.player = player
        // Keeps the last frame on screen instead of blanking the view when the player is reset.
        binding.playerView.setKeepContentOnPlayerReset(true)

        val videoUrl = intent.getStringExtra("video_url")
        // A missing extra is parsed as an empty string.
        val mediaItem = MediaItem.fromUri(Uri.parse(videoUrl ?: ""))
        player?.setMediaItem(mediaItem)

        player?.prepare()
        player?.play()

        binding.playerView.requestFocus()
        binding.playerControlView.setShowNextButton(false)
        binding.playerControlView.setShowPreviousButton(false)
    }

    override fun onStop() {
        super.onStop()
        player?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After release the player can't play again, and the field still holds the released
        // instance.
        player?.release()
    }

}
