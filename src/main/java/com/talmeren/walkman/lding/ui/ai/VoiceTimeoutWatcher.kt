/*
 * Polls the chat activity while voiceRecorder is set, halting audio playback and counting seconds
 * in its shared times field, then calls voiceStop.
 */
package com.talmeren.walkman.lding.ui.ai

import com.vise.log.ViseLog
import kotlinx.coroutines.delay

internal class VoiceTimeoutWatcher(
    private val activity: AiChatActivity,
) {
    // Ticks once per second while recording; recording ends after 60 ticks.
    suspend fun run() {
        while (activity.voiceRecorder) {
            ViseLog.e("正在录音")
            if (activity.aiAudioStreamPlayer.mediaIsPlay()) {
                activity.aiAudioStreamPlayer.stopPlay()
            }

            delay(1000L)
            activity.times += 1
            if (activity.times >= 60) {
                activity.voiceRecorder = false
            }
        }

        ViseLog.e("录音超时结束录音根据是否需要发送来进行对应操作")
        // Runs whether the loop ended by timeout or because voiceRecorder was cleared elsewhere.
        activity.voiceStop()
    }
}
