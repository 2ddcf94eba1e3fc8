/*
 * Suspend block that shows a toast through ToastUtils with the message text held in the given
 * AiSpeechData.
 */
package com.talmeren.walkman.lding.widget.dialog

import com.talmeren.walkman.lding.net.ai.AiSpeechData
import com.talmeren.walkman.lding.utils.ToastUtils

import kotlinx.coroutines.CoroutineScope

internal class OnMessageShowToast(
    private val data: AiSpeechData
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // The text comes from the data object nested inside AiSpeechData, not from the outer
        // object.
        ToastUtils.show(data.data.message)
    }
}
