/*
 * Gives each item of a staggered grid side and bottom offsets so its columns are separated evenly.
 * Full-span items and layouts that are not staggered get no offsets.
 */
package com.talmeren.walkman.lding.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Spaces a staggered grid: [horizontalSpace] px between columns, [verticalSpace] px between rows.
 */
class StaggeredItemDecoration(private val horizontalSpace: Int, private val verticalSpace: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val lm = parent.layoutManager as? StaggeredGridLayoutManager ?: return
        val lp = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
        val spanCount = lm.spanCount
        if (lp.isFullSpan) return
        val column = lp.spanIndex
        // Each column's left plus right offsets add up to horizontalSpace*(spanCount-1)/spanCount,
        // so all columns shrink equally. For example, space 30 with 3 columns gives (0,20),
        // (10,10) and (20,0), which leaves gaps of 30.
        outRect.left = column * horizontalSpace / spanCount
        outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount
        outRect.bottom = verticalSpace
    }
}
