/*
 * Function object whose every invoke delegates to AiAudioStreamPlayer.getStreamPlayer() to obtain
 * the player.
 */
package com.talmeren.walkman.lding.ui.self_driving.navigation

import com.talmeren.walkman.lding.utils.ai.AiAudioStreamPlayer

internal object AiAudioStreamPlayerProvider : () -> AiAudioStreamPlayer {
    override fun invoke(): AiAudioStreamPlayer = AiAudioStreamPlayer.getStreamPlayer()
}
