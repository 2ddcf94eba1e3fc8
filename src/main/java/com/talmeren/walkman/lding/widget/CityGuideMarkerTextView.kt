/*
 * Draws a marker label whose rounded background and left square are skewed into a parallelogram,
 * with the normal text drawn on top. onDraw builds an affine matrix each frame and paints an outer
 * rounded rect and a square inner rounded rect, each as a fill plus a border. It then restores the
 * canvas so the text is not skewed. The background is either a vertical gradient, which
 * onSizeChanged rebuilds to the view height, or a solid colour chosen through setFillColor, which
 * also switches the text colour.
 */
package com.talmeren.walkman.lding.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.talmeren.walkman.lding.utils.getDp

/**
 * Description:标注框
 */
class CityGuideMarkerTextView : AppCompatTextView {

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    val backgroundPaint = Paint()
    val borderPaint = Paint()
    val innerBackgroundPaint = Paint()
    val backgroundRect = RectF()
    val innerRect = RectF()
    /**
     * Corner radius and horizontal skew, both converted from dp once at construction.
     */
    val radius = 8f.getDp().toFloat()
    val offset = 5f.getDp().toFloat()
    val customMatrix = Matrix()

    init {
        backgroundPaint.style = Paint.Style.FILL
        backgroundPaint.isAntiAlias = true
        val linearGradient = LinearGradient(
            0f, 0f, 0f, height.toFloat(),
            Color.parseColor("#FF4E4E4E"), Color.parseColor("#FF262626"),
            Shader.TileMode.CLAMP
        )

        backgroundPaint.shader = linearGradient
        innerBackgroundPaint.style = Paint.Style.FILL
        innerBackgroundPaint.isAntiAlias = true
        innerBackgroundPaint.color = Color.parseColor("#fef3bf")
        borderPaint.color = Color.parseColor("#ffffff")
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = 1f.getDp().toFloat()
        borderPaint.isAntiAlias = true
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The gradient is rebuilt only while a gradient is in use, so a solid colour set through
        // setFillColor is kept across size changes.
        if (backgroundPaint.shader != null) {
            backgroundPaint.shader = LinearGradient(
                0f, 0f, 0f, h.toFloat(),
                Color.parseColor("#FF4E4E4E"), Color.parseColor("#FF262626"),
                Shader.TileMode.CLAMP
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        // Three point pairs fix an affine map: the top corners move right by offset and the
        // bottom-right corner stays put, so x shifts by offset*(1 - y/height). With offset 5dp the
        // top edge moves 5dp, the middle 2.5dp and the bottom edge not at all.
        val mSrc = floatArrayOf(
            0f, 0f, width.toFloat(), 0f, width.toFloat(), height.toFloat()
        )
        val mDst = floatArrayOf(
            0f + offset, 0f, width.toFloat() + offset, 0f, width.toFloat(), height.toFloat()
        )
        customMatrix.setPolyToPoly(mSrc, 0, mDst, 0, 3)
        canvas.setMatrix(customMatrix)
        backgroundRect.set(0f, 0f, width.toFloat(), height.toFloat())
        // The inner square is height by height at the left edge, for example 30x30 in a 120x30
        // view, and is drawn after the background so it sits on top.
        innerRect.set(0f, 0f, height.toFloat(), height.toFloat())
        canvas.drawRoundRect(backgroundRect, radius, radius, backgroundPaint)
        canvas.drawRoundRect(backgroundRect, radius, radius, borderPaint)
        canvas.drawRoundRect(innerRect, radius, radius, innerBackgroundPaint)
        canvas.drawRoundRect(innerRect, radius, radius, borderPaint)
        // Restoring before super.onDraw draws the text without the skew.
        canvas.restore()
        super.onDraw(canvas)
    }

    /**
     * A non-null colour replaces the gradient with a solid fill and dark text. Null restores the
     * gradient, sized to the current height, together with the other text colour.
     */
    fun setFillColor(color: Int?) {
        if (null != color) {
            backgroundPaint.shader = null
            backgroundPaint.color = color
            setTextColor(Color.parseColor("#FF262626"))
        } else {
            val linearGradient = LinearGradient(
                0f, 0f, 0f, height.toFloat(),
                Color.parseColor("#FF4E4E4E"), Color.parseColor("#FF262626"),
                Shader.TileMode.CLAMP
            )

            backgroundPaint.shader = linearGradient
            setTextColor(Color.parseColor("#FEDC33"))
        }
    }
}
