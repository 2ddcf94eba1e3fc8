/*
 * Sets item offsets so that a RecyclerView gets even gaps between columns and between rows. A
 * horizontal LinearLayoutManager is handled on its own, with gaps on the left and right only.
 * Other managers are treated as grids: span count and column come from a GridLayoutManager or
 * StaggeredGridLayoutManager, and any other manager counts as a single column.
 */
package com.talmeren.walkman.lding.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Spaces the items of a grid (or a list, as one column or one row) by [horizontalSpace] between
 * columns and [verticalSpace] between rows, in px. With [includeEdge] the outer edges get the same
 * space.
 */
class GridSpaceItemDecoration(
    private val horizontalSpace: Int,
    private val verticalSpace: Int,
    private val includeEdge: Boolean = true
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view being removed has no adapter position and gets no offsets set here.
        if (position == RecyclerView.NO_POSITION) return
        val lm = parent.layoutManager
        if (lm is LinearLayoutManager && lm !is GridLayoutManager && lm.orientation == RecyclerView.HORIZONTAL) {
            outRect.left = if (position == 0 && !includeEdge) 0 else if (position == 0) horizontalSpace else 0
            outRect.right = if (position == state.itemCount - 1 && !includeEdge) 0 else horizontalSpace
            return
        }
        val spanCount = when (lm) {
            is GridLayoutManager -> lm.spanCount
            is StaggeredGridLayoutManager -> lm.spanCount
            else -> 1
        }
        val column = when (lm) {
            is GridLayoutManager -> lm.spanSizeLookup.getSpanIndex(position, spanCount)
            is StaggeredGridLayoutManager -> (view.layoutParams as StaggeredGridLayoutManager.LayoutParams).spanIndex
            else -> 0
        }
        if (includeEdge) {
            // Each column's left and right offsets split the space so that every gap between
            // neighbours is horizontalSpace wide: with 3 columns and 30 px, column 0 gets 30/10,
            // column 1 20/20 and column 2 10/30.
            outRect.left = horizontalSpace - column * horizontalSpace / spanCount
            outRect.right = (column + 1) * horizontalSpace / spanCount
            // The first row is found by position, which matches the grid when each item takes one
            // span.
            if (position < spanCount) outRect.top = verticalSpace
            outRect.bottom = verticalSpace
        } else {
            // Without edges, 3 columns and 30 px give column 0 0/20, column 1 10/10 and column 2
            // 20/0, so the outer sides stay flush.
            outRect.left = column * horizontalSpace / spanCount
            outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount
            if (position >= spanCount) outRect.top = verticalSpace
        }
    }
}
