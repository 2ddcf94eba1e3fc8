/*
 * Drags a window across the screen by adding each move's raw pointer delta to its layout params
 * and passing them to the WindowManager.
 */
package com.talmeren.walkman.lding.widget

import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

class ItemViewTouchListener(val wl: WindowManager.LayoutParams, val windowManager: WindowManager): View.OnTouchListener {
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                x = motionEvent.rawX.toInt()
                y = motionEvent.rawY.toInt()
            }

            MotionEvent.ACTION_MOVE -> {
                val currentX = motionEvent.rawX.toInt()
                val currentY = motionEvent.rawY.toInt()
                // Raw coordinates are screen-based, so moving the window does not shift them. A
                // down at (100, 200) followed by a move to (110, 190) adds 10 to x and -10 to y.
                val tranX = currentX - x
                val tranY = currentY - y
                x = currentX
                y = currentY
                wl.x += tranX
                wl.y += tranY
                windowManager.updateViewLayout(view, wl)
            }
        }
        // Returning false leaves each event to the view's own touch handling as well.
        return false
    }
    private var x: Int = 0
    private var y: Int = 0
}
