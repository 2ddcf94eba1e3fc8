package com.talmeren.walkman.lding.widget.sharpview

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.talmeren.walkman.R

/**
 * A relative layout on a bubble background (see SharpRenderProxy).
 */
class SharpRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    val renderProxy = SharpRenderProxy(this)

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SharpRelativeLayout)
        renderProxy.readShape(
            a, R.styleable.SharpRelativeLayout_arrowDirection, R.styleable.SharpRelativeLayout_relativePosition,
            R.styleable.SharpRelativeLayout_sharpSize, R.styleable.SharpRelativeLayout_radius,
            R.styleable.SharpRelativeLayout_left_top_radius, R.styleable.SharpRelativeLayout_right_top_radius,
            R.styleable.SharpRelativeLayout_right_bottom_radius, R.styleable.SharpRelativeLayout_left_bottom_radius
        )
        renderProxy.readFill(
            a, R.styleable.SharpRelativeLayout_backgroundColor, R.styleable.SharpRelativeLayout_startBgColor,
            R.styleable.SharpRelativeLayout_middleBgColor, R.styleable.SharpRelativeLayout_endBgColor,
            R.styleable.SharpRelativeLayout_border, R.styleable.SharpRelativeLayout_borderColor
        )
        a.recycle()
    }
}
