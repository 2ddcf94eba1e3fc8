/*
 * Turns inflated layouts, drawables, local files, assets and HTTP responses into Bitmap objects
 * and Baidu map BitmapDescriptor icons through stateless companion-object functions. Marker icons
 * inflate a layout, put the index into its text view and rasterize the view. The network loaders
 * use a 5-second connect timeout and, on a non-200 status or any caught exception, return a
 * fallback image instead of failing. getBdWhile, saveBitmap and fileIsExist share a tileCache
 * directory under the app's files dir, so a placeholder created once is read back from disk on
 * later calls.
 */
package com.talmeren.walkman.lding.widget.marker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.utils.SSLHttpsUtils

import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer

/**
 * Holds no instance state; every helper lives in the companion object and is called as
 * Mark.name(...).
 */
class Mark {
    companion object {


        /**
         * 根据Marker的数量，自定义图标
         *
         * @param context
         * @param index
         * @return
         */
        fun  customizeMarkerIcon(context: Context,index:Int):BitmapDescriptor {
            // Inflating with a null root gives a detached view, so it has to be measured and laid
            // out by hand before it can be drawn, which convertViewToBitmap does.
            val markerView = LayoutInflater.from(context).inflate(R.layout.marker_bg, null) as View
            val indexText = markerView.findViewById(R.id.textView) as TextView
            // The index is shown as plain decimal text, e.g. 3 becomes "3".
            indexText.text = index.toString()
           return  BitmapDescriptorFactory.fromBitmap(convertViewToBitmap(markerView))
        }
        /**
         * 根据Marker的数量，自定义图标
         *
         * @param context
         * @param index
         * @return
         */
        fun  customizeMarkerIconBd(context: Context,index:Int):BitmapDescriptor {
            val markerView = LayoutInflater.from(context).inflate(R.layout.marker_bg, null) as View
            val indexText = markerView.findViewById(R.id.textView) as TextView
            indexText.text = index.toString()
           // Same view setup as customizeMarkerIcon, but conversion is delegated to
           // AmapMarkUtils.fromView; the !! turns a null result into a NullPointerException.
           return  AmapMarkUtils.fromView(markerView)!!
        }
        /**
         * view 转化为bitmap
         */
        fun convertViewToBitmap(view: View) :Bitmap?{
            // UNSPECIFIED with size 0 lets the view report its natural content size instead of
            // being constrained.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val viewGroup =view
            // Without this layout pass the view keeps zero width and height and nothing would be
            // drawn into the cache.
            viewGroup.layout(0, 0, viewGroup.measuredWidth, viewGroup.measuredHeight)
            viewGroup.buildDrawingCache()
            // Returns the bitmap held by the view's drawing cache, built on the line above.
            return viewGroup.drawingCache
        }


        /**
         * drawaBle　转化为bitmap
         *
         * @param drawable Image Drawable
         * @return Bitmap
         */
        fun drawableToBitamp(drawable: Drawable): Bitmap {
            // Requires a positive intrinsic width and height, because createBitmap throws for zero
            // or negative sizes, such as the -1 a drawable without an intrinsic size reports.
            val w = drawable.intrinsicWidth
            val h = drawable.intrinsicHeight
            // RGB_565 stores 16 bits per pixel and has no alpha channel, so transparent parts of
            // the drawable do not stay transparent.
            val config = Bitmap.Config.RGB_565
            // 建立对应的bitmap
            val bitmap = Bitmap.createBitmap( w, h, config)
            // 建立对应的bitmap的画布
            val canvas = Canvas(bitmap)
            // Drawables paint into their bounds, so setting them to the full bitmap size makes the
            // image fill the whole bitmap.
            drawable.setBounds(0, 0, w, h)
            // 把drawable内容画到画布中
            drawable.draw(canvas)
            // Detaches the bitmap from the canvas; the bitmap keeps the drawn pixels and is
            // returned.
            canvas.setBitmap(null)
            return bitmap
        }
        /**
         * drawaBle　转化为bitmap
         *
         * @param drawable
         * @return
         */
        fun drawableToBitampLine(drawable: Drawable): Bitmap {
            val w = drawable.intrinsicWidth
            val h = drawable.intrinsicHeight
            // Differs from drawableToBitamp only in ARGB_8888, which keeps alpha at 32 bits per
            // pixel.
            val config = Bitmap.Config.ARGB_8888
            // 建立对应的bitmap
            val bitmap = Bitmap.createBitmap(w, h, config)
            // 建立对应的bitmap的画布
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, w, h)
            // 把drawable内容画到画布中
            drawable.draw(canvas)
            return bitmap
        }

