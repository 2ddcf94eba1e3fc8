package com.talmeren.walkman.lding.ui.city_raiders

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * 自定义 LayoutManager 类，继承自 LinearLayoutManager。
 * @param activity 当前聊天页面 SpeedCityChatActivity。
 */
class ChatLayoutManager(activity: SpeedCityChatActivity) : LinearLayoutManager(
    activity, VERTICAL, false
) {
    /**
     * 覆写 canScrollVertically 方法，允许垂直方向滚动。
     */
    override fun canScrollVertically(): Boolean {
        // Always reports true, so vertical scrolling never depends on the inherited orientation
        // check.
        return true
    }
}
