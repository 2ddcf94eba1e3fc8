/*
 * Reacts to each change on the content it observes by writing a log line and posting
 * EventMessage(0) to the default EventBus, so that subscribers can respond.
 */
package com.talmeren.walkman.lding.ui

import android.database.ContentObserver
import com.talmeren.walkman.lding.config.event.EventMessage
import com.vise.log.ViseLog
import org.greenrobot.eventbus.EventBus

class GpsSettingObserver : ContentObserver(null) {
    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        ViseLog.e("我切换了定位服务")
        EventBus.getDefault().post(EventMessage(0))
    }
}
