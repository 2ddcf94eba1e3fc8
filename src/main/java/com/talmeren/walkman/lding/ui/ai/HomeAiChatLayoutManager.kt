/*
 * Top-to-bottom vertical linear layout for the chat list that always reports vertical scrolling as
 * allowed.
 */
package com.talmeren.walkman.lding.ui.ai

import androidx.recyclerview.widget.LinearLayoutManager

class HomeAiChatLayoutManager(aty: HomeAiChatActivity) :
    LinearLayoutManager(aty, VERTICAL, false) {
    override fun canScrollVertically(): Boolean = true
}
