/*
 * Polls once per second while recording, stopping any playing audio, and ends recording once times
 * reaches 60, then calls voiceStop however the loop ended.
 */
package com.talmeren.walkman.lding.ui.self_driving.navigation

import com.vise.log.ViseLog

import kotlinx.coroutines.delay

private suspend fun CustomNavigationActivity.watchVoiceRecording() {
    while (voiceRecorder) {
        ViseLog.e("正在录音")
        if (aiAudioStreamPlayer.mediaIsPlay()) {
            // 正在播放停止播放，优先录音
            aiAudioStreamPlayer.stopPlay()
        }
        delay(1000)
        times += 1
        if (times >= 60) {
            voiceRecorder = false
        }
    }
    ViseLog.e("录音超时结束录音根据是否需要发送来进行对应操作")
    voiceStop()
}
