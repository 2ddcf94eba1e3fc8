/*
 * Forwards each received broadcast Intent to the default EventBus inside a MusicEvent.
 */
package com.talmeren.walkman.lding.config.music

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import org.greenrobot.eventbus.EventBus

class MusicBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Only musicIntent is set here, so code stays at its default of -1.
        EventBus.getDefault().post(MusicEvent(musicIntent = intent))
    }

}
