/*
 * Offsets grid items so columns are split evenly and rows are separated, with no space on the
 * outer edges. Without a GridLayoutManager the list is treated as one column.
 */
package com.talmeren.walkman.lding.widget.funny

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces a grid by [horizontalSpace] px between columns and [verticalSpace] px between rows,
 * leaving its outer edges flush.
 */
class GridDivider(context: Context, private val horizontalSpace: Int, private val verticalSpace: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        // The column comes from the position alone, as if each item took one cell. For example,
        // space 12 with 4 columns gives (0,9), (3,6), (6,3) and (9,0), gaps of 12 each. Only rows
        // after the first get a top offset.
        val column = position % spanCount
        outRect.left = column * horizontalSpace / spanCount
        outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount
        if (position >= spanCount) outRect.top = verticalSpace
    }
}
