/*
 * Keeps a disk cache of remote images under a "research" folder in the app cache directory, keyed
 * by the full URL string. setBitmapToLocal downloads and decodes the image, then recompresses it
 * into that file. getBitmapFromLocal later opens the same path if the file exists. Both build the
 * path from getDiskCachePath in the same way, so the folder name must match for a read to find a
 * write.
 */
package com.talmeren.walkman.lding.widget.research

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import com.talmeren.walkman.lding.utils.SSLHttpsUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

object LocalCacheUtils {

    /**
     * Prefers the external cache directory when external storage is mounted or not removable,
     * otherwise the internal one; returns null if the external cache directory is unavailable.
     */
    fun getDiskCachePath(context: Context): String? {
        return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
            context.externalCacheDir?.absolutePath
        } else {
            context.cacheDir.absolutePath
        }
    }


    /**
     * Returns an open stream that the caller must close, or null on a cache miss.
     */
    fun getBitmapFromLocal(url: String?, mContext: Context): InputStream? {
        val file = File(getDiskCachePath(mContext) + "/" + "research" + "/" + url)
        return if (file.exists()) {
            FileInputStream(file)
        } else null
    }

    fun setBitmapToLocal(url: String, mContext: Context) {
        try {
            // The URL is appended verbatim, so its slashes become nested directories, which is why
            // the parent folders are created first.
            val file = File(getDiskCachePath(mContext) + "/" + "research" + "/" + url)
            val parentFile = file.parentFile
            if (!parentFile.exists()) {
                parentFile.mkdirs()
            }
            val format: Bitmap.CompressFormat
            // Chosen by suffix, so "a.png" is stored as PNG and any unknown suffix falls back to
            // JPEG, always at quality 50.
            format = when {
                url.endsWith(".jpg") -> Bitmap.CompressFormat.JPEG
                url.endsWith(".png") -> Bitmap.CompressFormat.PNG
                url.endsWith(".webp") -> Bitmap.CompressFormat.WEBP
                else -> Bitmap.CompressFormat.JPEG
            }
            // The download runs before the file is opened, so a failed fetch throws here, is
            // caught below and leaves no file on disk.
            val bitmap = getBitmap(url)!!
            FileOutputStream(file).use { bitmap.compress(format, 50, it) }// 把位图输出到指定的文件中
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null on any connection or decode failure; only a connect timeout of 15 seconds is
     * set.
     */
    private fun getBitmap(netUrl: String): Bitmap? {
        var bitmap: Bitmap? = null
        var inputStream: InputStream? = null
        try {
            SSLHttpsUtils.init()
            val url = URL(netUrl)
            val urlConnection = url.openConnection() as HttpURLConnection
            urlConnection.connectTimeout = 15000
            urlConnection.requestMethod = "GET"
            urlConnection.useCaches = false
            urlConnection.doInput = true
            urlConnection.connect()
            inputStream = urlConnection.inputStream
            bitmap = BitmapFactory.decodeStream(inputStream)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } finally {
            inputStream?.close()
        }
        return bitmap
    }

}
