/*
 * Caches level map images in a researchLevels folder under LocalCacheUtils' disk cache path,
 * naming each file by appending the url string to that folder. setBitmapToLocal downloads the
 * image, chooses the compression format from the url suffix and writes the file.
 * getBitmapFromLocal opens that file as a stream, or returns null if it is absent. cacheFile
 * compares canonical paths and rejects any file that would fall outside the folder. The download
 * step also stores a screen-to-design height ratio under levelMapScaleX and keeps the bitmap at
 * its decoded size.
 */
package com.talmeren.walkman.lding.widget.research

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.SSLHttpsUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import me.jessyan.autosize.AutoSizeConfig

/**
 * 关卡地图图片的本地缓存
 */
object LevelMapLocalCacheUtils {
    /**
     * 从文件读图片
     */
    fun getBitmapFromLocal(url: String?, context: Context): InputStream? {
        // 获取一个文件
        val file = cacheFile(url, context) ?: return null
        if (file.exists()) {
            // The caller owns the returned stream and must close it.
            return FileInputStream(
                file
            )
        }
        return null
    }


    /**
     * 下载图片并保存到文件
     */
    fun setBitmapToLocal(url: String, seneWidget:Int, seneHeight:Int, context: Context) {
        try {
            // 获取一个文件
            val file = cacheFile(url, context) ?: return
            // 创建文件的父目录
            val parentFile = file.parentFile
            if (!parentFile!!.exists()) {
                parentFile.mkdirs()
            }
            // 相对本地缓存文件写文件
            var format = Bitmap.CompressFormat.JPEG
            // 压缩
            if (url.endsWith(".jpg")) {
                // Any other suffix, including none, keeps JPEG. The quality value of 80 used below
                // has no effect on PNG, which is lossless.
                format = Bitmap.CompressFormat.JPEG
            } else if (url.endsWith(".png")) {
                format = Bitmap.CompressFormat.PNG
            } else if (url.endsWith(".webp")) {
                format = Bitmap.CompressFormat.WEBP
            }
            val bitmap = getBitmap(url, seneWidget, seneHeight, context)
            // getBitmap returns null on any download or decode failure. The !! then throws before
            // a FileOutputStream is opened, the catch below logs the error, and no file is
            // written.
            bitmap!!.let { bmp -> FileOutputStream(file).use { bmp.compress(format, 80, it) } }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 缓存目录下对应的文件，不在缓存目录内时返回 null
     */
    private fun cacheFile(url: String?, context: Context): File? {
        val base = File(LocalCacheUtils.getDiskCachePath(context) + "/researchLevels/")
        val file = File(LocalCacheUtils.getDiskCachePath(context) + "/researchLevels/" + url)
        val basePath = base.canonicalPath
        // A url of ../x.jpg resolves outside the folder and yields null, while maps/a.jpg stays
        // inside. Requiring the separator after basePath also rejects the folder itself and
        // sibling folders such as researchLevels2.
        return if (file.canonicalPath.startsWith(basePath + File.separator)) file else null
    }

    @Throws(IOException::class)
    private fun getBitmap(netUrl: String, seneWidget:Int, seneHeight:Int, context: Context) : Bitmap? {
        var bitmap: Bitmap? = null
        var inputStream: InputStream? = null
        try {
            SSLHttpsUtils.init()
            val url = URL(netUrl)
            val urlConnection = url.openConnection() as HttpURLConnection
            //设置超时时间
            urlConnection.connectTimeout = 25000
            urlConnection.requestMethod = "GET"
            //不使用缓存
            urlConnection.useCaches = false
            urlConnection.doInput = true
            //开始连接
            urlConnection.connect()
            inputStream = urlConnection.inputStream
            bitmap = BitmapFactory.decodeStream(inputStream)
            // If decoding produced null, passing it to the non-null parameter throws, the catch
            // logs the error, and the method returns null.
            bitmap = zoomImage(bitmap,seneWidget,seneHeight, context)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            inputStream?.close()
        }
        return bitmap
    }

    /**
     * 记录地图的缩放比例，返回原图
     *
     */
    private fun zoomImage(bgimage: Bitmap, seneWidget:Int, seneHeight:Int, context: Context): Bitmap? {
        // With a screen height of 1920 px and a design height of 640 dp, the ratio is 3.0, stored
        // as the string "3.0".
        var x_s = AutoSizeConfig.getInstance().screenHeight.toFloat()/AutoSizeConfig.getInstance().designHeightInDp.toFloat()

        KVUtils.getInstance()!!.putString("levelMapScaleX",x_s.toString())

        return bgimage
    }
}
