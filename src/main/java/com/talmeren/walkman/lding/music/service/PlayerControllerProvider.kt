/*
 * Supplier that asks PlayServiceModule for the PlayerController on every invocation instead of
 * holding a reference.
 */
package com.talmeren.walkman.lding.music.service

import com.talmeren.walkman.lding.music.model.PlayServiceModule
import com.talmeren.walkman.lding.music.model.PlayerController

internal object PlayerControllerProvider: Function0<PlayerController> {
    override fun invoke(): PlayerController =
        PlayServiceModule.playerController()

}
