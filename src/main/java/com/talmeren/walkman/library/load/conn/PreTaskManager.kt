/*
 * Runs startup tasks through a TaskDispatcher. The enum singleton keeps the application and
 * context passed by LoadingApp.onCreate, then initializes a dispatcher, starts InitWelikeCatchTask
 * and awaits it.
 */
package com.talmeren.walkman.library.load.conn

import android.app.Application
import android.content.Context

import com.talmeren.walkman.library.taskly.TaskDispatcher
import com.talmeren.walkman.library.taskly.tasks.InitWelikeCatchTask

enum class PreTaskManager {
    INSTANCE;

    private lateinit var app: Application
    private lateinit var mContext: Context
    var TAG = "TAG: PreTaskManager...."

    fun init(app: Application, context: Context) {
        this.app = app
        this.mContext = context
        executePre(app, context)
    }

    private fun executePre(app: Application, context: Context) {
        // The dispatcher must be initialized with the context before createInstance is called.
        TaskDispatcher.init(context)
        val dispatcher = TaskDispatcher.createInstance()
        dispatcher.addTask(InitWelikeCatchTask(context))
            .start()
        dispatcher.await()
    }

}
