/*
 * Draws text with a solid outline: before the normal text pass, each laid-out line is turned into
 * a glyph path and stroked with a separate paint, so the regular fill is then painted over the
 * centre of that stroke. The outline colour and width are two fields that drawStrokeBorder reads
 * on every draw, and the setters only store a new value and request a redraw.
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

/**
 * A null context fails here with a NullPointerException through the non-null assertion.
 */
class CustomTagView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context!!, attrs) {
    private val mBorderPaint: Paint
    private var mBorderColor: Int
    private var mStrokeWidth: Int
    private val textPath: Path

    init {
        changeTypeFace(context, attrs)
        mBorderColor = Color.WHITE // 设置默认的边框颜色
        mStrokeWidth = 14

        mBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = mStrokeWidth.toFloat()
            strokeJoin = Paint.Join.ROUND
        }

        textPath = Path()
    }

    /**
     * Stroke first, fill second: in the other order the stroke would cover half of each glyph,
     * while here only the outer half shows, e.g. 7 px outside the letter for the default 14 px
     * width.
     */
    override fun onDraw(canvas: Canvas) {
        drawStrokeBorder(canvas)
        super.onDraw(canvas)
    }

    fun setColor(borderColor: Int, textColor: Int) {
        this.setTextColor(textColor)
        mBorderColor = borderColor
        invalidate()
    }

    fun setStrokeWidth(strokeWidth: Int) {
        mStrokeWidth = strokeWidth
        invalidate()
    }

    private fun drawStrokeBorder(canvas: Canvas) {
        val layout = layout ?: return

        val text = text.toString()

        val lineCount = lineCount

        val paddingTop = totalPaddingTop

        for (i in 0 until lineCount) {
            val lineText = text.substring(layout.getLineStart(i), layout.getLineEnd(i))

            val originX = paddingLeft + layout.getLineLeft(i)

            val originY = paddingTop + getBaseLine(i, layout)

            paint.getTextPath(lineText, 0, lineText.length, originX, originY.toFloat(), textPath)

            mBorderPaint.color = mBorderColor
            mBorderPaint.strokeWidth = mStrokeWidth.toFloat()
            canvas.drawPath(textPath, mBorderPaint)
        }
    }

    /**
     * The baseline is the next line's top minus this line's descent, e.g. top 60 and descent 12
     * give 48.
     */
    private fun getBaseLine(line: Int, layout: Layout): Int {
        return layout.getLineTop(line + 1) - layout.getLineDescent(line)
    }

    private fun changeTypeFace(context: Context?, attrs: AttributeSet?) {
    }
}
