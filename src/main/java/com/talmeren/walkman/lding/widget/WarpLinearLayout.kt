/*
 * Wraps children into rows like text, then places each row by the gravity setting or, with isFull,
 * stretches its children to fill it. onMeasure measures each visible child, splits them into rows
 * stored in rows and sums the row heights. onLayout reuses those rows, so it depends on a measure
 * pass having run first.
 */
package com.talmeren.walkman.lding.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.talmeren.walkman.R

/**
 * Lays its children out in rows, starting a new row when the next child does not fit. Rows are
 * aligned by grivate (0 left, 1 right, 2 center) and spaced by horizontal_Space and
 * vertical_Space; with isFull the spare width of a row is shared among its children.
 */
class WarpLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private val gravity: Int
    private val horizontalSpace: Int
    private val verticalSpace: Int
    private val isFull: Boolean

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.WarpLinearLayout, defStyleAttr, R.style.WarpLinearLayoutDefault)
        gravity = a.getInt(R.styleable.WarpLinearLayout_grivate, 0)
        horizontalSpace = a.getDimensionPixelSize(R.styleable.WarpLinearLayout_horizontal_Space, 0)
        verticalSpace = a.getDimensionPixelSize(R.styleable.WarpLinearLayout_vertical_Space, 0)
        isFull = a.getBoolean(R.styleable.WarpLinearLayout_isFull, false)
        a.recycle()
    }

    /** Children of each row, filled by onMeasure. */
    private val rows = ArrayList<ArrayList<android.view.View>>()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // An UNSPECIFIED width gives no limit, so all children land on one row.
        val maxWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        rows.clear()
        var rowWidth = 0
        var widest = 0
        var height = 0
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val w = child.measuredWidth
            // A new row starts for the first child and whenever the gap plus this child would pass
            // the width. For example, with max 300, row 250, space 10 and child 60, the total of
            // 320 starts a new row.
            if (rows.isEmpty() || (rowWidth + horizontalSpace + w > maxWidth && rows.last().isNotEmpty())) {
                // Vertical space goes only between rows; the last row's height is added after the
                // loop.
                if (rows.isNotEmpty()) height += rowHeight + verticalSpace
                rows.add(ArrayList())
                rowWidth = w
                rowHeight = child.measuredHeight
            } else {
                rowWidth += horizontalSpace + w
                rowHeight = maxOf(rowHeight, child.measuredHeight)
            }
            rows.last().add(child)
            widest = maxOf(widest, rowWidth)
        }
        if (rows.isNotEmpty()) height += rowHeight
        // With EXACTLY or isFull the whole spec size is used, padding included; otherwise the
        // widest row plus padding.
        val width = if (widthMode == MeasureSpec.EXACTLY || isFull) MeasureSpec.getSize(widthMeasureSpec)
        else widest + paddingLeft + paddingRight
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val available = r - l - paddingLeft - paddingRight
        var top = paddingTop
        for (row in rows) {
            val used = row.sumOf { it.measuredWidth } + horizontalSpace * (row.size - 1)
            // With isFull the leftover width is split evenly, and integer division drops the
            // remainder. For example, 300 available and 250 used across 3 children gives each 16
            // px more, leaving 2 px free. A lone child wider than the row gets a negative extra
            // that shrinks it to fit.
            val extra = if (isFull && row.size > 0) (available - used) / row.size else 0
            var left = paddingLeft + when {
                isFull -> 0
                // Right alignment shifts the row by all of its spare width, centre alignment by
                // half.
                gravity == 1 -> available - used
                gravity == 2 -> (available - used) / 2
                else -> 0
            }
            var rowHeight = 0
            for (child in row) {
                val w = child.measuredWidth + extra
                // Stretched children are measured again at their new exact width so their content
                // lays out for it; with no extra, the onMeasure result stands.
                if (extra != 0) {
                    child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(child.measuredHeight, MeasureSpec.EXACTLY))
                }
                child.layout(left, top, left + w, top + child.measuredHeight)
                left += w + horizontalSpace
                rowHeight = maxOf(rowHeight, child.measuredHeight)
            }
            // Row heights are recomputed the same way as in onMeasure, so rows stack at their
            // measured heights.
            top += rowHeight + verticalSpace
        }
    }
}
