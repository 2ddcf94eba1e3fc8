package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.net.ai.SocketClient

internal object SocketClientProvider : Function0<SocketClient> {
    override fun invoke(): SocketClient {
        // Throws NullPointerException while the shared instance is still null.
        return SocketClient.Companion.instance!!
    }
}
