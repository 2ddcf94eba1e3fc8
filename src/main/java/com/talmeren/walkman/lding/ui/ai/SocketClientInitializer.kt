/*
 * Stateless Function0 that returns SocketClient.getInstance(), for use wherever a no-argument
 * supplier is expected; it throws NullPointerException if that returns null.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.net.ai.SocketClient
import kotlin.jvm.functions.Function0

internal object SocketClientInitializer : Function0<SocketClient> {
    override fun invoke(): SocketClient =
        SocketClient.getInstance()!!
}
