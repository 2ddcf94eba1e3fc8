/*
 * Draws one line of text split by character count into three consecutive runs, painted in
 * startColor, centerColor and endColor. onMeasure sizes the view to the text plus padding and
 * caches the baseline that onDraw uses, so the text and textSize setters request a layout as well
 * as a redraw. The color properties have no invalidating setter and show on the next draw.
 */
package com.talmeren.walkman.lding.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

class ThreeColorTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var text: String = "三段颜色渐变文字演示"
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }
    var startColor: Int = Color.parseColor("#4092FF")
    var centerColor: Int = Color.parseColor("#FF97FF")
    var endColor: Int = Color.parseColor("#13E0F6")
    var textSize: Float = 12f
        set(value) {
            field = value
            textPaint.textSize = value
            requestLayout()
            invalidate()
        }
    /**
     * Alignment moves where drawing starts but not the measured size, so only a redraw is
     * requested.
     */
    var textAlign: Paint.Align = Paint.Align.LEFT
        set(value) {
            field = value
            textPaint.textAlign = value
            invalidate()
        }

    /**
     * The paint starts from the initial property values; after that, the textSize and textAlign
     * setters keep it in sync.
     */
    private val textPaint: TextPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
        isAntiAlias = true
        textSize = this@ThreeColorTextView.textSize
        textAlign = this@ThreeColorTextView.textAlign
    }

    private var baseline = 0f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val textWidth = textPaint.measureText(text)
        val textHeight = textPaint.descent() - textPaint.ascent()

        val desiredWidth = textWidth.toInt() + paddingLeft + paddingRight
        val desiredHeight = textHeight.toInt() + paddingTop + paddingBottom

        val measureWidth = resolveSize(desiredWidth, widthMeasureSpec)
        val measureHeight = resolveSize(desiredHeight, heightMeasureSpec)

        setMeasuredDimension(measureWidth, measureHeight)

        // Centers the glyph box vertically because ascent is negative: with height 40, ascent -11
        // and descent 3, the baseline is 20 - (-8)/2 = 24.
        baseline = measureHeight.toFloat() / 2f - (textPaint.descent() + textPaint.ascent()) / 2
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (text.isEmpty()) return

        val length = text.length
        if (length == 0) return
        // Integer division splits the string. Length 10 gives [0,3), [3,6) and [6,10). Length 1
        // gives two empty runs and leaves the single character in endColor.
        val end = length / 3
        val centerStart = end
        val centerEnd = length * 2 / 3
        val endStart = centerEnd
        val startText = text.substring(0, end)
        val centerText = text.substring(centerStart, centerEnd)
        val endText = text.substring(endStart)
        // startX is the left edge of the whole text; the parts are drawn left-aligned from it.
        val totalWidth = textPaint.measureText(text)
        val startX = when (textAlign) {
            Paint.Align.LEFT -> paddingLeft.toFloat()
            Paint.Align.CENTER -> width / 2f - totalWidth / 2f
            Paint.Align.RIGHT -> width - paddingRight.toFloat() - totalWidth
        }
        // The paint is forced to LEFT because each run is placed from its own left edge; the
        // textAlign property keeps the requested value for the next startX calculation.
        textPaint.textAlign = Paint.Align.LEFT

        textPaint.color = startColor
        canvas.drawText(startText, 0, startText.length, startX, baseline, textPaint)

        textPaint.color = centerColor
        // Each later run starts after the measured widths of the earlier ones, so the three runs
        // join without gaps.
        canvas.drawText(
            centerText,
            0,
            centerText.length,
            startX + textPaint.measureText(startText),
            baseline,
            textPaint
        )


        textPaint.color = endColor
        canvas.drawText(
            endText,
            0,
            endText.length,
            startX + textPaint.measureText(startText) + textPaint.measureText(centerText),
            baseline,
            textPaint
        )
    }

}
