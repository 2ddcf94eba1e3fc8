/*
 * onStartCommand builds an ongoing notification and uses it to make the service a foreground
 * service. onDestroy takes the service out of the foreground, and its notification with it.
 */
package com.talmeren.walkman.library.service

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.utils.NotificationUtils

/**
 * Keeps the app in the foreground, with its notification, while a self-driving route is being
 * navigated, so the location keeps coming in the background.
 */
class ForegroundService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // From Android O the notification is built through NotificationUtils' channel builder.
        val notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationUtils(this).getAndroidChannelNotification("旅途随身听", "正在为您导航").setOngoing(true).build()
        } else {
            @Suppress("DEPRECATION")
            Notification.Builder(this).setContentTitle("旅途随身听").setContentText("正在为您导航")
                .setSmallIcon(R.mipmap.app_logo).setOngoing(true).build()
        }
        // From Android Q the foreground service is also declared as being of the location type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
        // If the system kills the service, it stays stopped until it is started again.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }

    private companion object {
        /**
         * startForeground does not accept 0 as an id, and the same id is reused on every start.
         */
        const val NOTIFICATION_ID = 1001
    }
}
