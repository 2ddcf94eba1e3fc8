/*
 * Paints the text once in white with a FILL_AND_STROKE TextPaint copied from the view's paint, and
 * then lets super draw the normal text on top, which leaves a white outline. An inner TextView
 * mirrors this view's layout params, text, measure specs and layout bounds.
 */
package com.talmeren.walkman.lding.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

class OutlineTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    /**
     * Created on the first draw and reused after that.
     */
    private var strokePaint: TextPaint? = null
    private val outlineTextView = TextView(context)

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        super.setLayoutParams(params)
        outlineTextView.layoutParams = params
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val text = outlineTextView.text
        // The text is copied into the inner view only when it differs, and a redraw is posted.
        if (text == null || text != this.text) {
            outlineTextView.text = this.text
            postInvalidate()
        }
        outlineTextView.measure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        outlineTextView.layout(left, top, right, bottom)
    }

    override fun onDraw(canvas: Canvas) {
        if (strokePaint == null) {
            strokePaint = TextPaint()
        }

        val paint = paint
        val strokePaint = strokePaint!!

        strokePaint.textSize = paint.textSize
        strokePaint.flags = paint.flags
        strokePaint.alpha = paint.alpha
        strokePaint.style = Paint.Style.FILL_AND_STROKE
        strokePaint.strokeJoin = Paint.Join.ROUND
        strokePaint.strokeCap = Paint.Cap.ROUND

        strokePaint.color = Color.parseColor("#ffffff")
        // The alpha is set again because setting color also overwrites alpha with the color's own
        // alpha.
        strokePaint.alpha = paint.alpha
        strokePaint.strokeWidth = 6f
        val str = this.text.toString()
        // Centers the string horizontally. With a width of 200 and a text width of 120, x is 40.
        val f_x = ((width - strokePaint.measureText(str)) / 2.0).toFloat()
        val f_y = baseline.toFloat()
        canvas.drawText(str, f_x, f_y, strokePaint)
        super.onDraw(canvas)
    }
}
