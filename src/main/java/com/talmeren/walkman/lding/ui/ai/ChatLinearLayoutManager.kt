/*
 * Lays out chat items as a vertical, non-reversed list whose vertical scrolling is always reported
 * as allowed.
 */
package com.talmeren.walkman.lding.ui.ai

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ChatLinearLayoutManager(
    activity: AiChatActivity,
) :
    LinearLayoutManager(activity, RecyclerView.VERTICAL, false) {
    override fun canScrollVertically(): Boolean {
        return true
    }
}
