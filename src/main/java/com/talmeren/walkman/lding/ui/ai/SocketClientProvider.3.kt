package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.net.ai.SocketClient

/**
 * Looked up on every call; throws NullPointerException if getInstance returns null.
 */
private val socketClientProvider: () -> SocketClient = {
    SocketClient.getInstance()!!
}
