/*
 * Counts down the given duration without acting on ticks, and when it finishes posts an
 * EventMessage with code 50 to the default EventBus for subscribers.
 */
package com.talmeren.walkman.lding.widget.research

import android.content.Context
import android.os.CountDownTimer
import com.talmeren.walkman.lding.config.event.EventMessage
import org.greenrobot.eventbus.EventBus

class CountTimer(
    millisInFuture: Long,
    countDownInterval: Long,
    private val context: Context
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
    }

    // 倒计时结束时发送事件 50
    override fun onFinish() {
        EventBus.getDefault().post(EventMessage(50.toShort()))
    }
}
