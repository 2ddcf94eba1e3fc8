package com.talmeren.walkman.lding.utils

/**
 * Told when the GPS provider is switched on or off.
 */
interface GPS_Interface {
    fun gpsSwitchState(gpsOpen: Boolean)
}
