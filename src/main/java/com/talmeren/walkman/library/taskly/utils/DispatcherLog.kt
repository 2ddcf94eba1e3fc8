/*
 * Writes info logs under the tag "task" only while isDebug is true, which is its default.
 */
package com.talmeren.walkman.library.taskly.utils

import android.util.Log

object DispatcherLog {

    var isDebug = true

    fun i(msg: String?) {
        if (!isDebug) {
            return
        }
        // A null msg throws here when logging is on.
        Log.i("task", msg!!)
    }

}
