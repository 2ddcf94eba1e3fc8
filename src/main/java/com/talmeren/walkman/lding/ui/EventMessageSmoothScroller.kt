/*
 * Smooth scroller that snaps its target to the start on both axes, since -1 is the value of
 * SNAP_TO_START.
 */
package com.talmeren.walkman.lding.ui

import androidx.recyclerview.widget.LinearSmoothScroller

class EventMessageSmoothScroller(activity: CityGuideActivity) : LinearSmoothScroller(activity) {
    override fun getVerticalSnapPreference(): Int {

        return SNAP_TO_START
    }

    override fun getHorizontalSnapPreference(): Int {
        return -1
    }
}
