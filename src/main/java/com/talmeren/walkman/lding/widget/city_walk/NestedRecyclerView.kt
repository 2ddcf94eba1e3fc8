package com.talmeren.walkman.lding.widget.city_walk

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class NestedRecyclerView : RecyclerView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // 自己拦截：当 ACTION_DOWN 且自己不能向上滚时，直接返回 false，
        // 让事件继续传到父容器（父可拦截滑动）
        if (e.action == MotionEvent.ACTION_DOWN) {
            // On DOWN at the top of the list, the parent is allowed to intercept and this view
            // declines the gesture, so a downward drag can go to the parent.
            if (!canScrollVertically(-1)) {
                // 父容器可以拦截事件
                parent.requestDisallowInterceptTouchEvent(false)
                return false
            }
        }
        // 不要直接返回 false 打断流程——让父容器知道我们不想让父拦截
        parent.requestDisallowInterceptTouchEvent(true)
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        // 如果自己已经滚到顶部，则让父容器接管
        if (!canScrollVertically(-1)) {
            // At the top, the parent may take over, while this view still handles the event so
            // the list can scroll.
            parent.requestDisallowInterceptTouchEvent(false)
            return super.onTouchEvent(e)
        }
        parent.requestDisallowInterceptTouchEvent(true)
        return super.onTouchEvent(e)
    }
}
