/*
 * Passes the voice-play flag to LoadingApp only while no AI_AUDIO_STATUE value is stored; once it
 * is stored, later calls only log.
 */
package com.talmeren.walkman.lding.ui

import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.vise.log.ViseLog

internal object AiAudioStatusSetter : (Boolean?) -> Unit {
    override fun invoke(b: Boolean?) {
        val agoValue = KVUtils.getInstance()?.getString("AI_AUDIO_STATUE")
        if (agoValue == null) {
            ViseLog.e("尚未设置，姑且一设!!!" + b)
            // The key is written before the flag is applied, so every later call takes the else
            // branch.
            KVUtils.getInstance()?.putString("AI_AUDIO_STATUE", "I_SET")
            LoadingApp.setAiIsPlayVoice(b!!)
        } else {
            ViseLog.e("已设置，无需理会!!!" + b)
        }
    }
}
