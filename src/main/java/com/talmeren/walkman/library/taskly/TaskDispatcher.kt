package com.talmeren.walkman.library.taskly

import android.content.Context
import com.talmeren.walkman.library.taskly.task.MainTask
import com.talmeren.walkman.library.taskly.utils.DispatcherLog
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Runs the startup tasks added to it, in the order they were added, each given the context that
 * init stored. await blocks until every task whose needWait is true has finished, or WAIT_TIME ms
 * have passed.
 */
class TaskDispatcher private constructor() {

    private val tasks = ArrayList<MainTask>()
    private var countDownLatch: CountDownLatch? = null

    companion object {
        private const val WAIT_TIME = 10000L
        private var sContext: Context? = null

        fun init(context: Context) {
            sContext = context
        }

        fun createInstance(): TaskDispatcher {
            checkNotNull(sContext) { "TaskDispatcher.init must be called first" }
            return TaskDispatcher()
        }
    }

    fun addTask(task: MainTask): TaskDispatcher {
        task.setMContext(sContext!!)
        tasks.add(task)
        return this
    }

    fun start() {
        countDownLatch = CountDownLatch(tasks.count { it.needWait() })
        for (task in tasks) {
            val begin = System.currentTimeMillis()
            try {
                task.run()
            } finally {
                DispatcherLog.i("${task.javaClass.simpleName} took ${System.currentTimeMillis() - begin} ms")
                if (task.needWait()) countDownLatch?.countDown()
            }
        }
        tasks.clear()
    }

    fun await() {
        try {
            countDownLatch?.await(WAIT_TIME, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
        }
    }
}
