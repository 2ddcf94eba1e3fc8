package com.talmeren.walkman.lding.utils

import android.app.Activity

object ScreenUtil {

    /**
     * Height in pixels of the system navigation bar, 0 when the system defines none.
     */
    fun getNavigationBarHeight(activity: Activity): Int {
        val resources = activity.resources
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
