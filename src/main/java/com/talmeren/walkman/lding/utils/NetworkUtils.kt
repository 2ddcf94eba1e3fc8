/*
 * Two independent connectivity checks with no shared state: one asks the system
 * ConnectivityManager whether the active network reports itself connected, and the other sends an
 * HTTP HEAD request and judges reachability by its status code.
 */
package com.talmeren.walkman.lding.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.vise.log.ViseLog
import java.net.HttpURLConnection
import java.net.URL

object NetworkUtils {
    const val TAG = "NetworkUtils"

    // 网络是否已连接
    fun isConnected(context: Context?): Boolean {
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val activeNetInfo = connectivityManager!!.activeNetworkInfo

        if (activeNetInfo != null) {
            if (activeNetInfo.isConnected && activeNetInfo.state == NetworkInfo.State.CONNECTED)
                return true
        }

        return false
    }

    // 用HEAD请求检查URL是否可达
    fun isUrlAccessible(urlString: String?): Boolean {
        var connection: HttpURLConnection? = null
        try {
            val url = URL(urlString)
            connection = url.openConnection() as HttpURLConnection
            connection.connectTimeout = 3000
            connection.readTimeout = 3000
            connection.requestMethod = "HEAD"

            // Reading responseCode sends the request and blocks for up to the two 3000 ms
            // timeouts; a malformed URL or an I/O error goes to the catch and gives false.
            val responseCode = connection.responseCode
            ViseLog.d(responseCode)
            // 2xx 和 3xx 视为可达
            return responseCode in 200..399
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            connection?.disconnect()
        }
    }
}
