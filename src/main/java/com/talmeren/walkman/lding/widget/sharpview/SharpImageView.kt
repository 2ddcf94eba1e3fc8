package com.talmeren.walkman.lding.widget.sharpview

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.talmeren.walkman.R

/**
 * An image cut to the bubble shape of SharpRenderProxy.
 */
class SharpImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val shape = SharpRenderProxy(this)

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SharpImageView)
        shape.readShape(
            a, R.styleable.SharpImageView_arrowDirection, R.styleable.SharpImageView_relativePosition,
            R.styleable.SharpImageView_sharpSize, R.styleable.SharpImageView_radius,
            R.styleable.SharpImageView_left_top_radius, R.styleable.SharpImageView_right_top_radius,
            R.styleable.SharpImageView_right_bottom_radius, R.styleable.SharpImageView_left_bottom_radius
        )
        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(shape.path(width.toFloat(), height.toFloat()))
        super.onDraw(canvas)
        canvas.restore()
    }
}
