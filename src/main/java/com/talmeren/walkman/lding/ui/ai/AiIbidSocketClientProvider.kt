/*
 * Supplies the SocketClient singleton; the !! throws if getInstance returns null.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.net.ai.SocketClient

object AiIbidSocketClientProvider : () -> SocketClient {
    override fun invoke(): SocketClient = SocketClient.getInstance()!!
}
