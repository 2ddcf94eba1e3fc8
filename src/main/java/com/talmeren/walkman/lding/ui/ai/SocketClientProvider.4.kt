package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.net.ai.SocketClient

internal object SocketClientProvider : () -> SocketClient {
    /**
     * Reads instance on every call; throws NullPointerException while it is still null.
     */
    override fun invoke(): SocketClient = SocketClient.instance!!
}
