/*
 * Text view whose glyphs are painted with a three-color linear gradient. The constructor reads the
 * start color, end color and direction from the GradientTextView styleable and builds the color
 * array. onSizeChanged then builds the LinearGradient for the new size, and onDraw puts it on the
 * text paint before drawing. Without attributes, direction stays 0 and no gradient is built.
 */
package com.talmeren.walkman.lding.widget.textview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.talmeren.walkman.R
import com.talmeren.walkman.lding.widget.gradienttext.AnimateDirection

class HomeIpTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?=null,
    defStyleAttr: Int=0
) : AppCompatTextView(context, attrs, defStyleAttr)
{
    private var mLinearGradient: LinearGradient? = null
    var colors = intArrayOf()
    var startColor: Int = 0
    var endColor: Int = 0
    @AnimateDirection
    var direction: Int = 0
    companion object {
        const val normal = 10
        const val leftToRight = 1
        const val topToBottom = 2
    }


    init {
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.GradientTextView)
            startColor =
                typedArray.getColor(R.styleable.GradientTextView_gradient_startColor, resources.getColor(R.color.color_03DAC5))
            endColor =
                typedArray.getColor(R.styleable.GradientTextView_gradient_endColor, resources.getColor(R.color.color_6200EE))
            direction =
                typedArray.getInt(R.styleable.GradientTextView_gradient_direction, leftToRight)
            initColors()
            // This must come after all typedArray reads, because the array cannot be read once it
            // is recycled.
            typedArray.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The shader is set before every draw. While mLinearGradient is null, this clears the
        // shader, so the text draws in its plain color.
        paint.shader =mLinearGradient
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
       super.onSizeChanged(w, h, oldw, oldh)
       setupGradient()
    }

    /**
     * Evenly spaced stops are used because positions are null. For example, width 300 puts the
     * middle color at x=150. Zero sizes and other directions leave the gradient unchanged.
     */
    private fun setupGradient() {
        if (measuredWidth <= 0 || measuredHeight <= 0) {
            return
        }
        when (direction) {
            leftToRight -> {
                mLinearGradient = LinearGradient(
                    0f,
                    0f,
                    measuredWidth.toFloat(),
                    0f,
                    colors,
                    null,
                    Shader.TileMode.CLAMP
                )
            }
            topToBottom -> {
                mLinearGradient = LinearGradient(
                    0f,
                    0f,
                    0f,
                    measuredHeight.toFloat(),
                    colors,
                    null,
                    Shader.TileMode.CLAMP
                )
            }
            else -> {
            }
        }
    }

    /**
     * This only rebuilds the colors. The gradient object is created in setupGradient, which runs
     * on size change.
     */
    fun setColor(startColor:Int,endColor:Int){
        this.startColor = startColor
        this.endColor=endColor
        initColors()
    }

    fun initColors(){
        // The order is start color, a fixed middle color, then end color.
        colors =intArrayOf(startColor,Color.parseColor("#FF97FF"),endColor)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
