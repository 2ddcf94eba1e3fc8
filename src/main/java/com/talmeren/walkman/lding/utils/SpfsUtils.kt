package com.talmeren.walkman.lding.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Values kept in the "walkman_spfs" SharedPreferences file, such as the ACCESS_TOKEN of the logged
 * in user.
 */
object SpfsUtils {

    private fun preferences(context: Context): SharedPreferences {
        return context.applicationContext.getSharedPreferences("walkman_spfs", Context.MODE_PRIVATE)
    }

    fun write(context: Context, key: String, value: String?) {
        preferences(context).edit().putString(key, value).apply()
    }

    fun readString(context: Context, key: String): String? {
        return preferences(context).getString(key, null)
    }

    fun remove(context: Context, key: String) {
        preferences(context).edit().remove(key).apply()
    }
}
