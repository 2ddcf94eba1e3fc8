package com.talmeren.walkman.lding.utils

import android.os.CountDownTimer
import android.widget.TextView

/**
 * Counts down on the "get code" button: it is disabled and shows the seconds left, then it is
 * enabled again with "重新获取".
 */
class CountDownTimerUtils(
    private val textView: TextView,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        textView.isClickable = false
        textView.isEnabled = false
        textView.text = "${millisUntilFinished / 1000}s后重新获取"
    }

    override fun onFinish() {
        textView.isClickable = true
        textView.isEnabled = true
        textView.text = "重新获取"
    }
}
