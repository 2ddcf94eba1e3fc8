/*
 * Suspend block that shows the error text from a MuseumAiError as a toast.
 */
package com.talmeren.walkman.lding.widget.dialog

import com.talmeren.walkman.lding.net.ai.MuseumAiError
import com.talmeren.walkman.lding.utils.ToastUtils

import kotlinx.coroutines.CoroutineScope

internal class ProcessNextEventErrorToast(
    private val data: MuseumAiError
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // An exclamation mark is added, so an error of "timeout" shows as "timeout!".
        ToastUtils.show("${data.error}!")
    }
}
