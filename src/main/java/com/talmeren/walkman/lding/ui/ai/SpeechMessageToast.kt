/*
 * Shows the message nested inside the speech response's data as a toast.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.net.ai.AiSpeechData
import com.talmeren.walkman.lding.utils.ToastUtils

private fun showSpeechMessageToast(data: AiSpeechData) {
    ToastUtils.show(data.data.message)
}
