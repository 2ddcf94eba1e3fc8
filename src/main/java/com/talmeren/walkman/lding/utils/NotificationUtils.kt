/*
 * Returns a Notification.Builder on a low-importance guide channel, with the title, text, small
 * icon and current time already set. The caller adds anything else and builds the notification.
 */
package com.talmeren.walkman.lding.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import androidx.annotation.RequiresApi
import com.talmeren.walkman.R

/**
 * Builds notifications on the app's own channel (Android O and later need one).
 */
class NotificationUtils(base: Context) : ContextWrapper(base) {

    companion object {
        private const val CHANNEL_ID = "walkman_guide"
        private const val CHANNEL_NAME = "自动导览"
    }

    /**
     * Both NotificationChannel and this Builder constructor exist only from API 26, so callers
     * must check the version first.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun getAndroidChannelNotification(title: String, content: String): Notification.Builder {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel is created on every call; re-creating an existing channel id adds no second
        // channel.
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW)
        )
        return Notification.Builder(applicationContext, CHANNEL_ID)
            .setContentTitle(title)
            .setContentText(content)
            .setSmallIcon(R.mipmap.app_logo)
            .setWhen(System.currentTimeMillis())
    }
}
