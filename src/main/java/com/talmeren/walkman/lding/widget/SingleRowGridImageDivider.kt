package com.talmeren.walkman.lding.widget

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * For a one-row list of [itemCount] steps: [edgeSpace] px before the first and after the last,
 * and between two steps a gap of [dividerWidth] px with [divider] drawn in it ([dividerWidth] x
 * [dividerHeight], centred on the row).
 */
class SingleRowGridImageDivider(
    private val divider: Drawable,
    private val dividerWidth: Int,
    private val dividerHeight: Int,
    private val edgeSpace: Int,
    private val itemCount: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        outRect.left = if (position == 0) edgeSpace else 0
        outRect.right = if (position == itemCount - 1) edgeSpace else dividerWidth
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= itemCount - 1) continue
            val left = child.right
            val top = child.top + (child.height - dividerHeight) / 2
            divider.setBounds(left, top, left + dividerWidth, top + dividerHeight)
            divider.draw(c)
        }
    }
}
