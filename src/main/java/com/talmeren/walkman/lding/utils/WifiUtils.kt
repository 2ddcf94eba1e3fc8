/*
 * Reports whether the active network carries Wi-Fi transport.
 */
package com.talmeren.walkman.lding.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object WifiUtils {

    fun isWifi(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, counts as not Wi-Fi.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }
}
