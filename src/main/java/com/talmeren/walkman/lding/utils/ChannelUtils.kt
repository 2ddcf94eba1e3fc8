package com.talmeren.walkman.lding.utils

import android.content.Context
import android.content.pm.PackageManager

object ChannelUtils {

    /**
     * The distribution channel written in the manifest's "CHANNEL" meta-data, or null.
     */
    fun getChannel(context: Context): String? {
        return try {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            info.metaData?.get("CHANNEL")?.toString()
        } catch (e: Exception) {
            null
        }
    }
}
