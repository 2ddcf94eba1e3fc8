/*
 * Each draw cuts the shown text to its first three characters plus "...". The result "abc..." is
 * stable on redraw because it becomes "abc..." again.
 */
package com.talmeren.walkman.lding.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class MaxLengthTextView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    override fun onDraw(canvas: Canvas) {
        var str = text.toString()
        if (str.length > 3) {
            // 文字长度大于3，只获取前3个文字
            str = str.substring(0, 3)
            str += "..."
        }
        text = str
        super.onDraw(canvas)
    }
}
