/*
 * Shows the message text nested inside a speech response's data object as a toast.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.net.ai.AiSpeechData
import com.talmeren.walkman.lding.utils.ToastUtils

fun HomeAiChatActivity.showMessageToast(aiSpeech: AiSpeechData) {
    ToastUtils.show(aiSpeech.data.message)
}
