/*
 * Keeps recording while voiceRecorder is true, stopping any AI audio playback on each tick, then
 * calls voiceStop.
 */
package com.talmeren.walkman.lding.widget.dialog

import com.vise.log.ViseLog
import kotlinx.coroutines.delay

private suspend fun GuideAiDialog.recordVoiceUntilTimeout() {
    while (voiceRecorder) {
        ViseLog.e("正在录音")
        if(aiAudioStreamPlayer.mediaIsPlay()){
            aiAudioStreamPlayer.stopPlay()
        }
        // Each pass adds one second to times, so recording stops when the count reaches 60.
        delay(1000)
        times++
        if(times>=60) voiceRecorder = false
    }
    ViseLog.e("录音超时结束录音根据是否需要发送来进行对应操作")
    voiceStop()
}
