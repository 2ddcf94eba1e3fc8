/*
 * Keeps one OkHttp WebSocket per service to a fixed endpoint keyed by the current user, and hands
 * the service to bound components through LocalBinder. Creating the service does not connect: a
 * client binds, takes the service from the binder, may set a WebSocketCallback, then calls
 * connectSocket. The inner listener forwards open, message, close and failure events to that
 * callback and keeps the connected flag, which reconnect reads. Calling close clears the socket
 * reference, which also turns a pending reconnect into a no-op.
 */
package com.talmeren.walkman.lding.net

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import com.talmeren.walkman.lding.utils.userId
import com.vise.log.ViseLog
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * WebSocket连接服务
 */
class WebSocketService : Service() {

    companion object {
        private const val WS = "wss://ws.example/socketTest/"
        private const val TAG = "websocket"
    }

    /**
     * Every listener event checks this for null, so events that arrive before setWebSocketCallback
     * are only logged.
     */
    private var webSocketCallback: WebSocketCallback? = null
    private var webSocket: WebSocket? = null
    /**
     * True only between onOpen and the next onClosed or onFailure; reconnect reads it to leave an
     * open socket alone.
     */
    private var connected: Boolean = false
    /**
     * Reconnect delay in milliseconds: 5 * 1000 = 5000.
     */
    private val reconnectTimeout: Int = 5 * 1_000
    /**
     * Built with no Looper argument, so posted runnables run on the looper of the thread that
     * constructed the service.
     */
    private val handler: Handler = Handler()

    override fun onBind(intent: Intent): IBinder {
        return LocalBinder()
    }

    override fun onCreate() {
        super.onCreate()
    }

    fun connectSocket() {
        webSocket = connect()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (webSocket != null) {
            close()
        }
    }

    private fun connect(): WebSocket {
        ViseLog.d("$TAG: connect $WS ")
        // Each connect call builds a new client with 15-second read, write and connect timeouts.
        val client: OkHttpClient = OkHttpClient.Builder()
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .connectTimeout(15, TimeUnit.SECONDS)
            .build()
        // 用户ID加客户端标记_3
        return client.newWebSocket(Request.Builder().url(WS + "${userId()}_3").build(), WebSocketHandler())
    }

    fun send(text: String) {
        if (null != webSocket) {
            ViseLog.d("$TAG: send $text")
            webSocket!!.send(text)
        }
    }

    fun close() {
        if (webSocket != null) {
            // Code 1000 is the WebSocket normal-closure status; the returned flag is false if the
            // socket was already closing or closed.
            val shutDownFlag = webSocket!!.close(1000, "manual close")
            ViseLog.d("$TAG: shutDownFlag $shutDownFlag")
            // With the reference null, later send calls do nothing and a pending reconnect stops
            // instead of reconnecting.
            webSocket = null
        }
    }

    fun reconnect() {
        // Runs once after reconnectTimeout and does not reschedule itself, so a reconnect that
        // fails again needs another reconnect call.
        handler.postDelayed(object : Runnable {
            override fun run() {
                if (webSocket == null) {
                    ViseLog.d("$TAG: 已关闭连接,无需重连")
                    handler.removeCallbacks(this)
                } else {
                    if (!connected) {
                        ViseLog.d("${TAG}_${connected}: 重连...")
                        webSocket = connect()
                        handler.removeCallbacks(this)
                    }
                }
            }
        }, reconnectTimeout.toLong())
    }

    fun setWebSocketCallback(webSocketCallback: WebSocketCallback?) {
        this.webSocketCallback = webSocketCallback
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after killing it; nothing here
        // connects, so a recreated service stays disconnected until connectSocket is called.
        return START_STICKY
    }

    private inner class WebSocketHandler : WebSocketListener() {

        override fun onOpen(webSocket: WebSocket, response: Response) {
            ViseLog.d("$TAG: 连接成功")
            if (webSocketCallback != null) {
                webSocketCallback!!.onOpen()
            }
            connected = true
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            ViseLog.d("$TAG: onMessage $text")
            if (webSocketCallback != null) {
                webSocketCallback!!.onMessage(text)
            }
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            ViseLog.d("$TAG: onClosed")
            if (webSocketCallback != null) {
                webSocketCallback!!.onClosed()
            }
            connected = false
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            ViseLog.d("$TAG: onFailure ${t.message}")
            if (webSocketCallback != null) {
                webSocketCallback!!.onFailure()
            }
            connected = false
        }
    }

    inner class LocalBinder : Binder() {
        val service: WebSocketService
            get() = this@WebSocketService
    }

    interface WebSocketCallback {
        fun onOpen()
        fun onMessage(text: String)
        fun onFailure()
        fun onClosed()
    }
}
