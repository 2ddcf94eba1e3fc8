package com.talmeren.walkman.lding.ui.ai

import com.vise.log.ViseLog
import kotlinx.coroutines.delay

// Counts one tick per second while recording and ends the recording after 60 ticks.
internal suspend fun HomeAiChatActivity.recordVoiceTimeout() {
    while (voiceRecorder) {
        ViseLog.e("正在录音")
        if (aiAudioStreamPlayer.mediaIsPlay()) {
            aiAudioStreamPlayer.stopPlay()
        }
        // Cancellation here throws out of the loop, so voiceStop() is skipped.
        delay(1000L)
        times += 1
        if (times >= 60) voiceRecorder = false
    }
    ViseLog.e("录音超时结束录音根据是否需要发送来进行对应操作")
    // Runs whenever voiceRecorder turns false, not only on timeout.
    voiceStop()
}
