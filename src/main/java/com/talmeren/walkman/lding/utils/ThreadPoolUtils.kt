/*
 * Runs Runnables on one shared ThreadPoolExecutor that execute creates lazily on first use; unInit
 * stops it with shutdownNow and clears the reference, so a later execute builds a fresh pool.
 */
package com.talmeren.walkman.lding.utils

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object ThreadPoolUtils {

    private var pool: ThreadPoolExecutor? = null

    fun init() {
        if (pool == null) {
            // Two core threads and at most four, with idle extra threads released after 500 ms;
            // the queue has no capacity limit.
            pool = ThreadPoolExecutor(
                    2,
                    4,
                    500,
                    TimeUnit.MILLISECONDS,
                    LinkedBlockingQueue()
            )
        }
    }

    fun waits() {
        if (pool == null) {
            do {
                var res = false
                if (pool != null && pool!!.isTerminated) res = true
            }
            while (res)
        }
    }

    fun execute(r: Runnable) {
        init()
        pool?.execute(r)
    }

    fun unInit() {
        if (pool != null && pool?.isShutdown == false) {
            pool?.shutdownNow()
            pool = null
        }
    }
}
