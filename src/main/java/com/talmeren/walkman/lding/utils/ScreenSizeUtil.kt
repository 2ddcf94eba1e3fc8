/*
 * Reads screen sizes in pixels from the context's display metrics.
 */
package com.talmeren.walkman.lding.utils

import android.content.Context

object ScreenSizeUtil {

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /**
     * Height of the screen without the status bar.
     */
    fun getHeightWithoutStatusBar(context: Context): Int {
        val resources = context.resources
        // The status bar height is looked up as a system dimen; when there is none (id 0), nothing
        // is subtracted, e.g. 2400 − 0 = 2400.
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBar = if (id > 0) resources.getDimensionPixelSize(id) else 0
        return getScreenHeight(context) - statusBar
    }
}
