/*
 * Provides the SocketClient singleton as a function value.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.net.ai.SocketClient

internal object SocketClientProvider : () -> SocketClient {
    /**
     * Throws NullPointerException when getInstance returns null.
     */
    override fun invoke(): SocketClient = SocketClient.getInstance()!!
}

private val socketClientProvider: () -> SocketClient = {
    SocketClient.getInstance()!!
}
