/*
 * Watches for location providers being switched on or off and reports the GPS provider's state to
 * the given GPS_Interface. The receiver is registered on the application context as soon as the
 * presenter is built, so it stays registered until onDestroy is called.
 */
package com.talmeren.walkman.lding.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager

/**
 * Listens for the location providers being switched and tells gpsInterface whether GPS is on.
 * onDestroy stops listening.
 */
class GPS_Presenter(context: Context, private val gpsInterface: GPS_Interface) {

    private val appContext = context.applicationContext

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == LocationManager.PROVIDERS_CHANGED_ACTION) {
                val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                gpsInterface.gpsSwitchState(manager.isProviderEnabled(LocationManager.GPS_PROVIDER))
            }
        }
    }

    init {
        appContext.registerReceiver(receiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
    }

    fun onDestroy() {
        try {
            // A second unregister throws IllegalArgumentException, which is ignored so onDestroy
            // can be called more than once.
            appContext.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
        }
    }
}
