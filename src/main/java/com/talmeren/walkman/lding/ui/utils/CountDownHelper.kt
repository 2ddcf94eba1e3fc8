/*
 * Runs a one-second countdown on the main thread, showing the remaining time as HH:MM:SS in the
 * TextView and calling onFinish at zero. One Runnable reposts itself through a main-looper
 * Handler; start and stop cancel any pending run first. Each tick also saves the remaining seconds
 * through KVUtils.
 */
package com.talmeren.walkman.lding.ui.utils

import android.os.Handler
import android.os.Looper
import android.widget.TextView
import com.talmeren.walkman.lding.utils.KVUtils

class CountDownHelper(private val tvTime: TextView,private val onFinish: () -> Unit = {}) {

    companion object {
        private const val DEFAULT_TOTAL_SECOND = 2 * 60 * 60 // 默认倒计时时长：2小时
    }

    private var totalSecond = DEFAULT_TOTAL_SECOND
    private val handler = Handler(Looper.getMainLooper())
    private val countDownTask = object : Runnable {
        override fun run() {
            // At zero the task shows 00:00:00, calls onFinish and stops reposting itself.
            if (totalSecond <= 0) {
                tvTime.text = "00:00:00"
                onFinish()
                return
            }
            // The first tick runs immediately, so start(10) shows 00:00:09 straight away.
            totalSecond--
            // 保存剩余秒数
            KVUtils.getInstance()!!.putInt("home_popup_time",totalSecond)
            tvTime.text = formatCountTime(totalSecond)
            handler.postDelayed(this, 1000)
        }
    }

    // 启动倒计时
    fun start(time: Int = DEFAULT_TOTAL_SECOND) {
        handler.removeCallbacks(countDownTask)
        totalSecond=time
        handler.post(countDownTask)
    }
    // 停止倒计时
    fun stop() {
        handler.removeCallbacks(countDownTask)
    }

    // 重置倒计时
    fun reset(time: Int = DEFAULT_TOTAL_SECOND) {
        stop()
        totalSecond = time
        // Only the display and the counter change; the countdown resumes only after start is
        // called.
        tvTime.text = formatCountTime(time)
    }

    // 时间格式化工具方法
    private fun formatCountTime(totalSecond: Int): String {
        // For example, 3725 seconds gives h=1, m=2, s=5 and shows 01:02:05.
        val h = totalSecond / 3600
        val m = (totalSecond % 3600) / 60
        val s = totalSecond % 60
        return String.format("%02d:%02d:%02d", h, m, s)
    }

}
