/*
 * Spaces the cells of a staggered grid: full-span items such as headers get no offset, span 0 gets
 * the outer margin on its left and half the middle gap on its right, and any other span gets the
 * mirror of that. Every non-full-span cell also gets a bottom gap. The three dp sizes are turned
 * into pixels once, at construction.
 */
package com.talmeren.walkman.lding.widget.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class StaggeredWithHeaderSpaceDecoration(
    private val context: Context,
    private val spanCount: Int = 2,
    private val edgeSpaceDp: Int,
    private val middleSpaceDp: Int,
    private val verticalSpaceDp: Int
) : RecyclerView.ItemDecoration() {

    private val edgeSpace = dp2px(edgeSpaceDp)
    private val middleSpace = dp2px(middleSpaceDp)
    private val verticalSpace = dp2px(verticalSpaceDp)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The cast throws ClassCastException unless the RecyclerView uses
        // StaggeredGridLayoutManager.
        val lp = view.layoutParams as StaggeredGridLayoutManager.LayoutParams

        if (lp.isFullSpan) {
            // Header/Footer: 不加额外间距
            outRect.set(0, 0, 0, 0)
            return
        }

        // 水平方向间距
        if (lp.spanIndex == 0) {
            // 左列
            outRect.left = edgeSpace
            // Neighbouring cells each add middleSpace / 2, so with middleSpace 12 px the gap
            // between columns is 6 + 6 = 12 px.
            outRect.right = middleSpace / 2
        } else {
            // 右列
            outRect.left = middleSpace / 2
            outRect.right = edgeSpace
        }

        // 垂直方向间距
        outRect.top = 0
        outRect.bottom = verticalSpace
    }

    private fun dp2px(dp: Int): Int {
        val density = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to nearest: 5 dp at density 2.75 gives 13.75 + 0.5 =
        // 14.25, which becomes 14.
        return ((dp * density) + 0.5f).toInt()
    }
}
