/*
 * A vertical, non-reversed linear layout for the chat list that always reports vertical scrolling
 * as possible.
 */
package com.talmeren.walkman.lding.ui.ai

import androidx.recyclerview.widget.LinearLayoutManager

class AiInteractionLayoutManager(
    activity: AiInteractionActivity
) : LinearLayoutManager(activity, VERTICAL, false) {
    override fun canScrollVertically(): Boolean {
        return true
    }
}
