/*
 * A Glide transformation that crops the source to a square, paints it as a disc through a bitmap
 * shader and strokes a ring around the edge. The border width is given in dp and turned into
 * pixels with the system display density. That pixel value and the color make up the disk cache
 * key, equality and hash, so two instances with the same values share cached results.
 */
package com.talmeren.walkman.lding.widget

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Glide transformation: the image cut to a circle with a ring of [borderWidth] dp in
 * [borderColor].
 */
class GlideCircleWithBorder(borderWidth: Int, private val borderColor: Int) : BitmapTransformation() {

    /**
     * E.g. a width of 2 on density 3 gives 6 px.
     */
    private val borderPx = borderWidth * Resources.getSystem().displayMetrics.density

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Centre-crop to the smaller requested side, so a 300 by 200 request yields a 200 by 200
        // square.
        val square = TransformationUtils.centerCrop(pool, toTransform, minOf(outWidth, outHeight), minOf(outWidth, outHeight))
        val size = minOf(square.width, square.height)
        val result = pool.get(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val r = size / 2f
        // The disc and the ring share the radius r minus half the border, so the ring's outer edge
        // meets the bitmap edge: size 200 with a 6 px border gives r 100 and circles of radius 97.
        canvas.drawCircle(r, r, r - borderPx / 2, paint)
        if (borderPx > 0) {
            val ring = Paint(Paint.ANTI_ALIAS_FLAG)
            ring.style = Paint.Style.STROKE
            ring.strokeWidth = borderPx
            ring.color = borderColor
            canvas.drawCircle(r, r, r - borderPx / 2, ring)
        }
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("GlideCircleWithBorder$borderPx$borderColor".toByteArray())
    }

    override fun equals(other: Any?): Boolean =
        other is GlideCircleWithBorder && other.borderPx == borderPx && other.borderColor == borderColor

    override fun hashCode(): Int = "GlideCircleWithBorder$borderPx$borderColor".hashCode()
}
