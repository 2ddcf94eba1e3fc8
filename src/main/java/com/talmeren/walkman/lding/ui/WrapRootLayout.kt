/*
 * A FrameLayout that can be inflated from XML; its layout and invalidation overrides all pass
 * straight to FrameLayout, so it lays out and redraws exactly like a plain FrameLayout.
 */
package com.talmeren.walkman.lding.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewParent
import android.widget.FrameLayout

class WrapRootLayout(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {

    override fun requestLayout() {
        super.requestLayout()
    }

    override fun invalidateChildInParent(location: IntArray, dirty: Rect): ViewParent? {
        return super.invalidateChildInParent(location, dirty)
    }

    override fun onDescendantInvalidated(child: View, target: View) {
        super.onDescendantInvalidated(child, target)
    }


    /**
     * Holds a log tag string that is private to this class.
     */
    companion object {
        // Log 输出标识.
        private const val TAG = "WrapRootLayout"
    }
}
