/*
 * Slides a FrameLayout between expanded, at translationY 0, and collapsed, at its height minus
 * collapsedHeight, dragging only while the attached RecyclerView is at its top. attachRecyclerView
 * must come first: without it onTouchEvent defers to FrameLayout and canDrag returns false. A drag
 * moves the view 1.5 times the finger distance, only toward the other stage. On release, or
 * through expanded(), autoSnap picks the stage by the halfway point, animates there and notifies
 * the listener at the end.
 */
package com.talmeren.walkman.lding.widget.city_walk

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.vise.log.ViseLog

class TwoStageDragView @JvmOverloads constructor( context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    // 高度
    var collapsedHeight = dp2px(200)

    // 状态
    private var currentTY = 0f
    /**
     * The collapsed offset, which is the largest translationY.
     */
    private var maxOffset = 0f
    private var fullHeight = 0

    private var lastY = 0f

    // 当前滚动中的 RecyclerView
    private var recyclerView: RecyclerView? = null

    /**
     * Public and settable; onSizeChanged uses it to choose the offset.
     */
    var currentState = 0
    private var stateChangeListener: OnStateChangeListener? = null

    interface OnStateChangeListener {
        fun onExpanded()
        fun onCollapsed()
    }

    /** 绑定当前 RecyclerView */
    fun attachRecyclerView(rv: RecyclerView) {
        this.recyclerView = rv
    }

    companion object {
        const val STATE_COLLAPSED = 0
        const val STATE_EXPANDED = 1
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // h is not checked for 0. maxOffset is the collapsed offset: h 1800 with collapsedHeight
        // 500 gives 1300. Every size change places the view at the offset that matches
        // currentState.
        fullHeight = h
        maxOffset = (fullHeight - collapsedHeight).toFloat()
        currentTY = if (currentState == STATE_EXPANDED) 0f else maxOffset
        translationY = currentTY
    }

    /**************** 事件拦截规则 ****************/
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Logs every action that reaches interception.
        ViseLog.e(ev.action)
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastY = ev.y
                return false // DOWN 不拦截，让 child 有机会处理
            }

            MotionEvent.ACTION_MOVE -> {
                val dy = ev.y - lastY
                // 展开状态禁止向上继续展开（超出）
                if (currentState == STATE_EXPANDED && dy < 0) return false
                // Intercepts whenever the attached list is at its top, with no touch slop check.
                return canDrag()
            }
        }
        return false
    }

    /**************** TOUCH 逻辑 ****************/
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // With no list attached, all touch handling goes to FrameLayout.
        if (recyclerView == null) return super.onTouchEvent(ev)
        ViseLog.e("${ev.action}------------")
        when (ev.action) {

            MotionEvent.ACTION_DOWN -> {
                lastY = ev.y
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                // The step since the last handled event.
                val dy = ev.y - lastY

                // 展开状态禁止向上继续展开（超出）
                if (currentState == STATE_EXPANDED && dy < 0) return false

                if (!canDrag()) return false

                // 收起状态向上拖：向展开方向移动，最小到 0
                if (currentState == STATE_COLLAPSED && dy < 0) {
                    // The factor 1.5 makes dy -20 move the view 30 px up. A downward drag while
                    // collapsed leaves currentTY unchanged.
                    currentTY += dy * 1.5f
                    currentTY = currentTY.coerceAtLeast(0f)
                }

                // 展开状态向下拖：向收起方向移动，最大到 maxOffset
                if (currentState == STATE_EXPANDED && dy > 0) {
                    currentTY += dy * 1.5f
                    currentTY = currentTY.coerceAtMost(maxOffset)
                }

                translationY = currentTY

                // Resetting lastY makes the next dy the step since this event.
                lastY = ev.y
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                autoSnap()
                return false
            }
        }

        return false
    }

    /**************** 核心：RecyclerView 已到顶部时才允许拖动 ****************/
    private fun canDrag(): Boolean {
        // Without an attached list dragging is never allowed.
        val rv = recyclerView ?: return false
        return !rv.canScrollVertically(-1)
    }


    /**
     * Offset 0 makes autoSnap choose expanded when maxOffset is positive; before the first size
     * change maxOffset is 0, and 0 < 0 selects collapsed.
     */
    fun expanded(){
        currentTY = 0f
        autoSnap()
    }

    /**************** 自动吸附展开/收起 ****************/
    private fun autoSnap() {

        val targetY: Float
        // Halfway rule: with maxOffset 1300 the threshold is 650, so currentTY 600 expands and 700
        // collapses.
        targetY = if (currentTY < maxOffset / 2) {
            currentState = STATE_EXPANDED
            0f
        } else {
            currentState = STATE_COLLAPSED
            maxOffset
        }

        // currentTY jumps to the target before the animation, so a drag during the animation
        // starts from the target value.
        currentTY = targetY

        ViewCompat.animate(this)
            .translationY(targetY)
            .setDuration(200)
            .withEndAction {
                // Reads currentState when the 200 ms animation ends, so a later snap decides which
                // callback fires.
                if (currentState == STATE_EXPANDED) {
                    stateChangeListener?.onExpanded()
                } else {
                    stateChangeListener?.onCollapsed()
                }
            }
            .start()
    }

    fun setOnStateChangeListener(listener: OnStateChangeListener?) {
        this.stateChangeListener = listener
    }

    private fun dp2px(dp: Int): Int {
        // Adding 0.5 rounds to the nearest pixel: 200 dp at density 2.625 gives 525 px.
        val scale = resources.displayMetrics.density
        return (dp * scale + 0.5f).toInt()
    }
}
