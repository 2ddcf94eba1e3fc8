/*
 * Home-screen widget receiver that turns taps on its buttons into control broadcasts for the music
 * service. The update, enable and disable callbacks do nothing. All of the work is in onReceive,
 * which flags MusicService.notification, reads the tapped button's drawable id from the intent
 * data and maps it to a numeric command. sendBroadcastOnCommand wraps that command in an intent
 * with a fixed action, adds the current track number for some commands, and sends it from the
 * application context.
 */
package com.talmeren.walkman.lding.music.notification

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.google.android.exoplayer2.R
import com.vise.log.ViseLog

/**
 * Implementation of App Widget functionality.
 */
class JalMusicWidget : AppWidgetProvider() {
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
    }

    override fun onEnabled(context: Context) {
    }

    override fun onDisabled(context: Context) {
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        MusicService.notification = true
        if (intent.hasCategory(Intent.CATEGORY_ALTERNATIVE)) {
            val uri = intent.data

            // 按钮的资源 id 通过 data 传入
            when (Integer.parseInt(uri!!.schemeSpecificPart)) {
                R.drawable.exo_controls_play,R.drawable.exo_controls_pause->{
                    // For example, status 1 sends command 3, and status 2 falls to else and sends
                    // 0.
                    when (MusicService.current_status) {//当前状态
                        0 -> sendBroadcastOnCommand(1)
                        1 -> sendBroadcastOnCommand(3)
                        else -> sendBroadcastOnCommand(0)
                    }
                }
                androidx.media3.ui.R.drawable.exo_icon_next
                -> {
                    sendBroadcastOnCommand(55)
                }
                androidx.media3.ui.R.drawable.exo_icon_previous
                -> {
                    sendBroadcastOnCommand(4)
                }
            }
        }
    }

    private fun sendBroadcastOnCommand(command: Int) {
        val intent = Intent("MusicService.ACTTION_CONTROL.MUSICWALK")
        intent.putExtra("command", command)
        // Only commands 0, 55, 4 and 5 carry the track number, so command 0 from the play branch
        // includes it while 1 and 3 don't.
        if (command == 0 || command == 55 || command == 4 || command == 5) {
            intent.putExtra("number", MusicService.current_number)
            ViseLog.d("music-----: sendBroadcast:下一首 number: ${MusicService.current_number}")
        }
        LoadingApp.context.sendBroadcast(intent)
    }
}
