/*
 * Smooth scroller for RedLineActivity that stops with the target item aligned to the start of the
 * list, horizontally and vertically.
 */
package com.talmeren.walkman.lding.ui.redline

import androidx.recyclerview.widget.LinearSmoothScroller

/**
 *
 * 滚动时将目标条目对齐到列表开头
 */
class RedLineSmoothScroller(activity: RedLineActivity) : LinearSmoothScroller(activity) {

    override fun getHorizontalSnapPreference(): Int {
        return SNAP_TO_START
    }

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
