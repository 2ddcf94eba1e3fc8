/*
 * Bitmap helpers: two crops that keep vertical areas of a bitmap, and a blur that draws an
 * ImageView's drawable into a quarter-size bitmap, box-blurs it in two passes and shows the
 * result. The blur works on packed ARGB ints and averages each channel over a window of 2·radius+1
 * pixels, clipped at the edges.
 */
package com.talmeren.walkman.lding.utils.blur

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView

object UtilBitmap {

    /**
     * The bitmap without a strip of cropX pixels at its left and right edges.
     */
    fun cropBitmap(bitmap: Bitmap, cropX: Int): Bitmap {
        // The cap (width − 1) / 2 always leaves a column: for width 100 and cropX 80, x becomes 49
        // and the result is 2 px wide. A negative cropX becomes 0.
        val x = cropX.coerceIn(0, (bitmap.width - 1) / 2)
        return Bitmap.createBitmap(bitmap, x, 0, bitmap.width - 2 * x, bitmap.height)
    }

    /**
     * The second of the vertical strips cropWidth wide, counted from the left edge.
     */
    fun cropSecondStrip(bitmap: Bitmap, cropWidth: Int): Bitmap {
        val width = cropWidth.coerceIn(1, bitmap.width)
        // For a width of 300 and cropWidth 100, x = 100 and columns 100–199 are kept; when two
        // strips don't fit, x moves left to width − cropWidth, so a width of 150 gives x = 50.
        val x = width.coerceAtMost(bitmap.width - width)
        return Bitmap.createBitmap(bitmap, x, 0, width, bitmap.height)
    }

    /**
     * Replaces the image shown by imageView with a blurred copy; radius is the blur radius in
     * pixels of a quarter-size copy.
     */
    fun blurImageView(context: Context, imageView: ImageView, radius: Float) {
        val drawable = imageView.drawable ?: return
        // Falls back to the view's size when the drawable reports no intrinsic size (−1); a result
        // of 0, e.g. from a view not yet laid out, ends the call at the check below.
        val width = (drawable.intrinsicWidth.takeIf { it > 0 } ?: imageView.width) / 4
        val height = (drawable.intrinsicHeight.takeIf { it > 0 } ?: imageView.height) / 4
        if (width <= 0 || height <= 0) return
        val small = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(small)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        // The radius is truncated and kept at 1 or more, so 0.5 still blurs with a 3-pixel window.
        val blurred = boxBlur(small, radius.toInt().coerceAtLeast(1))
        imageView.setImageDrawable(BitmapDrawable(context.resources, blurred))
    }

    // Two passes of a box blur, horizontal then vertical.
    private fun boxBlur(source: Bitmap, radius: Int): Bitmap {
        val w = source.width
        val h = source.height
        val pixels = IntArray(w * h)
        source.getPixels(pixels, 0, w, 0, 0, w, h)
        val temp = IntArray(w * h)
        blurPass(pixels, temp, w, h, radius, true)
        // The vertical pass reads the horizontal result from temp and writes back into pixels,
        // which then holds the final image.
        blurPass(temp, pixels, w, h, radius, false)
        val result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        result.setPixels(pixels, 0, w, 0, 0, w, h)
        return result
    }

    private fun blurPass(input: IntArray, output: IntArray, w: Int, h: Int, radius: Int, horizontal: Boolean) {
        val lines = if (horizontal) h else w
        val length = if (horizontal) w else h
        for (line in 0 until lines) {
            for (i in 0 until length) {
                var a = 0
                var r = 0
                var g = 0
                var b = 0
                var count = 0
                // The window is clipped at both ends and count tracks its size, so edge pixels
                // average fewer neighbours: with radius 2, index 0 averages 3 pixels.
                for (k in (i - radius).coerceAtLeast(0)..(i + radius).coerceAtMost(length - 1)) {
                    val p = if (horizontal) input[line * w + k] else input[k * w + line]
                    // ushr keeps alpha unsigned; shr would carry the sign bit and give a negative
                    // value for opaque pixels.
                    a += p ushr 24
                    r += (p shr 16) and 0xFF
                    g += (p shr 8) and 0xFF
                    b += p and 0xFF
                    count++
                }
                val index = if (horizontal) line * w + i else i * w + line
                // Each channel average stays within 0–255, so the shifts rebuild a valid ARGB int;
                // integer division truncates.
                output[index] = ((a / count) shl 24) or ((r / count) shl 16) or ((g / count) shl 8) or (b / count)
            }
        }
    }
}
