/*
 * Draws the blurred bitmap passed to drawBlurredBitmap as an oval filling the view, then paints
 * the overlay color as a second oval on top. One Paint and one RectF are reused on every draw. The
 * paint is reset between the two passes so the bitmap shader from the first pass does not carry
 * into the overlay fill.
 */
package com.talmeren.walkman.lding.widget.sharpview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet

import net.center.blurview.ShapeBlurView

class CustomShapeBlurView(context: Context?, attrs: AttributeSet?) : ShapeBlurView(context, attrs) {
    var mPaint: Paint? = Paint()
    var mRectF: RectF? = RectF()
    override fun drawBlurredBitmap(canvas: Canvas?, blurredBitmap: Bitmap?, overlayColor: Int) {
        blurredBitmap?.let {

            // Left and top are never set and stay at zero, so the oval spans the full view bounds.
            mRectF!!.right = width.toFloat()
            mRectF!!.bottom = height.toFloat()
            mPaint!!.reset()
            mPaint!!.isAntiAlias = true
            val shader = BitmapShader(blurredBitmap,
                Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP)
            // This stretches the bitmap to the view size. For example, a 50x50 bitmap in a 200x100
            // view is scaled by 4 and 2.
            val matrix = Matrix()
            matrix.postScale(mRectF!!.width() / blurredBitmap.width,
                mRectF!!.height() / blurredBitmap.height)
            shader.setLocalMatrix(matrix)
            mPaint!!.shader = shader
            canvas!!.drawOval(mRectF!!, mPaint!!)
            mPaint!!.reset()
            mPaint!!.isAntiAlias = true
            mPaint!!.color = overlayColor
            canvas.drawOval(mRectF!!, mPaint!!)
        }
    }

}
