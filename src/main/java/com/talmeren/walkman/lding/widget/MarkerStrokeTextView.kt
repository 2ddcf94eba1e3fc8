/*
 * Draws an outline around each line of text underneath the normal text. onDraw turns every
 * laid-out line into a Path using the view's own paint, strokes that path with mBorderPaint, and
 * then lets super draw the filled glyphs on top. setColor and setStrokeWidth only change state and
 * invalidate, and the color and width are applied to the paint on each line during the next draw.
 */
package com.talmeren.walkman.lding.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.text.Layout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.talmeren.walkman.lding.utils.dp

class MarkerStrokeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    /**
     * The default is black with 0x66 alpha, which makes it semi-transparent.
     */
    private var mBorderColor = Color.parseColor("#66000000")
    private var mStrokeWidth = 2f.dp
    private val mBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPath = Path()

    init {
        mBorderPaint.style = Paint.Style.STROKE
        mBorderPaint.strokeWidth = mStrokeWidth.toFloat()
        mBorderPaint.strokeJoin = Paint.Join.ROUND
    }

    override fun onDraw(canvas: Canvas) {
        drawStrokeBorder(canvas)
        super.onDraw(canvas)
    }

    fun setColor(borderColor: Int, textColor: Int) {
        setTextColor(textColor)
        mBorderColor = borderColor
        invalidate()
    }

    fun setStrokeWidth(strokeWidth: Int) {
        mStrokeWidth = strokeWidth
        invalidate()
    }

    private fun drawStrokeBorder(canvas: Canvas) {
        // The layout is null before the first measure, so nothing is outlined then.
        val layout: Layout = layout ?: return
        val text = text.toString()
        val lines = lineCount
        val totalPaddingTop = totalPaddingTop
        for (i in 0 until lines) {
            val lineText = text.substring(layout.getLineStart(i), layout.getLineEnd(i))
            val startX = layout.getLineLeft(i) + paddingLeft
            // Adding totalPaddingTop converts layout coordinates into view coordinates, and
            // paddingLeft does the same for x.
            val baseline = getBaseLine(i, layout) + totalPaddingTop
            paint.getTextPath(
                lineText,
                0,
                lineText.length,
                startX.toFloat(),
                baseline.toFloat(),
                textPath
            )
            mBorderPaint.color = mBorderColor
            mBorderPaint.strokeWidth = mStrokeWidth.toFloat()
            canvas.drawPath(textPath, mBorderPaint)
        }
    }

    private fun getBaseLine(line: Int, layout: Layout): Int {
        // The top of the next line minus this line's descent gives the baseline. For example, a
        // next-line top of 40 and a descent of 8 give a baseline of 32.
        return layout.getLineTop(line + 1) - layout.getLineDescent(line)
    }
}
