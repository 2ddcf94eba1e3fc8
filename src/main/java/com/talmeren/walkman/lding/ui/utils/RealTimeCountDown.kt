/*
 * Reports a countdown to a wall-clock target through callbacks. start either finishes at once,
 * sends a single day-count update for targets more than 24 hours away, or runs a one-second
 * CountDownTimer. An observer on the given lifecycle calls stop when the owner is destroyed, so
 * the timer does not outlive it.
 */
package com.talmeren.walkman.lding.ui.utils

import android.os.CountDownTimer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.math.ceil

class RealTimeCountDown(
    private val lifecycle: Lifecycle,
    val onTimeUpdate: (day: Int, hours: Int, minutes: Int, seconds: Int) -> Unit,
   val  onFinishing: () -> Unit
) {

    private var countDownTimer: CountDownTimer? = null
    private val MAX_COUNTDOWN = 24 * 60 * 60 * 1000L // 最大24小时，单位毫秒

    init {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                stop()
            }
        })
    }

    fun start(targetTime: Long) {
        val currentTime = System.currentTimeMillis()
        val timeRemaining = targetTime - currentTime

        if (timeRemaining <= 0) {
            onFinishing()
            return
        }

        //设置1天倒计时的界面，1天以内才进行倒计时
        if (timeRemaining > MAX_COUNTDOWN) {
            // Example: 1.5 days left is 129,600 s, and 129,600 / 86,400.0 = 1.5 rounds up to 2;
            // hours is -1 only in this case, and no timer runs.
            val days = ceil(timeRemaining / 1000 / (60 * 60 * 24.0)).toInt()
            onTimeUpdate(days, -1, 0, 0)
            return
        }
        countDownTimer = object : CountDownTimer(timeRemaining, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Example: 3,725 s left gives 0 days, 1 hour, 2 minutes and 5 seconds; days is
                // non-zero only at exactly 24 hours.
                val total=millisUntilFinished/1000
                val days=(total /(24*60*60)).toInt()
                val hours =((total % (24*60*60)) / (60*60)).toInt()
                val minutes = ((total % (60*60)) / 60).toInt()
                val seconds = (total % 60).toInt()
                onTimeUpdate(days,hours, minutes, seconds)
            }

            override fun onFinish() {
                onFinishing()
            }
        }.start()
    }

    fun stop() {
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
