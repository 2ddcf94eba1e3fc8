package com.talmeren.walkman.lding.utils

import android.app.Activity
import java.util.Stack

/**
 * The stack of created activities, fed by ActivityLifeCycleCallBackIml.
 */
object ActivityUtils {

    private val activityStack = Stack<Activity>()

    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activityStack.remove(activity)
    }

    /**
     * The activity created last that is still alive, or null.
     */
    fun currentActivity(): Activity? {
        return if (activityStack.isEmpty()) null else activityStack.lastElement()
    }

    fun finishAllActivity() {
        for (activity in ArrayList(activityStack)) {
            if (!activity.isFinishing) activity.finish()
        }
        activityStack.clear()
    }
}
