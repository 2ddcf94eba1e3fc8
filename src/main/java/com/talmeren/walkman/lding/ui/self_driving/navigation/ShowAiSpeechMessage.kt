/*
 * Shows the message nested in the payload's data field as a toast, without changing it.
 */
package com.talmeren.walkman.lding.ui.self_driving.navigation

import com.talmeren.walkman.lding.net.ai.AiSpeechData
import com.talmeren.walkman.lding.utils.ToastUtils

internal suspend fun showAiSpeechMessage(data: AiSpeechData) {
    ToastUtils.show(data.data.message)
}
