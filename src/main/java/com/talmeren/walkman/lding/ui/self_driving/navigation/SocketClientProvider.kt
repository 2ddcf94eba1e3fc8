/*
 * Supplies the SocketClient singleton, failing with a NullPointerException if getInstance returns
 * null.
 */
package com.talmeren.walkman.lding.ui.self_driving.navigation

import com.talmeren.walkman.lding.net.ai.SocketClient

private object SocketClientProvider : () -> SocketClient {
    override fun invoke(): SocketClient {
        return SocketClient.getInstance()!!
    }
}
