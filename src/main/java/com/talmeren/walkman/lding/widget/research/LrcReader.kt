/*
 * Parses LRC lyric files into LrcModel entries, reading them from a "researchLrc" disk cache when
 * present. On a cache miss, getLrc starts an asynchronous OkHttp download into the cache and
 * meanwhile reads the lyrics directly from the URL. Each line is matched for [mm:ss.xx] tags, and
 * every tag yields one entry appended to the caller's list. A shared instance is created lazily
 * through the companion.
 */
package com.talmeren.walkman.lding.widget.research

import android.content.Context
import com.vise.log.ViseLog
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.URL
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class LrcReader {


    /**
     * Appends to lrcData rather than replacing it, so callers must pass an empty list to avoid
     * duplicates. The text is decoded as GBK, both from the cache and from the network.
     */
    fun getLrc(url:String ,lrcData:ArrayList<LrcModel>, context: Context){
        var inputStream = getLrcFromLocal(url,context) ?: run {
            // The download is only enqueued here, so this first read still comes from the network
            // and only a later call can hit the cache.
            setLrcToLocal(url,context)
            URL(url).openStream()
        }
        val reader = BufferedReader(InputStreamReader(inputStream,"gbk"))
        var line: String? = null

        try {
            while (reader.readLine().also { line = it } != null) {
                //处理每一行歌词
                parseLine(line.toString(),lrcData)
            }
            inputStream!!.close()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                inputStream!!.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 对每一行歌词进行处理
     * @param line 读取到每一行歌词
     */
    private fun parseLine(line: String,lrcData:ArrayList<LrcModel>) {
        //创建一个正则的模板对象，指定正则的规则
        val pattern = Pattern.compile("\\[(\\d{2}:\\d{2}\\.\\d{2})\\]")
        //获取正则表达式匹配器对象（拿着line这行文本和这个模板进行匹配）
        val matcher = pattern.matcher(line)

        //loop:如果匹配成功，就返回true
        while (matcher.find()) {
            //获取当前符合模板的时间文本
            val group = matcher.group()
            // A line with two tags, such as "[00:10.00][00:20.00]hi", yields two entries that
            // share the text "hi".
            val lrcModel = LrcModel()
            //解析时间: [01:36.90]
            val currentTime = parseTime(group) / 1000
            // Stored in whole seconds: [01:36.90] gives 60000 + 36000 + 900 = 96900 ms, and
            // integer division by 1000 gives 96.
            lrcModel.currentTime = currentTime
            //解析文本  通过截取字符串 (截掉匹配到的时间之后的文本)
            val currentContent = pattern.matcher(line).replaceAll("")
            // Every matching tag is removed from the line, so the text contains no timestamps; the
            // regex needs exactly two digits in each field.
            lrcModel.currentContent = currentContent
            ViseLog.e(lrcModel.currentContent+"-----"+lrcModel.currentTime)
            lrcData.add(lrcModel)
        }
    }

    /**
     * 解析每行上面的时间
     * @param time [01:36.90]
     */
    private fun parseTime(time: String): Int {
        //手动截取字符串，获取时间(取出两边的括号)
        val substring = time.substring(1, time.length - 1)
        //通过冒号分隔，把01:36.90转成数组: [01,36.90]
        val split = substring.split(":")
        //把01转成整数01
        val minute = split[0].toInt()
        //把36.90转为数组:[36,90]
        val split1 = split[1].split(".")
        val second = split1[0].toInt()
        val mil = split1[1].toInt()

        // Hundredths are multiplied by 10 to get milliseconds, so ".90" adds 900.
        return minute * 1000 * 60 + second * 1000 + mil * 10
    }


    private fun getLrcFromLocal(url: String, mContext: Context): InputStream? {
        val file = File(LocalCacheUtils.getDiskCachePath(mContext) + "/" + "researchLrc" + "/" + url)
        return if (file.exists()) {
            FileInputStream(file)
        } else null
    }

    /**
     * Exceptions while creating the folders are swallowed, leaving lyrics uncached but still
     * readable from the network.
     */
    private fun setLrcToLocal(url: String, mContext: Context) {
        try {
            val file = File(LocalCacheUtils.getDiskCachePath(mContext) + "/" + "researchLrc" + "/" + url)
            val parentFile = file.parentFile
            if (!parentFile.exists()){
                parentFile.mkdirs()
            }
            saveLrcToLocal(url,file)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun saveLrcToLocal(url: String,file:File){
        val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS) //设置超时时间
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build()
        val request: Request = Request.Builder().url(url).build()
        // Runs on the OkHttp thread after getLrc has returned, and network failures are ignored.
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {}
            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful) {
                    response.close()
                    return
                }
                var iss: InputStream? = null
                val buf = ByteArray(2048)
                var len = 0
                var fos: FileOutputStream? = null
                try {
                    iss = response.body!!.byteStream()
                    fos = FileOutputStream(file)
                    while (iss.read(buf).also { len = it } != -1) {
                        fos.write(buf, 0, len)
                    }
                    fos.flush()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Deleting the partial file stops getLrcFromLocal from later reading a
                    // truncated cache entry.
                    file.delete()
                } finally {
                    try {
                        iss?.close()
                        fos?.close()
                    } catch (e: IOException) {
                    }
                }
            }
        })
    }

    companion object {
        /**
         * The getter creates a LrcReader on first access, so assigning null makes the next read
         * build a new one.
         */
        var instance:LrcReader? = null
            set(value) {
                field=value
            }
            get() {
                if (field == null) {
                    field = LrcReader()
                }
                return field
            }
    }
}
