/*
 * Wraps one OkHttp WebSocket behind a shared instance that getInstance creates on first use.
 * setSocketUrl builds the full URL from one of two host prefixes, then createSocket adds headers,
 * closes any earlier socket and opens a new one. Listener events are forwarded to the single
 * registered SocketCallback. An event that arrives while no callback is set is dropped. send and
 * close act on the current socket and do nothing once it is null; destory only drops the shared
 * reference, so the next getInstance builds a fresh client.
 */
package com.talmeren.walkman.lding.net.ai

import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.SpfsUtils
import com.talmeren.walkman.lding.utils.ai.AESUtils
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.vise.log.ViseLog

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class SocketClient {


    /**
     * Stays empty until setSocketUrl runs; createSocket reads it both as the URL and inside the ax
     * header.
     */
    private var WSS = ""

    private var webSocket: WebSocket? = null

    private var mSocketCallback: SocketCallback? = null

    companion object {

        private var mSocketClient: SocketClient? = null

        fun getInstance(): SocketClient? {
            if (mSocketClient == null) {
                mSocketClient = SocketClient()
            }
            return mSocketClient
        }

    }

    fun destory() {
        mSocketClient = null
    }

    fun setSocketUrl(
        socketUrl: String,
        scenicId: String? = null,
        isNewAi: Boolean = false
    ){
        // isNewAi picks appAiUrl over appAiHost as the prefix, and socketUrl is appended
        // unchanged.
        if (isNewAi){
            WSS = AppUtilsLy.appAiUrl()+socketUrl

        }else{
            WSS = AppUtilsLy.appAiHost()+socketUrl

        }
        ViseLog.e(WSS)
        createSocket(scenicId)

    }

    private fun createSocket(scenicId: String? = null) {

        // A new client with 15-second read, write and connect timeouts is built for each
        // connection.
        val okHttpClient: OkHttpClient =
            OkHttpClient.Builder()
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .connectTimeout(15, TimeUnit.SECONDS)
                .build()
        val request =
            if (scenicId == null){
                // The ax header encrypts three brace-wrapped parts joined by "|": the URL with
                // aiChatEncryptStr removed, the current time in milliseconds and a random string.
                // Authorization is empty when no token is stored.
                Request.Builder()
                    .addHeader("Authorization", SpfsUtils.readString(LoadingApp.context, "ACCESS_TOKEN") ?: "")
                    .addHeader("ax", AESUtils.encrypt("{"+WSS.replace(AppUtilsLy.aiChatEncryptStr,"")+"}|{"+System.currentTimeMillis()+"}|{"+AESUtils.generateRandomString()+"}"))
                    .url(WSS).build()
            }else{
                // Same headers as above, plus scenicId.
                Request.Builder()
                    .addHeader("Authorization", SpfsUtils.readString(LoadingApp.context, "ACCESS_TOKEN") ?: "")
                    .addHeader("ax", AESUtils.encrypt("{"+WSS.replace(AppUtilsLy.aiChatEncryptStr,"")+"}|{"+System.currentTimeMillis()+"}|{"+AESUtils.generateRandomString()+"}"))
                    .addHeader("scenicId", scenicId)
                    .url(WSS).build()
            }
        // Closes any earlier socket before replacing the field.
        close()
        // newWebSocket connects asynchronously, and its outcome arrives later through
        // socketListener.
        webSocket = okHttpClient.newWebSocket(request, socketListener)
    }

    private val socketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            // WebSocket连接已建立
            mSocketCallback?.onOpen()
        }

        @Throws(InterruptedException::class)
        override fun onMessage(webSocket: WebSocket, text: String) {
            // 接收WebSocket返回的消息
            ViseLog.d("收到Socket消息: $text")

            mSocketCallback?.onMessage(text)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            // WebSocket连接已关闭
            ViseLog.d("Socket关闭")
            mSocketCallback?.onClosed()
        }

        // Only the message of the throwable is logged; the callback gets no details.
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            // WebSocket连接失败
            ViseLog.d("Socket连接失败: " + t.message)
            mSocketCallback?.onFailure()
        }


    }

    fun send(text: String){
        // Does nothing when no socket exists, and the Boolean result of send is discarded.
        webSocket?.send(text)
    }

    fun close(){
        webSocket?.let {
            // Code 1000 means normal closure, and the flag is false if the socket was already
            // closing or closed.
            val shutDownFlag = it.close(1000, "manual close")
            ViseLog.d("shutDownFlag $shutDownFlag")
            // Clearing the field turns later send and close calls into no-ops until createSocket
            // runs again.
            webSocket = null
        }
    }

    fun setSocketCallback(mSocketCallback: SocketCallback?){
        // Passing null, or a new callback, redirects or drops all later listener events.
        this.mSocketCallback = mSocketCallback
    }

    /**
     * Only text frames reach onMessage, because the listener does not override the binary
     * onMessage.
     */
    interface SocketCallback{

        fun onOpen()

        @Throws(InterruptedException::class)
        fun onMessage(text: String?)

        fun onClosed()

        fun onFailure()

    }
}
