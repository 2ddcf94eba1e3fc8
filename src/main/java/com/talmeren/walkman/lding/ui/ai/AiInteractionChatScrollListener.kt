/*
 * Clears the activity's chatScrollIsTouch flag once the item at position 0 comes within 10 pixels
 * of the chat list's bottom, margin included.
 */
package com.talmeren.walkman.lding.ui.ai

import androidx.recyclerview.widget.RecyclerView

class AiInteractionChatScrollListener(
    private val linearLayoutManager: AiInteractionLayoutManager,
    private val activity: AiInteractionActivity,
    private val listMar: Int
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        linearLayoutManager.findViewByPosition(0)?.let {
            if (activity.chatScrollIsTouch) {
                val cha = activity.aiChatList.measuredHeight - (it.bottom + listMar)
                // Example: height 800, item bottom 782, listMar 10 gives 8, so the flag resets;
                // negative gaps don't.
                if (cha in 0..10) {
                    activity.chatScrollIsTouch = false
                }
            }
        }
    }
}
