package com.talmeren.walkman.lding.utils

import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext

/**
 * Sets the TLS context that HttpsURLConnection uses from then on. Certificates are checked by the
 * platform's default trust managers, so a server is accepted only if the device trusts it.
 */
object SSLHttpsUtils {

    @Volatile
    private var initialized = false

    @Synchronized
    fun init() {
        if (initialized) return
        try {
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, null, null)
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.socketFactory)
            initialized = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
