/*
 * Renders outlined text over a preset background: each layout line becomes a glyph path that is
 * stroked before the normal text draw paints the fill on top. The init block fixes the background
 * image, 10 dp horizontal padding and a text colour, while border colour and stroke width stay
 * changeable through setColor and setStrokeWidth, which only store the value and invalidate.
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

import com.talmeren.walkman.R

import me.jessyan.autosize.utils.AutoSizeUtils

class CustomView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context!!, attrs) {
    private val mBorderPaint: Paint
    private var mBorderColor: Int
    private var mStrokeWidth: Int
    private val textPath: Path

    init {
        changeTypeFace(context, attrs)
        setBackgroundResource(R.mipmap.ic_text_bg)
        setPadding(AutoSizeUtils.dp2px(context,10f),0,AutoSizeUtils.dp2px(context,10f),0)
        setTextColor(Color.parseColor("#753300"))
        mBorderColor = Color.WHITE // 设置默认的边框颜色
        mStrokeWidth = 14

        mBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = mStrokeWidth.toFloat()
            strokeJoin = Paint.Join.ROUND
        }

        textPath = Path()
    }

    override fun onDraw(canvas: Canvas) {
        drawStrokeBorder(canvas)
        super.onDraw(canvas)
    }

    fun setColor(borderColor: Int, textColor: Int) {
        mBorderColor = borderColor
        setTextColor(textColor)
        invalidate()
    }

    fun setStrokeWidth(strokeWidth: Int) {
        mStrokeWidth = strokeWidth
        invalidate()
    }

    /**
     * Nothing is drawn until a layout exists; each line is cut from the text by its layout offsets
     * so the path follows the wrapped lines, and the paint width is reapplied on every pass so
     * setStrokeWidth shows on the next draw.
     */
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
     * Baseline is the next line's top minus this line's descent, e.g. 60 - 12 = 48.
     */
    private fun getBaseLine(line: Int, layout: Layout): Int {
        return layout.getLineTop(line + 1) - layout.getLineDescent(line)
    }

    private fun changeTypeFace(context: Context?, attrs: AttributeSet?) {
    }
}
