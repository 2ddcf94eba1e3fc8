package com.talmeren.walkman.lding.widget.sharpview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.talmeren.walkman.R

/**
 * A text view on a bubble background (see SharpRenderProxy).
 */
class SharpTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    val renderProxy = SharpRenderProxy(this)

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SharpTextView)
        renderProxy.readShape(
            a, R.styleable.SharpTextView_arrowDirection, R.styleable.SharpTextView_relativePosition,
            R.styleable.SharpTextView_sharpSize, R.styleable.SharpTextView_radius,
            R.styleable.SharpTextView_left_top_radius, R.styleable.SharpTextView_right_top_radius,
            R.styleable.SharpTextView_right_bottom_radius, R.styleable.SharpTextView_left_bottom_radius
        )
        renderProxy.readFill(
            a, R.styleable.SharpTextView_backgroundColor, R.styleable.SharpTextView_startBgColor,
            R.styleable.SharpTextView_middleBgColor, R.styleable.SharpTextView_endBgColor,
            R.styleable.SharpTextView_border, R.styleable.SharpTextView_borderColor
        )
        a.recycle()
    }
}