        /**
         * 打开本地图片
         * @param path
         * @return
         */
        fun openImage(path: String?): Bitmap? {
            // Stays null when the file cannot be opened or read, or when decodeStream cannot
            // decode its contents.
            var bitmap: Bitmap? = null
            try {
                val bis = BufferedInputStream(FileInputStream(path))
                bitmap = BitmapFactory.decodeStream(bis)
                bis.close()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return bitmap
        }

        /**
         * 读取assets图片
         *
         * @param context
         * @param fileName
         * @return
         */
        fun getFromAssets(context: Context, fileName: String): Bitmap {
            val assetManager = context.assets
            try {
                val inputStream = assetManager.open(fileName)
                // use closes the asset stream even if decoding throws.
                return inputStream.use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                e.printStackTrace()
                // On any failure a 1x1 ARGB_8888 bitmap is returned, so callers always get a
                // non-null Bitmap.
                return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            }

        }
        /**
         * bitmap转rawdata
         */
        fun toRawData(bitmap: Bitmap): ByteArray {
            // Sized for 4 bytes per pixel, e.g. a 100x50 bitmap gives a 20000-byte buffer,
            // matching the ARGB_8888 layout.
            val buffer = ByteBuffer.allocate(bitmap.width * bitmap.height * 4)
            bitmap.copyPixelsToBuffer(buffer)
            val arr = buffer.array()
            // clear only resets the buffer's position and limit; the array returned above still
            // holds the copied pixels.
            buffer.clear()
            return arr
        }

        /**
         * 根据url获取Bitmap对象
         *
         * @param netUrl
         * @return
         */
        fun getBitmap(netUrl: String?, context: Context): Bitmap {
            try {
                val url = URL(netUrl)
                val connection = url.openConnection() as HttpURLConnection
                connection.connectTimeout = 5 * 1000
                connection.requestMethod = "GET"
                // Only HTTP 200 is decoded; any other status falls back to the app_logo resource.
                if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                    val inputstream = connection.inputStream
                    val bitmap = inputstream.use { BitmapFactory.decodeStream(it) }
                    connection.disconnect()
                    // If the body is not a decodable image the !! throws, which the catch below
                    // turns into the logo fallback.
                    return bitmap!!
                } else {
                    val bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.app_logo)
                    val baos = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                    return bitmap!!
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Reached for a null or malformed URL, connection or read errors, and failed
                // decodes; each yields the app_logo bitmap.
                val bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.app_logo)
                val baos = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                return bitmap!!
            }
        }
        /**
         * 图片按比例大小压缩方法（根据Bitmap图片压缩）
         *
         * @param bitMap
         * @return
         */
        private fun imageZoom(bitMap: Bitmap): Bitmap {
            //图片允许最大空间   单位：KB
            val maxSize = 128.0
            //将bitmap放至数组中，意在bitmap的大小（与实际读取的原文件要大）
            val baos = ByteArrayOutputStream()
            // The size check uses the JPEG encoding at quality 100 as its estimate, not the
            // bitmap's in-memory size.
            bitMap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            val b = baos.toByteArray()
            //将字节换成KB
            val kb = b.size / 1024.0
            //判断bitmap占用空间是否大于允许最大空间  如果大于则压缩 小于则不压缩
            if (kb > maxSize) {
                //获取bitmap大小 是允许最大大小的多少倍
                val mid = kb / maxSize
                //开始压缩
                //获取bitmap的宽与高
                val wide = bitMap.width.toDouble()
                val high = bitMap.height.toDouble()
                //压缩尺寸计算
                val i = Math.sqrt(mid)
                // Dividing both sides by the square root of the ratio shrinks the area by the
                // ratio itself, e.g. 512 KB gives mid 4 and i 2, so 800x600 becomes 400x300.
                val w = wide / i
                val h = high / i
                //压缩尺寸
                return zoomImage(bitMap, w, h)
            } else {
                return bitMap
            }
        }

        fun zoomImage(bgimage: Bitmap, newWidth: Double,
                      newHeight: Double): Bitmap {
            // 获取这个图片的宽和高
            val width = bgimage.width.toFloat()
            val height = bgimage.height.toFloat()
            // 创建操作图片用的matrix对象
            val matrix = Matrix()
            // 计算宽高缩放率
            val scaleWidth = newWidth.toFloat() / width
            // Scale factors are target over current size, e.g. newWidth 400 on an 800-wide image
            // gives 0.5; width and height are scaled independently.
            val scaleHeight = newHeight.toFloat() / height
            // 缩放图片动作
            matrix.postScale(scaleWidth, scaleHeight)
            // Uses the whole source region with the scaling matrix; the final true enables
            // filtering so the scaled result is smoothed.
            return Bitmap.createBitmap(bgimage, 0, 0, width.toInt(),
                    height.toInt(), matrix, true)
        }
        /**
         * 从网络获取图片
         *
         * @param netUrl
         * @param context
         * @return
         */
        fun getGuideBitmap(netUrl: String?, context: Context): Bitmap {
            var inputstream: InputStream? = null
            try {
                val url = URL(netUrl)
                val connection = url.openConnection() as HttpURLConnection
                connection.connectTimeout = 5 * 1000
                connection.requestMethod = "GET"
                // Skips cached responses and lets HttpURLConnection follow redirects on its own.
                connection.useCaches = false
                connection.instanceFollowRedirects = true
                if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                    inputstream = connection.inputStream
                    val bitmap = BitmapFactory.decodeStream(inputstream)
                    // Always scaled to 24x24 whatever the aspect ratio, e.g. a 48x96 image gets
                    // factors 0.5 and 0.25.
                    return zoomImage(bitmap!!, 24.0, 24.0)
                } else {
                    // A non-200 status returns the shared placeholder from getBdWhile rather than
                    // the app logo used by the two-argument getBitmap.
                    return getBdWhile(context)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return getBdWhile(context)
            } finally {
                // Runs on every path; an exception from close is swallowed so it cannot replace
                // the value being returned.
                if (inputstream != null) {
                    try {
                        inputstream.close()
                    } catch (e: Exception) {
                    }

                }
            }
        }

        /**
         * 从网络获取图片
         *
         * @param netUrl
         * @param context
         * @param name
         * @param filename bdwhile bd0
         * @return
         */
        fun getBitmap(netUrl: String?, context: Context, name: String, filename: String): Bitmap? {
            var inputstream: InputStream? = null
            try {
                // SSLHttpsUtils.init is called before the URL is opened, on every call.
                SSLHttpsUtils.init()
                val url = URL(netUrl)
                val connection = url.openConnection() as HttpURLConnection
                connection.connectTimeout = 5 * 1000
                connection.requestMethod = "GET"
                connection.useCaches = false
                connection.instanceFollowRedirects = true
                if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                    inputstream = connection.inputStream
                    val bitmap = BitmapFactory.decodeStream(inputstream)
                    // An empty filename skips caching; otherwise name "a" with filename "bd0" is
                    // written to filesDir/tileCache/bd0/a.png.
                    if (filename.length > 0) {
                        saveBitmap(bitmap!!, name + ".png", filename, context)
                    }
                    // Can return null only when filename is empty and decoding fails; with a
                    // non-empty filename the !! above throws and the catch returns the
                    // placeholder.
                    return bitmap
                } else {
                    return getBdWhile(context)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return getBdWhile(context)
            } finally {
                if (inputstream != null) {
                    try {
                        inputstream.close()
                    } catch (e: Exception) {
                    }

                }
            }
        }

        fun getBdWhile(context: Context): Bitmap {
            var bitmap: Bitmap
            // Fixed location of the placeholder, inside the same tileCache tree that saveBitmap
            // writes to.
            val path = context.filesDir.toString() + "/tileCache/bd0/bdwhile0.png"
            val fileOpen = File(path)
            if (fileOpen.exists()) {
                bitmap = BitmapFactory.decodeFile(path)
            } else {
                // A fresh ARGB_8888 bitmap has every pixel zero, i.e. fully transparent; saving it
                // lets later calls load the file instead of creating it again.
                bitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888)
                saveBitmap(bitmap, "bdwhile0.png", "bd0", context)
            }
            return bitmap
        }

        private fun saveBitmap(bm: Bitmap, name: String, fileNmae: String, context: Context) {

            val fileDir = context.filesDir.toString() + "/tileCache/" + fileNmae + "/"

            // fileIsExist also creates the directory when missing; the write is skipped only if
            // that creation fails.
            val exist = fileIsExist(fileDir)
            if (exist) {
                val file = File(fileDir, name)
                try {
                    val out = FileOutputStream(file)
                    // PNG is lossless, so the encoder ignores the quality value 80.
                    bm.compress(Bitmap.CompressFormat.PNG, 80, out)
                    out.flush()
                    out.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }

        }

        fun fileIsExist(fileName: String): Boolean {
            val file = File(fileName)
            var exists = file.exists()
            if (!exists) {
                // mkdirs also creates missing parent directories and returns false if it cannot
                // create the path, so the result means the directory exists afterwards.
                exists = file.mkdirs()
            }
            return exists

        }
    }

}
