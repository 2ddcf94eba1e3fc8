/*
 * Polls once a second while recording, stopping any audio playback, and calls voiceStop once the
 * flag is cleared or times reaches 60.
 */
package com.talmeren.walkman.lding.ui.city_raiders

import com.vise.log.ViseLog
import kotlinx.coroutines.delay

//录音的话
suspend fun SpeedCityChatActivity.startVoiceRecordingLoop() {
    while (voiceRecorder) {
        ViseLog.e("正在录音")
        if (aiAudioStreamPlayer.mediaIsPlay()) {
            aiAudioStreamPlayer.stopPlay()
        }
        delay(1000)
        times++
        if (times >= 60) {
            voiceRecorder = false
        }
    }
    ViseLog.e("录音超时结束录音根据是否需要发送来进行对应操作")
    voiceStop()
}
