/*
 * Returns the shared SocketClient, throwing NullPointerException when getInstance gives null.
 */
package com.talmeren.walkman.lding.widget.dialog

import com.talmeren.walkman.lding.net.ai.SocketClient

object SocketClientProvider : () -> SocketClient {
    override fun invoke(): SocketClient {
        return SocketClient.getInstance()!!
    }
}
