/*
 * Toasts the message found at data.data.message of the given speech response.
 */
package com.talmeren.walkman.lding.ui.city_raiders

import com.talmeren.walkman.lding.net.ai.AiSpeechData
import com.talmeren.walkman.lding.utils.ToastUtils

private suspend fun SpeedCityChatActivity.showDataMessageToast(data: AiSpeechData) {
    ToastUtils.show(data.data.message)
}
