package com.talmeren.walkman.lding.utils.network

import android.net.NetworkInfo

/**
 * Told by NetworkManager when the connection changes. lastNetwork is the network before the
 * change, currentNetwork the one after it (null when disconnected).
 */
interface NetworkObserver {
    fun onNetworkStateChanged(networkConnected: Boolean, currentNetwork: NetworkInfo?, lastNetwork: NetworkInfo?)
}
