/*
 * Counts down on tvDownTimer once per second, showing countdownSeconds plus one labels and ending
 * at 0S.
 */
package com.talmeren.walkman.lding.ui.research

import kotlinx.coroutines.delay

internal suspend fun ResearchAnswerActivity.sendMessageCountdown(countdownSeconds: Int) {
    for (i in countdownSeconds downTo 0) {
        tvDownTimer.text = "${i}S"
        delay(1000)
    }
}
