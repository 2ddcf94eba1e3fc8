/*
 * Vertical, non-reversed linear layout for the chat list, built on the activity's context.
 */
package com.talmeren.walkman.lding.widget.dialog

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ChatLayoutManager(activity: FragmentActivity) : LinearLayoutManager(activity, RecyclerView.VERTICAL, false) {
    /**
     * Reports vertical scrolling as always allowed, whatever the content or state.
     */
    override fun canScrollVertically(): Boolean = true
}
