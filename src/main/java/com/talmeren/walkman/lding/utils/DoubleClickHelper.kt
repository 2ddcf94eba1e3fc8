package com.talmeren.walkman.lding.utils

import android.os.SystemClock

object DoubleClickHelper {

    private var lastClickTime = 0L
    private var lastBackTime = 0L

    /**
     * True for a click within 800 ms of the last accepted one.
     */
    fun needIgnoreClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < 800) return true
        lastClickTime = now
        return false
    }

    /**
     * True when this press follows the previous one within 2 s (a double press).
     */
    fun isOnDoubleClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val double = now - lastBackTime < 2000
        lastBackTime = if (double) 0L else now
        return double
    }
}
