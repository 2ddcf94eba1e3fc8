package com.talmeren.walkman.lding.widget

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Scrolls a list until the target row is at its top; [slow] halves the speed.
 */
class LinearTopSmoothScroller(context: Context, private val slow: Boolean) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int = SNAP_TO_START

    override fun getHorizontalSnapPreference(): Int = SNAP_TO_START

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        val speed = super.calculateSpeedPerPixel(displayMetrics)
        return if (slow) speed * 2 else speed
    }
}
