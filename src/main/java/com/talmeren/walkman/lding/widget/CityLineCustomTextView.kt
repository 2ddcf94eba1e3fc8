/*
 * Draws text with an outline by stroking each laid-out line's glyph path before the normal text
 * fill is painted over it. The stroke colour and width are held in fields that setColor and
 * setStrokeWidth change, and they are copied into the paint on every draw.
 */
package com.talmeren.walkman.lding.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.text.Layout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class CityLineCustomTextView : AppCompatTextView {

    private var mBorderColor: Int = 0
    private var mStrokeWidth: Int = 0
    private val mBorderPaint: Paint
    private val textPath: Path

    constructor(context: Context) : this(context, null)

    /**
     * The single-argument constructor reaches this one with null attrs, so such views keep the
     * default typeface. The default stroke is 11 px with round joins.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        changeTypeFace(context, attrs)
        mBorderColor = Color.WHITE
        mStrokeWidth = 11
        mBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mBorderPaint.style = Paint.Style.STROKE
        mBorderPaint.strokeWidth = mStrokeWidth.toFloat()
        mBorderPaint.strokeJoin = Paint.Join.ROUND
        textPath = Path()

    }

    private fun changeTypeFace(context: Context, attrs: AttributeSet?) {
        //从布局创建时使用自定义字体
        if (attrs != null) {
            val typeFace =
                Typeface.createFromAsset(context.assets, "guide_text.OTF")
            super.setTypeface(typeFace)
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Stroking first lets the fill cover the inner half of the stroke, so only the outer part
        // shows, about 5.5 px with the default width.
        drawStrokeBorder(canvas)
        super.onDraw(canvas)
    }

    fun setColor(borderColor: Int, textColor: Int) {
        setTextColor(textColor)
        mBorderColor = borderColor
        invalidate()
    }

    fun setStrokeWidth(width: Int) {
        mStrokeWidth = width
        invalidate()
    }

    private fun drawStrokeBorder(canvas: Canvas) {
        val layout = layout ?: return
        val text = text.toString()
        val lineCount = lineCount
        val totalPaddingTop = totalPaddingTop
        for (i in 0 until lineCount) {

            // Each line's text is cut at the layout's start and end offsets, so its path lines up
            // with where the layout placed that line.
            val lineText = text.substring(layout.getLineStart(i), layout.getLineEnd(i))
            //描边
            val x = layout.getLineLeft(i) + paddingLeft
            val baseline = getBaseLine(i, layout) + totalPaddingTop
            paint.getTextPath(lineText, 0, lineText.length, x, baseline.toFloat(), textPath)
            mBorderPaint.apply {
                color = mBorderColor
                strokeWidth = mStrokeWidth.toFloat()
            }
            canvas.drawPath(textPath, mBorderPaint)

        }

    }

    /**
     * The baseline is the top of the next line minus this line's descent. For example, a next-line
     * top of 40 and a descent of 8 give 32, before totalPaddingTop is added.
     */
    private fun getBaseLine(line: Int, layout: Layout): Int {
        return layout.getLineTop(line + 1) - layout.getLineDescent(line)
    }
}
