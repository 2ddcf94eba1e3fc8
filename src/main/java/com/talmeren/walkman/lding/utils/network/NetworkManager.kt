/*
 * Tracks the device's active network by listening for connectivity broadcasts on the application
 * context, and tells registered observers when the network type or connected state changes.
 * getInstance hands out one shared instance. initialized must run before any broadcast can arrive,
 * and it records the network at that moment so the first change is measured against it. Observers
 * are kept in a list without duplicates and are notified from a copy, so an observer may
 * unregister itself inside the callback. unregisterAllObservers clears the list and the receiver,
 * after which initialized can register again.
 */
package com.talmeren.walkman.lding.utils.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo

/**
 * Watches the connectivity broadcasts of the application and passes each change of the active
 * network to the registered observers.
 */
class NetworkManager private constructor() {

    companion object {
        var mInstance: NetworkManager? = null

        @Synchronized
        fun getInstance(): NetworkManager? {
            if (mInstance == null) mInstance = NetworkManager()
            return mInstance
        }
    }

    private val observers = ArrayList<NetworkObserver>()
    private var appContext: Context? = null
    private var lastNetwork: NetworkInfo? = null

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val current = activeNetwork(context)
            val last = lastNetwork
            // A broadcast that leaves both the type and the connected state as they were sends
            // nothing; two nulls compare equal, so staying offline is silent too.
            if (current?.type == last?.type && current?.isConnected == last?.isConnected) return
            lastNetwork = current
            for (observer in ArrayList(observers)) {
                observer.onNetworkStateChanged(current?.isConnected == true, current, last)
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun activeNetwork(context: Context): NetworkInfo? {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo
    }

    @Suppress("DEPRECATION")
    fun initialized(context: Context) {
        // A second call while registered is ignored, so the receiver is not registered twice.
        if (appContext != null) return
        val app = context.applicationContext
        appContext = app
        lastNetwork = activeNetwork(app)
        app.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    fun registerNetworkObserver(observer: NetworkObserver) {
        if (!observers.contains(observer)) observers.add(observer)
    }

    fun unregisterNetworkObserver(observer: NetworkObserver) {
        observers.remove(observer)
    }

    /**
     * Drops every observer and stops listening.
     */
    fun unregisterAllObservers() {
        observers.clear()
        appContext?.let {
            try {
                // Unregistering a receiver that is not registered throws IllegalArgumentException,
                // which is swallowed here.
                it.unregisterReceiver(receiver)
            } catch (e: IllegalArgumentException) {
            }
        }
        appContext = null
    }
}
