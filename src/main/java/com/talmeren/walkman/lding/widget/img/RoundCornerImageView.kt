/*
 * Clips everything the image view draws to a rounded rectangle the size of the view, rebuilding
 * the clip path on every draw so it follows size changes.
 */
package com.talmeren.walkman.lding.widget.img

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image with rounded corners of 8dp.
 */
class RoundCornerImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * 8 dp in pixels, fixed at construction; at density 3 this is 24 px.
     */
    private val radius = 8 * resources.displayMetrics.density
    private val clip = Path()
    private val box = RectF()

    override fun onDraw(canvas: Canvas) {
        box.set(0f, 0f, width.toFloat(), height.toFloat())
        clip.reset()
        clip.addRoundRect(box, radius, radius, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(clip)
        super.onDraw(canvas)
        canvas.restore()
    }
}
