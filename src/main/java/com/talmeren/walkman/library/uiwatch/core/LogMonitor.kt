package com.talmeren.walkman.library.uiwatch.core

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Log

/**
 * Watches main-thread messages: when one takes longer than BLOCK_TIME ms, the main thread's stack
 * at that moment is logged. BlockPrinter starts and ends the watch around each message.
 */
class LogMonitor private constructor() {

    private val thread = HandlerThread("ui-block-monitor").apply { start() }
    private val handler = Handler(thread.looper)
    private val dumpStack = Runnable {
        val stack = Looper.getMainLooper().thread.stackTrace.joinToString("\n") { it.toString() }
        Log.e(TAG, "main thread blocked for more than $BLOCK_TIME ms\n$stack")
    }

    fun startMonitor() {
        handler.postDelayed(dumpStack, BLOCK_TIME)
    }

    fun removeMonitor() {
        handler.removeCallbacks(dumpStack)
    }

    companion object {
        private const val TAG = "LogMonitor"
        private const val BLOCK_TIME = 1000L
        private val monitor by lazy { LogMonitor() }

        fun getInstance(): LogMonitor = monitor
    }
}
