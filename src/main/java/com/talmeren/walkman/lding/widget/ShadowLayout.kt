/*
 * Draws a white rounded box with a blurred, offset shadow behind the frame's children. The
 * constructor reads the sizes, sets the shadow on one paint, switches to software drawing and
 * widens the padding to make room for the shadow. onDraw then fills the padded inner area, and the
 * frame draws its children over it.
 */
package com.talmeren.walkman.lding.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.talmeren.walkman.R

/**
 * A frame that draws a soft shadow (sl_shadowColor, blurred by sl_shadowRadius, moved by sl_dx and
 * sl_dy) behind a rounded box of sl_cornerRadius that holds its children.
 */
class ShadowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val cornerRadius: Float
    private val shadowRadius: Float
    private val dx: Float
    private val dy: Float
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val box = RectF()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout)
        cornerRadius = a.getDimension(R.styleable.ShadowLayout_sl_cornerRadius, 0f)
        shadowRadius = a.getDimension(R.styleable.ShadowLayout_sl_shadowRadius, 0f)
        dx = a.getDimension(R.styleable.ShadowLayout_sl_dx, 0f)
        dy = a.getDimension(R.styleable.ShadowLayout_sl_dy, 0f)
        val shadowColor = a.getColor(R.styleable.ShadowLayout_sl_shadowColor, Color.parseColor("#33000000"))
        a.recycle()
        paint.color = Color.WHITE
        paint.setShadowLayer(shadowRadius, dx, dy, shadowColor)
        // Before API 28, hardware acceleration renders a shadow layer only for text, so the round
        // rect's shadow needs software drawing.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // A ViewGroup skips onDraw unless this flag is cleared.
        setWillNotDraw(false)
        // The extra padding is the blur radius plus the larger offset, truncated. For example,
        // shadowRadius 8, dx 2 and dy -5 add 8 + 5 = 13 px on every side, so the shadow spilling
        // past the box falls inside that margin.
        val pad = (shadowRadius + maxOf(Math.abs(dx), Math.abs(dy))).toInt()
        setPadding(paddingLeft + pad, paddingTop + pad, paddingRight + pad, paddingBottom + pad)
    }

    override fun onDraw(canvas: Canvas) {
        box.set(paddingLeft.toFloat(), paddingTop.toFloat(), (width - paddingRight).toFloat(), (height - paddingBottom).toFloat())
        canvas.drawRoundRect(box, cornerRadius, cornerRadius, paint)
        super.onDraw(canvas)
    }
}
