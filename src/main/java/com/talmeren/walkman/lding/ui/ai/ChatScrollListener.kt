/*
 * Watches chat list scrolls and, while the activity's touch flag is set, clears it once the first
 * item's bottom plus the margin comes within 0 to 10 of the list's measured height.
 */
package com.talmeren.walkman.lding.ui.ai

import androidx.recyclerview.widget.RecyclerView

private class ChatScrollListener(
    private val linearLayoutManager: ChatLinearLayoutManager,
    private val activity: AiChatActivity,
    private val listMar: Int
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // 0 代表的是第一项
        val topView = linearLayoutManager.findViewByPosition(0)
        val listMar = listMar
        if (topView != null) {
            if (activity.chatScrollIsTouch) {
                val temp: Int =
                    activity.aiChatList!!.measuredHeight - (topView.bottom + listMar)
                // For example, a height of 1000, a bottom of 980 and a margin of 10 give 10, which
                // clears the flag. A negative gap leaves the flag set.
                if (temp in 0..10) {
                    activity.chatScrollIsTouch = false
                }
            }
        }
    }
}
