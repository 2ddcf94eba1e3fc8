/*
 * Downloads images, rescales them and caches them in a researchStudy folder of the disk cache,
 * keyed by appending the URL to that folder path. In setBitmapToLocal, resolveCacheFile checks the
 * target and getBitmap fetches and decodes the image. zoomImage then scales it and stores the
 * scale in KVUtils, and the result is compressed to the file. getBitmapFromLocal reads the cached
 * file back as a stream.
 */
package com.talmeren.walkman.lding.widget.research

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.SSLHttpsUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

object StudyLocalCacheUtils {

    @Throws(FileNotFoundException::class)
    fun getBitmapFromLocal(
        url: String?,
        context: Context
    ): InputStream? {
        var fileInputStream: InputStream? = null
        // Returns null both when the path escapes the cache folder and when no cached file exists;
        // the caller must close the returned stream.
        val file = resolveCacheFile(url, context) ?: return null
        if (file.exists()) {
            fileInputStream = FileInputStream(file)
        }
        return fileInputStream
    }

    fun setBitmapToLocal(
        url: String,
        seneWidget: Int,
        seneHeight: Int,
        context: Context
    ) {
        try {
            val file = resolveCacheFile(url, context) ?: return
            val parentFile: File = file.parentFile
            if (!parentFile.exists()) {
                parentFile.mkdirs()
            }

            // The format follows the URL's extension, with JPEG for any other ending; the quality
            // of 50 below is ignored for PNG.
            val format = when {
                url.endsWith(".jpg") -> Bitmap.CompressFormat.JPEG
                url.endsWith(".png") -> Bitmap.CompressFormat.PNG
                url.endsWith(".webp") -> Bitmap.CompressFormat.WEBP
                else -> Bitmap.CompressFormat.JPEG
            }

            val bitmap = StudyLocalCacheUtils.getBitmap(url, seneWidget, seneHeight, context)

            // If the download or decode failed, bitmap is null and this throws. The catch logs it,
            // and no file is opened or written.
            val scaled = bitmap!!
            FileOutputStream(file).use { out ->
                scaled.compress(
                    format,
                    50, out
                )
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun resolveCacheFile(url: String?, context: Context): File? {
        val basePath = LocalCacheUtils.getDiskCachePath(context) + "/researchStudy/"
        val baseDir = File(basePath)
        // The URL is appended verbatim, so a value such as ../x would point outside the folder.
        // Comparing canonical paths with a trailing separator rejects that, and also rejects a
        // sibling folder whose name only starts with researchStudy.
        val file = File(basePath + url)
        return try {
            val baseCanonical = baseDir.canonicalPath + File.separator
            if (file.canonicalPath.startsWith(baseCanonical)) file else null
        } catch (e: IOException) {
            null
        }
    }

    @Throws(IOException::class)
    private fun getBitmap(
        netUrl: String?,
        seneWidget: Int,
        seneHeight: Int,
        context: Context
    ): Bitmap? {
        var bitmap: Bitmap? = null
        var inputStream: InputStream? = null
        try {
            SSLHttpsUtils.init()
            val url = URL(netUrl)
            val connection = url.openConnection() as HttpURLConnection
            // Any failure from here on, including a null from decodeStream reaching zoomImage, is
            // logged and gives a null result.
            connection.connectTimeout = 15000
            connection.requestMethod = "GET"
            connection.useCaches = false
            connection.doInput = true
            connection.connect()
            inputStream = connection.inputStream
            bitmap = StudyLocalCacheUtils.zoomImage(
                BitmapFactory.decodeStream(inputStream),
                seneWidget,
                seneHeight,
                context,
                netUrl!!
            )
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Closing in finally can still throw IOException, which propagates as declared.
            if (inputStream != null) {
                inputStream.close()
            }
        }
        return bitmap
    }

    /**
     * 重新计算图片的宽和高，返回缩放后的图片。
     * *
     * @param bgimage
     */
    private fun zoomImage(
        bgimage: Bitmap,
        seneWidget: Int,
        seneHeight: Int,
        context: Context,
        url: String
    ): Bitmap {
        val width = bgimage.width.toFloat()
        val height = bgimage.height.toFloat()
        // 创建操作图片用的matrix对象
        val matrix = Matrix()
        //处理长图时，取宽缩放,
        val scale: Float
        // Tall images are fitted to seneWidget, and all others, squares included, to seneHeight. A
        // 1000x2000 image with seneWidget 500 gives scale 0.5 and a 500x1000 result. A 2000x1000
        // image with seneHeight 500 also gives 0.5 and a 1000x500 result.
        scale = if (height > width) {
            seneWidget / width
        } else {
            seneHeight / height
        }
        // The scale is saved as text keyed by the full URL, overwriting any earlier value.
        KVUtils.getInstance()!!.putString(url, scale.toString())
        // 缩放图片动作
        matrix.setScale(scale, scale)
        return Bitmap.createBitmap(bgimage, 0, 0, width.toInt(), height.toInt(), matrix, true)
    }
}
