/*
 * Replaces LinearLayoutManager's smooth scrolling with a LinearSmoothScroller whose time per pixel
 * is tiny, so smoothScrollToPosition reaches the target almost at once.
 */
package com.talmeren.walkman.lding.widget

import android.content.Context
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SmoothScrollLayoutManager(val context: Context) : LinearLayoutManager(context) {

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView?,
        state: RecyclerView.State?,
        position: Int
    ) {
        val linearSmoothScroller =
            object : LinearSmoothScroller(context) {
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    // The result is milliseconds per pixel: at density 2 it is 0.005 ms, so a 2000
                    // px scroll takes about 10 ms.
                    return 0.01f / displayMetrics.density
                }
            }

        linearSmoothScroller.targetPosition = position

        startSmoothScroll(linearSmoothScroller)
    }
}
