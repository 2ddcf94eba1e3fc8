/*
 * Keeps downloaded resource files in a "researchResources" folder under the disk cache path, using
 * the same string both as the download URL and as the relative file path. getResources looks for a
 * local copy first and downloads only when none is found. Both lookup and saving go through
 * resourceFile, which returns null for any path that resolves outside that folder. The download
 * runs asynchronously through OkHttp, so getResources returns before the file is written.
 */
package com.talmeren.walkman.lding.widget.research

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object ResearchResourcesLocationUtil {

    /**
     * 本地没有缓存时下载
     */
    fun getResources(url: String, context: Context) {
        // Null here covers both a missing file and a path outside the folder; in the second case
        // setResourcesToLocal repeats the check and returns early.
        val rs = getResourcesFromLocal(url, context)
        rs ?: setResourcesToLocal(url, context)
    }

    /**
     * 获取
     */
    fun getResourcesFromLocal(url: String?, mContext: Context): File? {
        val f = resourceFile(url, mContext) ?: return null
        // Only existence is checked, so a file still being written by a running download already
        // counts as present.
        return if (!f.exists()) null else f
    }

    /**
     * 缓存目录内的文件，超出缓存目录时返回 null
     */
    private fun resourceFile(url: String?, mContext: Context): File? {
        val dir = LocalCacheUtils.getDiskCachePath(mContext) + "/" + "researchResources"
        // The url is appended as a relative path, so "a/b.ttf" maps to researchResources/a/b.ttf;
        // a null url is concatenated as the text "null".
        val f = File(dir + "/" + url)
        return try {
            // Canonical paths resolve ".." and symlinks, so "../x" lands outside the base and
            // fails the check; the trailing separator keeps a sibling such as "researchResourcesX"
            // from matching.
            val basePath = File(dir).canonicalPath
            if (f.canonicalPath.startsWith(basePath + File.separator)) f else null
        } catch (e: IOException) {
            null
        }
    }

    /**
     * 存储
     */
    private fun setResourcesToLocal(url: String, mContext: Context) {
        try {
            val f = resourceFile(url, mContext) ?: return
            // Creating the parent folders lets urls with slashes map to nested folders.
            val tf: File = f.parentFile
            if (!tf.exists()) {
                tf.mkdirs()
            }
            saveResourcesToLocal(url, f)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 下载
     */
    private fun saveResourcesToLocal(url: String, file: File) {
        val builder = OkHttpClient.Builder()
            .connectTimeout(200, TimeUnit.SECONDS)//设置超时时间
            .writeTimeout(100, TimeUnit.SECONDS)//设置写入超时时间
            .readTimeout(100, TimeUnit.SECONDS)// 设置读取超时时间
        val request = Request.Builder()//创建Request 对象。
            .url(url)
            .build()
        builder.build()
            .newCall(request)//得到Call 对象
            .enqueue(object : Callback {
                override fun onResponse(call: Call, response: Response) {
                    // Nothing is written for a non-success status, so a later getResources call
                    // downloads again.
                    if (!response.isSuccessful) {
                        response.close()
                        return
                    }
                    var inputStream: InputStream? = null
                    val buf = ByteArray(2048)
                    var fos: FileOutputStream? = null
                    try {
                        inputStream = response.body!!.byteStream()
                        // Opening the stream truncates any existing file at this path.
                        fos = FileOutputStream(file)
                        var read: Int
                        while (inputStream.read(buf).also { read = it } != -1) {
                            fos.write(buf, 0, read)
                        }
                        fos.flush()
                    } catch (e: Exception) {
                        // A failed copy deletes the partial file so getResourcesFromLocal will not
                        // return it.
                        file.delete()
                    } finally {
                        try {
                            inputStream?.close()
                            fos?.close()
                        } catch (e: IOException) {
                        }
                    }
                }

                // A network failure leaves no file behind, so the next getResources call retries.
                override fun onFailure(call: Call, e: IOException) {
                }
            })
    }

}
