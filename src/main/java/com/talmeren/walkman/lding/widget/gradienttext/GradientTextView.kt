/*
 * Paints the text with a linear gradient sized to the view and, when animation is on, slides that
 * gradient continuously. onSizeChanged builds the shader and the animator for the new size. Each
 * animation frame moves the shader's local matrix and redraws, and onDraw hands the shader to the
 * text paint. Attaching restarts the animator and detaching cancels it.
 */
package com.talmeren.walkman.lding.widget.gradienttext

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView
import com.talmeren.walkman.R

/**
 * Text painted with a gradient from gradient_startColor to gradient_endColor, across
 * (gradient_direction 1, the default) or down (2). With gradient_animate the gradient keeps
 * sliding along the text, one width every gradient_speed hundred milliseconds.
 */
class GradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val startColor: Int
    private val endColor: Int
    @AnimateDirection
    private val direction: Int
    @TranslateSpeed
    private val speed: Int
    private val animate: Boolean
    private var gradient: LinearGradient? = null
    private val shift = Matrix()
    private var animator: ValueAnimator? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView)
        startColor = a.getColor(R.styleable.GradientTextView_gradient_startColor, Color.parseColor("#0066FF"))
        endColor = a.getColor(R.styleable.GradientTextView_gradient_endColor, Color.parseColor("#00C2FF"))
        direction = a.getInt(R.styleable.GradientTextView_gradient_direction, 1)
        speed = a.getInt(R.styleable.GradientTextView_gradient_speed, 20)
        animate = a.getBoolean(R.styleable.GradientTextView_gradient_animate, false)
        a.recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Zero sizes are skipped, leaving the previous shader and animator as they were.
        if (w <= 0 || h <= 0) return
        gradient = if (direction == 2) {
            // The colours run start, end, start over one length, and MIRROR repeats them. Shifting
            // by a whole length therefore shows the same picture, and the loop has no visible
            // jump.
            LinearGradient(0f, 0f, 0f, h.toFloat(), intArrayOf(startColor, endColor, startColor), null, Shader.TileMode.MIRROR)
        } else {
            LinearGradient(0f, 0f, w.toFloat(), 0f, intArrayOf(startColor, endColor, startColor), null, Shader.TileMode.MIRROR)
        }
        // Any animator from an earlier size is stopped before a new one replaces it.
        animator?.cancel()
        if (animate) {
            val length = if (direction == 2) h else w
            animator = ValueAnimator.ofFloat(0f, length.toFloat()).apply {
                // speed counts tenths of a second per length, with a minimum of 1; the default of
                // 20 gives 2000 ms.
                duration = maxOf(1, speed) * 100L
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                addUpdateListener {
                    val d = it.animatedValue as Float
                    // Translates only along the gradient's axis, by a distance that runs from 0 up
                    // to the length.
                    shift.setTranslate(if (direction == 2) 0f else d, if (direction == 2) d else 0f)
                    gradient?.setLocalMatrix(shift)
                    invalidate()
                }
                start()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Set before each draw so a gradient rebuilt by onSizeChanged takes effect; while it is
        // null the text draws without a shader.
        paint.shader = gradient
        super.onDraw(canvas)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts an animator cancelled on detach; before the first size change there is none.
        animator?.let { if (!it.isStarted) it.start() }
    }

    override fun onDetachedFromWindow() {
        // Cancelling stops the infinite animation from redrawing a detached view.
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
