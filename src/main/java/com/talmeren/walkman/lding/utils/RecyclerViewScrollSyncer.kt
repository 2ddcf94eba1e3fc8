/*
 * Keeps several lists scrolling together by giving each one a listener. When any list reports
 * movement, the same pixel deltas are applied to the other attached lists with scrollBy. When a
 * list starts settling, its flinger's last X and Y values are read by reflection and passed to
 * fling() on the others. One isSyncing flag is shared by all the listeners, so the scrolls that
 * the syncer causes are not sent back out. destroy() removes the listeners.
 */
package com.talmeren.walkman.lding.utils

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView 滚动同步器
 * 用于同步多个RecyclerView的滚动位置
 *
 * 使用方法：
 * 1. 传入需要同步的RecyclerView列表进行初始化
 * 2. 在页面销毁时调用 destroy() 释放资源
 */
class RecyclerViewScrollSyncer(
    private val recyclerViews: List<RecyclerView>
) {
    @Volatile
    private var isSyncing = false // 防止循环同步的标志位

    init {
        // 为每个RecyclerView添加滚动监听器
        recyclerViews.forEach { rv ->
            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(sourceRv: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(sourceRv, dx, dy)
                    // scrollBy on the other lists fires their own onScrolled callbacks; because
                    // isSyncing is still true, those echoes do nothing, and the deltas are not
                    // applied back to the source or repeated.
                    if (!isSyncing) {
                        isSyncing = true
                        syncScroll(sourceRv, dx, dy) // scrollBy 滚动同步
                        isSyncing = false
                    }
                }

                override fun onScrollStateChanged(sourceRv: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(sourceRv, newState)
                    // 当源RecyclerView进入惯性滑动时，同步fling
                    if (newState == RecyclerView.SCROLL_STATE_SETTLING && !isSyncing) {
                        isSyncing = true
                        syncFling(sourceRv) // fling同步
                        isSyncing = false
                    }
                }
            })
            rv.setHasFixedSize(true)
        }
    }

    /**
     * fling同步（通过反射读取源RecyclerView最近一次fling的速度）
     */
    @SuppressLint("PrivateApi")
    private fun syncFling(sourceRv: RecyclerView) {
        if (sourceRv.layoutManager == null) return

        // These are private fields of RecyclerView's inner flinger. If the RecyclerView in use lacks them,
        // getDeclaredField throws NoSuchFieldException inside the scroll callback.
        val mViewFlingerField = RecyclerView::class.java.getDeclaredField("mViewFlinger")
        mViewFlingerField.isAccessible = true
        val flinger = mViewFlingerField.get(sourceRv) ?: return
        val mLastFlingXField = flinger.javaClass.getDeclaredField("mLastFlingX")
        val mLastFlingYField = flinger.javaClass.getDeclaredField("mLastFlingY")

        mLastFlingXField.isAccessible = true
        mLastFlingYField.isAccessible = true

        // These values go straight to fling() as velocities; if both are zero, nothing is sent.
        val flingX = mLastFlingXField.getInt(flinger)
        val flingY = mLastFlingYField.getInt(flinger)

        recyclerViews.forEach { rv ->
            if (rv !== sourceRv && rv.isAttachedToWindow) {
                if (Math.abs(flingX) > 0 || Math.abs(flingY) > 0) {
                    rv.fling(flingX, flingY)
                }
            }
        }
    }

    /**
     * 滚动同步方法（使用scrollBy保持滚动连续性）
     */
    private fun syncScroll(sourceRv: RecyclerView, dx: Int, dy: Int) {
        recyclerViews.forEach { rv ->
            if (rv !== sourceRv && rv.isAttachedToWindow) {
                rv.scrollBy(dx, dy) // 使用scrollBy实现平滑同步
            }
        }
    }

    /**
     * 清理资源（在页面销毁时调用）
     */
    fun destroy() {
        // clearOnScrollListeners drops every scroll listener on each list, including any that
        // other code added, not only the ones this class registered.
        recyclerViews.forEach { rv ->
            rv.clearOnScrollListeners()
        }
    }
}
