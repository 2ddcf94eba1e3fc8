/*
 * Shows an ongoing music-control notification built from a custom RemoteViews layout, and keeps
 * its play/pause button, cover and title in step with MusicService. updateNotification is the
 * entry point. Its first call runs initNotification, which creates the channel, layout, button
 * broadcasts and Notification. Later calls only edit the stored RemoteViews and post again under
 * the same id, which replaces the shown notification. Button taps go out as broadcasts carrying
 * NOTIFICATION_ACTION and an int button type.
 */
package com.talmeren.walkman.lding.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.talmeren.walkman.MainActivity
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.music.service.MusicService

class MusicNotificationHelper {
    companion object {
        /**
         * A fixed id, so each notify call replaces the earlier notification instead of adding a
         * second one.
         */
        private const val NOTIFICATION_ID = 2
        private const val CHANNEL_ID = "walkman"
        private const val CHANNEL_NAME = "旅途随身听"
        /**
         * These are public and mutable; each button intent reads the action and the extra key from
         * them when the intent is built.
         */
        var NOTIFICATION_ACTION = "notification_action"
        var NOTIFICATION_BTN_STATE = "notification_btn_state"

    }

    /**
     * Both stay null until initNotification runs, and updateNotification treats a null
     * notification as not yet set up.
     */
    private var remoteViews: RemoteViews? = null
    private var notification: Notification? = null
    private fun initNotification(context: Context) {
        var channel: NotificationChannel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)
            context.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
        // Tapping the notification body opens MainActivity; FLAG_IMMUTABLE is required on Android
        // 12 and later.
        val pi = PendingIntent.getActivity(context, 0, Intent(context, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE)
        remoteViews = RemoteViews(context.packageName, com.talmeren.walkman.R.layout.music_notification_control)
        remoteViews!!.setTextViewText(R.id.tv_music_name, MusicService.getSong()?.markerName + "")
        remoteViews!!.setOnClickPendingIntent(R.id.iv_pre_music, getPendingIntent(context, 4))
        // This starts as type 0; updateNotification later swaps it for type 1, 3 or 0 according to
        // the playback status.
        remoteViews!!.setOnClickPendingIntent(R.id.iv_play_pause, getPendingIntent(context, 0))
        remoteViews!!.setOnClickPendingIntent(R.id.iv_next_music, getPendingIntent(context, 55))
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
        // setOngoing stops the user from swiping the notification away, and setContent makes the
        // custom layout the whole body.
        builder.setSmallIcon(com.talmeren.walkman.R.mipmap.ic_black_logo)
            .setContent(remoteViews)
            .setOngoing(true)
            .setContentIntent(pi)
        notification = builder.build()
        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.notify(NOTIFICATION_ID, notification!!)
    }

    /**
     * Each button gets its own request code (2, 1, 3); the play/pause types 0, 1 and 3 share 2.
     * The intents differ only in extras, which do not tell PendingIntents apart, so a shared code
     * would let FLAG_UPDATE_CURRENT overwrite one button's type with another's. Only types 0, 1,
     * 3, 4 and 55 produce an intent; any other type returns null.
     */
    private fun getPendingIntent(context: Context, type: Int): PendingIntent? {
        var pi: PendingIntent? = null
        val intent = Intent()
        intent.action = NOTIFICATION_ACTION
        val bundle = Bundle()
        bundle.putInt(NOTIFICATION_BTN_STATE, type)
        intent.putExtras(bundle)
        when (type) {
            0, 1, 3 -> {
                pi = PendingIntent.getBroadcast(context, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            }

            4 -> {
                pi = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            }

            55 -> {
                pi = PendingIntent.getBroadcast(context, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            }
        }
        return pi
    }

    /**
     * Relies on remoteViews and notification set by initNotification, which runs first if it
     * never ran. Changes to remoteViews show only through the notify call at the end.
     */
    fun updateNotification(context: Context, poster: Bitmap?) {
        if (notification == null) {
            initNotification(context)
        }
        // 根据播放状态切换播放/暂停按钮的点击动作和图标
        when (MusicService.current_status) {
            0 -> {
                remoteViews?.setOnClickPendingIntent(R.id.iv_play_pause, getPendingIntent(context, 1))
            }

            1 -> {
                remoteViews?.setOnClickPendingIntent(R.id.iv_play_pause, getPendingIntent(context, 3))
            }

            else -> {
                remoteViews?.setOnClickPendingIntent(R.id.iv_play_pause, getPendingIntent(context, 0))
            }
        }
        // The icon is chosen apart from the action: statuses 1 and 3 show the play icon, and every
        // other status shows pause. For example, status 1 shows play and a tap sends type 3, while
        // status 3 also shows play but a tap sends type 0.
        if (MusicService.current_status == 1 || MusicService.current_status == 3) {
            remoteViews?.setImageViewResource(R.id.iv_play_pause, androidx.media3.ui.R.drawable.exo_icon_play)
        } else {
            remoteViews?.setImageViewResource(R.id.iv_play_pause, androidx.media3.ui.R.drawable.exo_icon_pause)
        }
        if (poster != null) {
            remoteViews?.setImageViewBitmap(R.id.tv_music_img, poster)
        } else {
            // With no poster, the placeholder album image is decoded from resources again on every
            // call.
            remoteViews?.setImageViewBitmap(R.id.tv_music_img,  BitmapFactory.decodeResource(context.resources, R.drawable.album_empty))
        }
        remoteViews?.setTextViewText(R.id.tv_music_name, MusicService.getSong()?.markerName)
        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.notify(NOTIFICATION_ID, notification!!)
    }
}
