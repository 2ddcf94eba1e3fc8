/*
 * Toasts the error message of an AI error response with an exclamation mark appended.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.net.ai.AiCommonError
import com.talmeren.walkman.lding.utils.ToastUtils

fun HomeAiChatActivity.showImgNextError(aiError: AiCommonError) {
    ToastUtils.show("${aiError.errorMessage}!")
}
