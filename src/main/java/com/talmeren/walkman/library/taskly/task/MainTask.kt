package com.talmeren.walkman.library.taskly.task

import android.content.Context

/**
 * A startup task that TaskDispatcher runs on the thread that calls start(). A task whose needWait
 * is true holds up TaskDispatcher.await until it has run.
 */
abstract class MainTask : Runnable {

    @JvmField
    protected var mContext: Context? = null

    fun setMContext(context: Context) {
        mContext = context
    }

    open fun needWait(): Boolean {
        return false
    }
}
