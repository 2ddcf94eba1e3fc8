/*
 * Centers the children of a vertical GridLayoutManager horizontally by shifting every attached
 * child after layout. alreadyOffset keeps the shift from being applied twice on an unchanged
 * layout, and requestLayout clears it so that the next pass shifts again.
 */
package com.talmeren.walkman.lding.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talmeren.walkman.lding.utils.getDp

class CenterHorizontalRecyclerView@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle)  {

    private var alreadyOffset = false

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        val layoutManager = layoutManager as? GridLayoutManager ?: return
        if (layoutManager.orientation != GridLayoutManager.VERTICAL) return
        // A fresh layout puts children back at their unshifted positions, so the shift is applied
        // only after a changed layout or a new requestLayout.
        if (!changed && alreadyOffset) return
        if (childCount == 0) return

        // 计算间距
        var itemsWith = 0
        for (i in 0 until childCount) {
            itemsWith += layoutManager.getDecoratedMeasuredWidth(getChildAt(i))
        }

        // Fewer than five children use a wider spacing value than five or more children do.
        val column = getDp(if (childCount < 5) 46f else 6f)

        // Sums all attached children. With width 1000, items 600 and column 100, offset is 250 and
        // each child moves 200, as the first child already sits column/2 in.
        val offset = (width - (itemsWith - column))/2
        if (offset > 0) {
            for (i in 0 until childCount) {
                getChildAt(i).offsetLeftAndRight(offset - column / 2)
            }
        }

        alreadyOffset = true
    }

    override fun requestLayout() {
        alreadyOffset = false
        super.requestLayout()
    }
}
