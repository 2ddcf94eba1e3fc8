/*
 * Turns Looper message logging into monitor calls: a dispatch-start line starts the LogMonitor
 * singleton's monitor and a finish line removes it, pairing them around each message.
 */
package com.talmeren.walkman.library.uiwatch.core

import android.util.Printer

class BlockPrinter private constructor() : Printer {

    // Looper logs these markers before and after dispatching each message
    override fun println(x: String) {
        if (x.startsWith(START)) {
            LogMonitor.getInstance().startMonitor()
        }
        if (x.startsWith(END)) {
            LogMonitor.getInstance().removeMonitor()
        }
    }

    companion object {
        private const val START = ">>>>> Dispatching"
        private const val END = "<<<<< Finished"

        /**
         * Shared instance, since the private constructor blocks creating others.
         */
        val default = BlockPrinter()
    }
}
