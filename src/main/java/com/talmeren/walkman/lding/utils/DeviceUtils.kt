package com.talmeren.walkman.lding.utils

import android.annotation.SuppressLint
import android.provider.Settings
import com.talmeren.walkman.library.load.conn.LoadingApp
import java.util.UUID

object DeviceUtils {

    /**
     * An id of this installation: the Android id, or a random id kept in the KV store when the
     * system gives none.
     */
    @SuppressLint("HardwareIds")
    fun getDeviceId(): String {
        val androidId = Settings.Secure.getString(LoadingApp.context.contentResolver, Settings.Secure.ANDROID_ID)
        if (!androidId.isNullOrEmpty()) return androidId
        val kv = KVUtils.getInstance() ?: return ""
        var id = kv.getString("DEVICE_ID", "")
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "")
            kv.putString("DEVICE_ID", id)
        }
        return id
    }
}
