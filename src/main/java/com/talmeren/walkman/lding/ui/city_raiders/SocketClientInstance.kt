/*
 * Function object that returns the shared SocketClient instance, asserting it is non-null.
 */
package com.talmeren.walkman.lding.ui.city_raiders

import com.talmeren.walkman.lding.net.ai.SocketClient

object SocketClientInstance : Function0<SocketClient> {
    override fun invoke(): SocketClient {
        return SocketClient.getInstance()!!
    }
}
