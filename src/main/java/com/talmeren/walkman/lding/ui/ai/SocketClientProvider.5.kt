package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.net.ai.SocketClient

private object SocketClientProvider : (() -> SocketClient) {
    override fun invoke(): SocketClient {
        // Throws NullPointerException when getInstance() returns null rather than passing null on.
        return SocketClient.getInstance()!!
    }
}
