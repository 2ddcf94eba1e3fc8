/*
 * Reads a text file from the app's assets into a single string, as AreaPickerHelper does for its
 * JSON area data.
 */
package com.talmeren.walkman.lding.utils

import android.content.Context
import android.content.res.AssetManager
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

/**
 * desc   : 读取assets下的文件工具
 */
object AssetsUtil {
    /**
     * 将assets中的json数据转换成字符串
     * @param context
     * @param fileName 文件名
     * @return 字符串
     */
    fun getJsonFromAssets(context: Context, fileName: String): String {
        val stringBuilder = StringBuilder()
        try {
            //获取assets资源管理器
            val assetManager: AssetManager = context.assets
            //通过管理器打开文件并读取
            val bf = BufferedReader(
                InputStreamReader(
                    assetManager.open(fileName)
                )
            )
            var line: String?
            while (bf.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
            bf.close()
        } catch (e: IOException) {
            // On an IOException, such as a missing file, the stack trace is printed and whatever
            // was read up to that point is returned, possibly nothing.
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }
}
