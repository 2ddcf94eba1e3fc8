/*
 * Watches the chat list's scrolling and clears the activity's chatScrollIsTouch flag once the
 * first item's bottom plus listMar comes back near the list's measured height. Each scroll event
 * looks up item 0 through the layout manager, so the check runs only while that item has a
 * laid-out view.
 */
package com.talmeren.walkman.lding.ui.city_raiders

import androidx.recyclerview.widget.RecyclerView

/**
 * 自定义 RecyclerView.OnScrollListener 类，监听聊天列表滚动事件，并根据滚动事件执行相关操作。
 */
class ChatScrollListener(
    private val linearLayoutManager: ChatLayoutManager,
    private val activity: SpeedCityChatActivity,
    private val listMar : Int

): RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        linearLayoutManager.findViewByPosition(0)?.let { firstItemView ->
            if (activity.chatScrollIsTouch) {
                val aiChatList = activity.aiChatList!!
                val listHeight = aiChatList.measuredHeight

                //列表高度减去（第一个item底部 + 边距），在 0..10 之间时视为已回到贴近底部的位置
                val bottomPadding = listHeight - (firstItemView.bottom + listMar)
                // For example, a height of 800, an item bottom of 780 and a listMar of 12 give 8,
                // which clears the flag.
                if (bottomPadding in 0..10) {
                    activity.chatScrollIsTouch = false
                }
            }
        }
    }
}
