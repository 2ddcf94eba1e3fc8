package com.talmeren.walkman.lding.widget.sharpview

import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.view.View

/**
 * The bubble shape of the Sharp views: a rounded box with a triangular "sharp" of sharpSize on the
 * side arrowDirection names (0 left, 1 top, 2 right, 3 bottom), at relativePosition (0 to 1) along
 * that side. It fills the box with backgroundColor, or a gradient from startBgColor through
 * middleBgColor to endBgColor, and strokes a border of the given width.
 */
class SharpRenderProxy internal constructor(private val view: View) {
    private var arrowDirection = 0
    private var relativePosition = 0.5f
    private var sharpSize = 0f
    private var leftTop = 0f
    private var rightTop = 0f
    private var rightBottom = 0f
    private var leftBottom = 0f
    private var colors = intArrayOf(0)
    private var border = 0f
    private var borderColor = 0

    /** Reads the shape attributes; the index arguments are those of the view's styleable. */
    internal fun readShape(a: TypedArray, arrow: Int, position: Int, sharp: Int, radius: Int, lt: Int, rt: Int, rb: Int, lb: Int) {
        arrowDirection = a.getInt(arrow, 0)
        relativePosition = a.getFloat(position, 0.5f)
        sharpSize = a.getDimension(sharp, 0f)
        val r = a.getDimension(radius, 0f)
        leftTop = a.getDimension(lt, r)
        rightTop = a.getDimension(rt, r)
        rightBottom = a.getDimension(rb, r)
        leftBottom = a.getDimension(lb, r)
    }

    /**
     * Reads the fill and border attributes and sets the shape as the view's background; a view
     * that names none of them keeps the background its layout gave it.
     */
    internal fun readFill(a: TypedArray, background: Int, start: Int, middle: Int, end: Int, borderWidth: Int, borderCol: Int) {
        if (!a.hasValue(background) && !a.hasValue(start) && !a.hasValue(borderWidth)) return
        colors = if (a.hasValue(start) && a.hasValue(end)) {
            if (a.hasValue(middle)) intArrayOf(a.getColor(start, 0), a.getColor(middle, 0), a.getColor(end, 0))
            else intArrayOf(a.getColor(start, 0), a.getColor(end, 0))
        } else intArrayOf(a.getColor(background, 0))
        border = a.getDimension(borderWidth, 0f)
        borderColor = a.getColor(borderCol, 0)
        view.background = ShapeDrawable()
    }

    fun setBackgroundColor(color: Int) {
        colors = intArrayOf(color)
        view.background = ShapeDrawable()
    }

    fun setBorder(width: Float) {
        border = width
        view.background = ShapeDrawable()
    }

    fun setBorderColor(color: Int) {
        borderColor = color
        view.background = ShapeDrawable()
    }

    internal fun path(width: Float, height: Float, inset: Float = 0f): Path {
        val box = RectF(inset, inset, width - inset, height - inset)
        when (arrowDirection) {
            0 -> box.left += sharpSize
            1 -> box.top += sharpSize
            2 -> box.right -= sharpSize
            else -> box.bottom -= sharpSize
        }
        val path = Path()
        path.addRoundRect(
            box,
            floatArrayOf(leftTop, leftTop, rightTop, rightTop, rightBottom, rightBottom, leftBottom, leftBottom),
            Path.Direction.CW
        )
        if (sharpSize > 0) {
            val arrow = Path()
            when (arrowDirection) {
                0, 2 -> {
                    val y = box.top + box.height() * relativePosition
                    val edge = if (arrowDirection == 0) box.left else box.right
                    val tip = if (arrowDirection == 0) inset else width - inset
                    arrow.moveTo(edge, y - sharpSize)
                    arrow.lineTo(tip, y)
                    arrow.lineTo(edge, y + sharpSize)
                }
                else -> {
                    val x = box.left + box.width() * relativePosition
                    val edge = if (arrowDirection == 1) box.top else box.bottom
                    val tip = if (arrowDirection == 1) inset else height - inset
                    arrow.moveTo(x - sharpSize, edge)
                    arrow.lineTo(x, tip)
                    arrow.lineTo(x + sharpSize, edge)
                }
            }
            arrow.close()
            path.op(arrow, Path.Op.UNION)
        }
        return path
    }

    private inner class ShapeDrawable : Drawable() {
        private val fill = Paint(Paint.ANTI_ALIAS_FLAG)
        private val stroke = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

        override fun draw(canvas: Canvas) {
            val w = bounds.width().toFloat()
            val h = bounds.height().toFloat()
            if (colors.size > 1) {
                fill.shader = LinearGradient(0f, 0f, w, 0f, colors, null, Shader.TileMode.CLAMP)
            } else {
                fill.shader = null
                fill.color = colors[0]
            }
            canvas.drawPath(path(w, h), fill)
            if (border > 0) {
                stroke.strokeWidth = border
                stroke.color = borderColor
                canvas.drawPath(path(w, h, border / 2), stroke)
            }
        }

        override fun setAlpha(alpha: Int) {
            fill.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            fill.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
