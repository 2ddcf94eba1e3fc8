/*
 * Clears the dialog's chatScrollIsTouch flag once the first item's bottom sits within 10 px of the
 * list's bottom.
 */
package com.talmeren.walkman.lding.widget.dialog

import androidx.recyclerview.widget.RecyclerView

class ChatScrollListener(
    private val linearLayoutManager: ChatLayoutManager,
    private val dialog: GuideAiDialog,
    private val listMar: Int,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // When item 0 is not laid out, there is nothing to check.
        val findViewByPosition = linearLayoutManager.findViewByPosition(0) ?: return
        val chatScrollIsTouch = dialog.chatScrollIsTouch
        if (chatScrollIsTouch) {
            // Distance between the list's bottom edge and the first item's bottom (plus margin)
            val h = dialog.aiChatList!!.measuredHeight - (findViewByPosition.bottom + listMar)
            // A height of 800, an item bottom of 780 and a listMar of 12 give h = 8, which clears
            // the flag; an h above 10 or below 0 keeps it.
            if (h in 0..10) {
                dialog.chatScrollIsTouch = false
            }
        }
    }
}
