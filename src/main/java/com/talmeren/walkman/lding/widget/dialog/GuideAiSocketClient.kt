/*
 * Lets code in this file write SocketClient() to get the shared instance from getInstance.
 */
package com.talmeren.walkman.lding.widget.dialog

import com.talmeren.walkman.lding.net.ai.SocketClient

private operator fun SocketClient.Companion.invoke(): SocketClient = getInstance()!!
