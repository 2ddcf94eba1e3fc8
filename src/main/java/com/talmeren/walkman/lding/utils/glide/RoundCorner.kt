/*
 * A Glide transformation that redraws a bitmap onto a same-size transparent bitmap clipped to a
 * rectangle with a separate radius per corner. Radii are given in dp and turned into pixels once
 * in the constructor. The ID string built from the dp values feeds the disk cache key, while
 * equals and hashCode compare the pixel radii so Glide can tell instances apart.
 */
package com.talmeren.walkman.lding.utils.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class RoundCorner : BitmapTransformation {
    /**
     * Built from the dp radii in the order leftTop, rightTop, leftBottom, rightBottom.
     */
    private val ID: String
    private val ID_BYTES: ByteArray

    private var leftTop: Float = 0f
    private var rightTop: Float = 0f
    private var leftBottom: Float = 0f
    private var rightBottom: Float = 0f

    constructor(
        context: Context,
        leftTop: Float=0f,
        rightTop: Float=0f,
        rightBottom: Float=0f,
        leftBottom: Float=0f
    ) {
        ID = "com.talmeren.walkman.utils.glide.RoundCorner"+leftTop+rightTop+leftBottom+rightBottom
        ID_BYTES = ID.toByteArray(Key.CHARSET)

        this.leftTop = dip2px(context,leftTop).toFloat()
        this.rightTop = dip2px(context,rightTop).toFloat()
        this.leftBottom = dip2px(context,leftBottom).toFloat()
        this.rightBottom = dip2px(context,rightBottom).toFloat()
    }

    private fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * outWidth and outHeight are ignored, so the result keeps the input's size.
     */
    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setHasAlpha(true)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.isAntiAlias = true
        // The shader paints the source pixels through the path, leaving everything outside the
        // rounded corners transparent.
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val rectF = RectF(0F, 0F, width.toFloat(), height.toFloat())

        // Each corner gets equal x and y radii, listed clockwise from top-left as
        // Path.addRoundRect expects.
        val floatArrayOf = floatArrayOf(leftTop, leftTop, rightTop, rightTop, rightBottom, rightBottom, leftBottom, leftBottom)
        val path = Path()
        path.addRoundRect(rectF,floatArrayOf, Path.Direction.CW)
        canvas.drawPath(path,paint)
        return bitmap
    }

    override fun equals(o: Any?): Boolean {
        return o is RoundCorner && leftTop == o.leftTop
                && rightTop == o.rightTop
                && leftBottom == o.leftBottom
                && rightBottom == o.rightBottom
    }

    override fun hashCode(): Int {
        return ID.hashCode() + leftTop.hashCode() +
                rightTop.hashCode() +
                leftBottom.hashCode() +
                rightBottom.hashCode()
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

}
