package com.talmeren.walkman.lding.music.model

import androidx.media3.common.C
import androidx.media3.common.Player

/**
 * Holds the app's Media3 player: LoadingApp sets [player] once its MediaController to
 * MusicApiOService has connected, and MusicApiOService sets the audio session its ExoPlayer plays
 * on. Until then the controller's commands do nothing.
 */
object PlayServiceModule {
    var player: Player? = null

    var audioSessionId: Int = C.AUDIO_SESSION_ID_UNSET

    private val controller = PlayerController { player }

    fun playerController(): PlayerController = controller
}
