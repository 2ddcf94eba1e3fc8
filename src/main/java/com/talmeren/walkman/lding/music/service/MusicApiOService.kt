/*
 * Media session service that owns the ExoPlayer and exposes it through a MediaSession whose
 * notification uses the app logo. The player is wrapped in a ForwardingPlayer. Play, pause, seek
 * and next/previous requests from the media notification controller go to MusicController or its
 * command broadcasts, so they follow the app's own playlist state, while other controllers reach
 * the player directly. onCreate builds the player before the session and publishes the audio
 * session id to PlayServiceModule. It also reapplies the equalizer whenever playback becomes
 * ready. Removing the task stops playback, and destroy releases both objects.
 */
package com.talmeren.walkman.lding.music.service

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.annotation.OptIn
import androidx.media3.common.AudioAttributes
import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.DefaultMediaNotificationProvider
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.music.model.PlayServiceModule
import com.talmeren.walkman.lding.music.utils.PlayerEqualizer
import com.talmeren.walkman.lding.ui.BlackActivity
import com.talmeren.walkman.lding.ui.utils.MusicController
import com.vise.log.ViseLog

class MusicApiOService : MediaSessionService() {
    private lateinit var player: ExoPlayer
    private lateinit var session: MediaSession

    @OptIn(UnstableApi::class)
    override fun onCreate() {
        super.onCreate()
        // Passing false means the player does not handle audio focus. Becoming-noisy handling
        // pauses it when audio output is unplugged.
        player = ExoPlayer.Builder(applicationContext)
            .setAudioAttributes(AudioAttributes.DEFAULT, false)
            .setHandleAudioBecomingNoisy(true)
            .build()
        PlayServiceModule.audioSessionId = player.audioSessionId
        var listener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                // Runs on every transition into READY, so the effect is applied again each time
                // playback becomes ready.
                if (playbackState == Player.STATE_READY) {
                    ViseLog.e("开启音效")
                    PlayerEqualizer.setGlobalSounds(player, player.audioSessionId)
                }
            }
        }
        player.addListener(listener)
        // 来自通知栏的操作交给 MusicController 处理
        var forwardingPlayer: ForwardingPlayer = object : ForwardingPlayer(player) {
            override fun play() {
                // session is assigned only after this wrapper is built, and these overrides run
                // later, once it is set. A call without a current controller request is dropped.
                val controllerInfo = session.controllerForCurrentRequest
                if (controllerInfo != null) {
                    if (session.isMediaNotificationController(controllerInfo)) {
                        // Status 1 resumes, and any other status plays the track at
                        // current_number.
                        if (MusicService.current_status == 1) {
                            MusicController.resume()
                        } else {
                            MusicController.play(MusicService.current_number)
                        }
                    } else {
                        super.play()
                    }
                }
            }

            override fun seekToNext() {
                val controllerInfo = session.controllerForCurrentRequest
                if (controllerInfo != null) {
                    if (session.isMediaNotificationController(controllerInfo)) {
                        // 55 here and 4 below are the same next and previous commands the
                        // home-screen widget broadcasts.
                        MusicController.sendBroadcastOnCommand(55)
                    } else {
                        super.seekToNext()
                    }
                }
            }

            override fun seekToPrevious() {
                val controllerInfo = session.controllerForCurrentRequest
                if (controllerInfo != null) {
                    if (session.isMediaNotificationController(controllerInfo)) {
                        MusicController.sendBroadcastOnCommand(4)
                    } else {
                        super.seekToPrevious()
                    }
                }
            }

            override fun pause() {
                val controllerInfo = session.controllerForCurrentRequest
                if (controllerInfo != null) {
                    if (session.isMediaNotificationController(controllerInfo)) {
                        MusicController.pause()
                    } else {
                        super.pause()
                    }
                }
            }

            override fun seekTo(positionMs: Long) {
                val controllerInfo = session.controllerForCurrentRequest
                if (controllerInfo != null) {
                    if (session.isMediaNotificationController(controllerInfo)) {
                        // Notification seeks are ignored unless the player is READY, and
                        // positionMs is narrowed to Int for MusicController.
                        if (player.playbackState == Player.STATE_READY) {//就绪时
                            MusicController.seekTo(positionMs.toInt())
                        }
                    } else {
                        super.seekTo(positionMs)
                    }
                }
            }
        }
        var intent = Intent(applicationContext, BlackActivity::class.java)
        var pendingSwitchIntent:PendingIntent
        // From API 31 a PendingIntent must declare its mutability, so immutable is used there and
        // mutable below.
        if (Build.VERSION.SDK_INT >= 31) {
            pendingSwitchIntent = PendingIntent.getActivity(
                this, 0, intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            pendingSwitchIntent = PendingIntent.getActivity(
                this, 0, intent,
                PendingIntent.FLAG_MUTABLE
            )
        }
        session = MediaSession.Builder(this, forwardingPlayer)
            .setSessionActivity(pendingSwitchIntent)
            .build()
        var build =
            DefaultMediaNotificationProvider.Builder(applicationContext).build()
        build.setSmallIcon(R.mipmap.ic_black_logo)
        setMediaNotificationProvider(build)
    }

    /**
     * Every controller gets the same session.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession =
        session
    @OptIn(UnstableApi::class)
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // Removing the task stops playback but keeps the player until onDestroy releases it.
        player.stop()
    }

    @OptIn(UnstableApi::class)
    override fun onDestroy() {
        super.onDestroy()
        player.release()
        session.release()

    }
}
