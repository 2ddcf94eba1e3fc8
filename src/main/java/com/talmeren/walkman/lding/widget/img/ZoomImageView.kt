/*
 * Shows the drawable through three matrices: base fits the whole picture into the view, zoom
 * collects pinches, drags and double taps, and shown is base followed by zoom, handed to the view
 * as its image matrix. When the frame or drawable changes, fit rebuilds base and clears the zoom.
 * Every gesture edits zoom and then calls apply, which pulls the zoomed picture back over the view
 * before publishing. scale mirrors the zoom factor so that the 1x to 4x limits can be kept.
 */
package com.talmeren.walkman.lding.widget.img

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image that fits the view and can be pinched (1x to 4x), dragged while zoomed, and
 * double-tapped between 1x and 2x.
 */
class ZoomImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val base = Matrix()
    private val zoom = Matrix()
    private val shown = Matrix()
    private var scale = 1f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Clamps the running scale, then applies only the step from the old scale to the new
            // one about the fingers' focus; at scale 3.5 with a factor of 1.5, next is 4 and the
            // step is 4 / 3.5, about 1.14.
            val next = (scale * detector.scaleFactor).coerceIn(1f, 4f)
            val factor = next / scale
            scale = next
            zoom.postScale(factor, factor, detector.focusX, detector.focusY)
            apply()
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // At 1x nothing is hidden to pan to, so the drag is not consumed.
            if (scale <= 1f) return false
            zoom.postTranslate(-distanceX, -distanceY)
            apply()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            val next = if (scale > 1f) 1f else 2f
            // The step is relative to the current scale, so from 3x a double tap scales by 1/3
            // about the tapped point, back to 1x.
            zoom.postScale(next / scale, next / scale, e.x, e.y)
            scale = next
            apply()
            return true
        }
    })

    init {
        // ImageView applies imageMatrix only with the MATRIX scale type.
        scaleType = ScaleType.MATRIX
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val changed = super.setFrame(l, t, r, b)
        if (changed) fit()
        return changed
    }

    override fun setImageDrawable(drawable: android.graphics.drawable.Drawable?) {
        super.setImageDrawable(drawable)
        fit()
    }

    private fun fit() {
        val d = drawable ?: return
        // Before layout, or for a drawable without an intrinsic size, there is no rectangle to
        // map, so the matrices are left as they are.
        if (width == 0 || height == 0 || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return
        base.setRectToRect(
            RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat()),
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            Matrix.ScaleToFit.CENTER
        )
        zoom.reset()
        scale = 1f
        apply()
    }

    /** Keeps the zoomed image over the view: no gap opens at an edge while it is larger. */
    private fun apply() {
        val d = drawable
        if (d != null && scale > 1f) {
            shown.set(base)
            shown.postConcat(zoom)
            val rect = RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
            shown.mapRect(rect)
            var dx = 0f
            var dy = 0f
            // A picture wider than the view must cover it edge to edge, so a gap at the left or
            // right is closed; a narrower one is centred. Heights are treated the same way below.
            if (rect.width() >= width) {
                if (rect.left > 0) dx = -rect.left else if (rect.right < width) dx = width - rect.right
            } else dx = (width - rect.width()) / 2 - rect.left
            if (rect.height() >= height) {
                if (rect.top > 0) dy = -rect.top else if (rect.bottom < height) dy = height - rect.bottom
            } else dy = (height - rect.height()) / 2 - rect.top
            zoom.postTranslate(dx, dy)
        } else if (scale <= 1f) {
            zoom.reset()
        }
        shown.set(base)
        shown.postConcat(zoom)
        imageMatrix = shown
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        return true
    }
}
