/*
 * A seek bar that draws the text set by SetValue in white 10 sp type, centred over the thumb; an
 * empty value draws nothing.
 */
package com.talmeren.walkman.lding.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * A seek bar that writes a label (the play time "mm:ss/mm:ss") above its thumb.
 */
class MySeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    private var value = ""
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = 10 * resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
    }

    fun SetValue(value: String) {
        this.value = value
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (value.isEmpty()) return
        // The thumb's bounds are measured within the padded track, so padding is added and
        // thumbOffset taken away to get the view x; without a thumb the text sits at the left
        // padding.
        val thumbX = thumb?.bounds?.centerX()?.plus(paddingLeft - thumbOffset) ?: paddingLeft
        // The baseline sits one text size above the vertical middle.
        canvas.drawText(value, thumbX.toFloat(), height / 2f - textPaint.textSize, textPaint)
    }
}
