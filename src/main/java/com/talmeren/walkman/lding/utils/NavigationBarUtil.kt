/*
 * Returns the height of the system navigation bar in pixels, or 0 when the device has a permanent
 * menu key or the platform dimen resource is missing.
 */
package com.talmeren.walkman.lding.utils

import android.content.res.Resources
import android.view.Window
import android.view.ViewConfiguration

object NavigationBarUtil {
    fun getNavigationBarHeight(window: Window): Int {
        val context = window.context
        val res: Resources = context.resources
        val hasNav: Boolean = !ViewConfiguration.get(context).hasPermanentMenuKey()

        // 只有当存在底部导航栏时，才尝试获取高度
        return if (hasNav) {
            val resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android")
            // getIdentifier returns 0 when no such resource exists.
            if (resourceId > 0) {
                res.getDimensionPixelSize(resourceId)
            } else {
                0
            }
        } else {
            0
        }
    }
}
