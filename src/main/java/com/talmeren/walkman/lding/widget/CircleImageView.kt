/*
 * Draws the image clipped to a circle centred in the view, with a ring over its edge when a border
 * width is set. The width and color come from the styled attributes at construction, and each
 * setter changes one of them and redraws the view.
 */
package com.talmeren.walkman.lding.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.talmeren.walkman.R

/**
 * An image cut to a circle, with an optional ring of border_width in border_color.
 */
class CircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var borderWidth = 0
    private var borderColor = Color.WHITE
    private val clip = Path()
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView_att)
        borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_att_border_width, 0)
        borderColor = a.getColor(R.styleable.CircleImageView_att_border_color, Color.WHITE)
        a.recycle()
    }

    fun setBorderWidth(width: Int) {
        borderWidth = width
        invalidate()
    }

    fun setBorderColor(color: Int) {
        borderColor = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The circle fits the shorter side: a 200 by 120 view gets radius 60, centred at (100,
        // 60).
        val radius = minOf(width, height) / 2f
        clip.reset()
        clip.addCircle(width / 2f, height / 2f, radius, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(clip)
        super.onDraw(canvas)
        canvas.restore()
        if (borderWidth > 0) {
            borderPaint.color = borderColor
            borderPaint.strokeWidth = borderWidth.toFloat()
            // A stroke is centred on its path, so the radius is pulled in by half the width to
            // keep the whole ring inside the clip circle; with width 8 and radius 60 the ring is
            // drawn at 56.
            canvas.drawCircle(width / 2f, height / 2f, radius - borderWidth / 2f, borderPaint)
        }
    }
}
