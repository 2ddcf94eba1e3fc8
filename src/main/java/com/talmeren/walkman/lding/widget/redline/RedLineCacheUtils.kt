/*
 * Downloads images by URL, keeps them as files under a redLineViews folder in the disk cache, and
 * opens those files again as streams. setBitmapToLocal fetches the image through getBitmap, passes
 * it through zoomImage and writes it compressed, and getBitmapFromLocal reads that path back. Both
 * map the URL to a file through cacheFile, which refuses any path outside the folder.
 */
package com.talmeren.walkman.lding.widget.redline

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.SSLHttpsUtils
import com.talmeren.walkman.lding.widget.research.LocalCacheUtils
import me.jessyan.autosize.AutoSizeConfig
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

object RedLineCacheUtils {
    @Throws(FileNotFoundException::class)
    fun getBitmapFromLocal(url: String?,context: Context): InputStream? {
        val file = cacheFile(url, context) ?: return null
        if (file.exists()) {
            return FileInputStream(file)
        }
        return null
    }

    fun setBitmapToLocal(url: String,seneWidget:Int,seneHeight:Int,context: Context) {
        try {
            val file = cacheFile(url, context) ?: return
            val parentFile = file.parentFile
            if (!parentFile.exists()) {
                parentFile.mkdirs()
            }
            // The format follows the URL's extension and falls back to JPEG, and it is written at
            // quality 80.
            var compressFormat = Bitmap.CompressFormat.JPEG
            if (url.endsWith(".jpg")) {
                compressFormat = Bitmap.CompressFormat.JPEG
            } else if (url.endsWith(".png")) {
                compressFormat = Bitmap.CompressFormat.PNG
            } else if (url.endsWith(".webp")) {
                compressFormat = Bitmap.CompressFormat.WEBP
            }
            val bitmap = getBitmap(url,seneWidget,seneHeight,context)
            // A null bitmap throws here before the file stream is opened, and the catch below
            // swallows it, so no file is written.
            bitmap!!.let { bmp -> FileOutputStream(file).use { bmp.compress(compressFormat, 80, it) } }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun cacheFile(url: String?, context: Context): File? {
        val base = File(LocalCacheUtils.getDiskCachePath(context) + "/redLineViews/")
        val file = File(LocalCacheUtils.getDiskCachePath(context) + "/redLineViews/" + url)
        val basePath = base.canonicalPath
        // Canonical paths resolve ".." segments, so a URL such as "../x" lands outside the base
        // folder and yields null, while the separator after basePath also refuses the base folder
        // itself.
        return if (file.canonicalPath.startsWith(basePath + File.separator)) file else null
    }

    @Throws(IOException::class)
    private fun getBitmap(netUrl: String,seneWidget:Int,seneHeight:Int,context: Context): Bitmap? {
        var bitmap: Bitmap? = null
        var stream: InputStream? = null
        try {
            SSLHttpsUtils.init()
            val url = URL(netUrl)
            val connection = url.openConnection() as HttpURLConnection
            // Any failure, including a null decode that then fails when passed to zoomImage, is
            // caught, and the method returns null.
            connection.connectTimeout = 15000
            connection.requestMethod = "GET"
            connection.useCaches = false
            connection.doInput = true
            connection.connect()
            stream = connection.inputStream
            val decoded = BitmapFactory.decodeStream(stream)
            bitmap = zoomImage(decoded, seneWidget, seneHeight,context)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            stream?.close()
        }
        return bitmap
    }

    private fun zoomImage(bgimage: Bitmap, seneWidget: Int, seneHeight: Int,context: Context): Bitmap? {
        //计算比例
        val scale = AutoSizeConfig.getInstance().screenHeight*1.0f/ AutoSizeConfig.getInstance().designHeightInDp
        KVUtils.getInstance()!!.putString("redLineScaleX",scale.toString())

        return bgimage
    }
}
