/*
 * Slides a FrameLayout vertically by translationY between three resting offsets, each the measured
 * height minus collapsedHeight, middleHeight or expandedHeight. onSizeChanged places it for
 * currentState. onInterceptTouchEvent takes over a mostly vertical MOVE past touch slop once the
 * current page's RecyclerView, reached through the bound ViewPager2's adapter, is at its top;
 * onTouchEvent then follows the finger. On UP/CANCEL, autoSnapToStage animates to the nearest
 * stage, sets currentState and tells the listener when the animation ends. Without bindViewPager
 * the top check allows every drag.
 */
package com.talmeren.walkman.lding.widget.city_walk

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.talmeren.walkman.lding.utils.getDp
import kotlin.math.abs

/**
 * 三段式拖动容器：收起 / 中间 / 展开
 *
 * 可拖动条件：
 * - 当前页面的 RecyclerView 已滚到顶部
 * - 展开状态不可再向上拖，收起状态不可再向下拖
 */
class ThreeStageDragView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The state values also serve as keys of the offset map in autoSnapToStage.
     */
    companion object {
        const val STATE_COLLAPSED = 0
        const val STATE_MIDDLE = 1
        const val STATE_EXPANDED = 2
    }

    // 业务高度配置（px）
    var collapsedHeight = getDp(134f)   // 收起高度
    /**
     * Each height is turned into an offset as fullHeight minus height, so a larger height gives a
     * smaller translationY and a higher sheet.
     */
    var middleHeight = getDp(334f)      // 中间高度
    var expandedHeight = getDp(726f)    // 展开高度

    // internal
    private var currentTY = 0f
    private var lastY = 0f
    private var lastX = 0f
    /**
     * A vertical movement must exceed this distance before a MOVE is intercepted.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var fullHeight = 0

    /**
     * Used only to find the current page's list; while null, isCurrentRecyclerViewAtTop returns
     * true.
     */
    private var viewPager: ViewPager2? = null

    // 当前状态
    var currentState = STATE_COLLAPSED
        /**
         * Only autoSnapToStage changes the state, when a drag is released.
         */
        private set

    // 监听器
    private var stateListener: OnStateChangeListener? = null

    interface OnStateChangeListener {
        fun onCollapsed()
        fun onMiddle()
        fun onExpanded()
    }
    fun bindViewPager(vp: ViewPager2) {
        this.viewPager = vp
    }
 
    fun setStateChangeListener(listener: OnStateChangeListener?) {
        this.stateListener = listener
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero height would give fullHeight 0 and negative offsets, such as -134 for collapsed.
        if (h == 0) return
        // The offset follows currentState, so a relayout keeps the current stage. For example,
        // fullHeight 2000 and collapsedHeight 134 give translationY 1866 when collapsed.
        fullHeight = measuredHeight
        // 初始隐藏为collapsedHeight（贴底）
        currentTY = when (currentState) {
            STATE_EXPANDED -> (fullHeight - expandedHeight).toFloat()
            STATE_MIDDLE -> (fullHeight - middleHeight).toFloat()
            else -> (fullHeight - collapsedHeight).toFloat()
        }
        translationY = currentTY
    }
    /**
     * 拦截规则：
     * - DOWN 只记录位置，不拦截。
     * - MOVE 时，展开状态下向上拖不拦截；否则仅当当前 RecyclerView 已在顶部时拦截，
     *   由本容器处理拖动。
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastY = ev.y
                lastX = ev.x
                return false // DOWN 不拦截，让 child 有机会处理（否则 child 无法接收到 DOWN）
            }

            MotionEvent.ACTION_MOVE -> {
                val dy = ev.y - lastY
                val dx = ev.x - lastX
                // The gesture must move more than touchSlop vertically and more vertically than
                // horizontally. lastY is not updated here, so dy counts from DOWN.
                if (abs(dy) <= touchSlop || abs(dy) <= abs(dx)) return false
                // 展开状态禁止向上继续展开（超出）
                if (currentState == STATE_EXPANDED && dy < 0) return false
                // After interception, onTouchEvent still uses the lastY from DOWN, so the first
                // drag step covers the whole distance moved since the finger went down.
                return isCurrentRecyclerViewAtTop()
            }
        }

        return super.onInterceptTouchEvent(ev)
    }
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {

            MotionEvent.ACTION_DOWN -> {
                lastY = ev.y
                // Claiming DOWN lets this view get the rest of the gesture when no child takes it.
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val dy = ev.y - lastY

                // 展开状态禁止向上继续展开（超出）
                if (currentState == STATE_EXPANDED && dy < 0) return false
                // 收起状态禁止再向下收（已经最低）
                if (currentState == STATE_COLLAPSED && dy > 0) return false
                // 内容未滚到顶部时，交给内容滚动
                if (!isCurrentRecyclerViewAtTop()) {
                    return false
                }
                // 拖动
                ViewCompat.animate(this).cancel()
                // Starts from the shown translationY, which a snap animation cancelled just above
                // may have left between stages. Example: translationY 900 and dy -50 give 850.
                currentTY = translationY
                currentTY += dy
                // With fullHeight 2000 the range is 0 to 1866, so a drag can go above the expanded
                // offset 1274; the snap on release returns it.
                currentTY = currentTY.coerceIn(0f, (fullHeight - collapsedHeight).toFloat())
                translationY = currentTY
                // Resetting lastY makes the next dy the step since this event.
                lastY = ev.y
                return true
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                autoSnapToStage()
                return true
            }
        }

        return super.onTouchEvent(ev)
    }

    /**
     * 通过 ViewPager2 的 adapter 反射获取当前 Fragment，判断其中的 RecyclerView 是否已滚到顶部
     *
     * 无 ViewPager2 / adapter / Fragment 视图时返回 true（允许拖动）；找不到 RecyclerView 时返回 false
     */
    private fun isCurrentRecyclerViewAtTop(): Boolean {
        // No ViewPager2 bound, so dragging is allowed.
        val vp = viewPager
        vp ?: return true

        val adapter = vp.adapter
        adapter ?: return true

        // 尝试通过反射调用 getItem(position) 获取 Fragment
        var fragment: Fragment? = null
        try {
            // An adapter with no public getItem(int) throws NoSuchMethodException, and a result
            // that is not a Fragment throws ClassCastException; both are caught below.
            val getItem = adapter.javaClass.getMethod("getItem", Int::class.javaPrimitiveType)
            val o = getItem.invoke(adapter, vp.currentItem)
            fragment = o as Fragment
        } catch (e: Exception) {
            // 失败则 fallback（返回 true 视为允许拖动）
            return true
        }

        // A Fragment that has no view yet also allows dragging.
        val fragView = fragment?.view ?: return true

        // 优先查找常见 RecyclerView id 或 tag
        var rv: RecyclerView? = fragView.findViewById(android.R.id.list)
        // The list is looked up by android.R.id.list, then by the tag "rv_page", then by a
        // depth-first search.
        if (rv == null) {
            rv = fragView.findViewWithTag("rv_page")
            if (rv == null) {
                // 递归查找第一个 RecyclerView
                rv = findFirstRecyclerViewInView(fragView)
            }
        }
        // Returning false here blocks both interception and dragging.
        if (rv == null) {
            // 未找到 RecyclerView：不允许拖动
            return false
        }
        // RecyclerView 顶部判定
        return !rv.canScrollVertically(-1)
    }

    private fun findFirstRecyclerViewInView(view: View): RecyclerView? {
        // Pre-order depth-first search that checks the view itself first and then the children in
        // index order.
        if (view is RecyclerView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                val result = findFirstRecyclerViewInView(child)
                if (result != null) return result
            }
        }
        return null
    }

    private fun autoSnapToStage() {
        // With fullHeight 2000 the offsets are collapsed 1866, middle 1666 and expanded 1274.
        val targets = mapOf(
            STATE_COLLAPSED to (fullHeight - collapsedHeight).toFloat(),
            STATE_MIDDLE to (fullHeight - middleHeight).toFloat(),
            STATE_EXPANDED to (fullHeight - expandedHeight).toFloat()
        )

        // Picks the smallest distance to currentTY; minByOrNull keeps the first of equal
        // distances. Example: 1750 is 116, 84 and 476 away, so middle wins. The map is never
        // empty, so the assertion holds.
        val nearest = targets.minByOrNull { abs(it.value - currentTY) }!!
        val targetState = nearest.key
        val targetTY = nearest.value

        // The state switches before the animation runs, while currentTY updates only in the end
        // action. A drag during the animation cancels it and starts from the shown offset.
        currentState = targetState

        // The listener fires only when the 220 ms animation ends normally; withEndAction does not
        // run if it is cancelled.
        ViewCompat.animate(this)
            .translationY(targetTY)
            .setDuration(220)
            .withEndAction {
                currentTY = targetTY
                when (currentState) {
                    STATE_COLLAPSED -> stateListener?.onCollapsed()
                    STATE_MIDDLE -> stateListener?.onMiddle()
                    STATE_EXPANDED -> stateListener?.onExpanded()
                }
            }
            .start()
    }
    /** 小工具：dp 转 px */
    private fun dp2px(dp: Int): Int {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, which
        // becomes 28.
        val density = resources.displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

}
