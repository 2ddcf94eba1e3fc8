/*
 * Makes a NestedScrollView keep its own touch gestures instead of letting enclosing views
 * intercept them.
 */
package com.talmeren.walkman.lding.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class InnerNestedScrollView : NestedScrollView {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // The request is made on every event, because a parent clears it when each new gesture
        // starts.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.onTouchEvent(ev)
    }
}
