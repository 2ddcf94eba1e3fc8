/*
 * Toast showing the message text nested in an AiSpeechData response's data field.
 */
package com.talmeren.walkman.lding.widget.dialog

import com.talmeren.walkman.lding.net.ai.AiSpeechData
import com.talmeren.walkman.lding.utils.ToastUtils

internal class SpeechMessageToast(private val data: AiSpeechData) {
    fun show() = ToastUtils.show(data.data.message)
}
