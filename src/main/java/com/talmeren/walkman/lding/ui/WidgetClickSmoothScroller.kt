/*
 * Smooth scroller that aligns its target item to the start both vertically and horizontally,
 * because -1 equals SNAP_TO_START.
 */
package com.talmeren.walkman.lding.ui

import androidx.recyclerview.widget.LinearSmoothScroller

class WidgetClickSmoothScroller : LinearSmoothScroller {
    constructor(activity: CityGuideActivity?) : super(activity) {}

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }

    override fun getHorizontalSnapPreference(): Int {
        return -1
    }
}
