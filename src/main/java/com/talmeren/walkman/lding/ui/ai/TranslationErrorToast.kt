/*
 * Shows an AiCommonError's message as a toast with an exclamation mark appended, through either
 * the class or the standalone function.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.net.ai.AiCommonError
import com.talmeren.walkman.lding.utils.ToastUtils

/**
 * 错误提示
 */
class TranslationErrorToast(private var data: AiCommonError) {

    fun show(){
        ToastUtils.show("${data.errorMessage}!")
    }
}

internal fun showTranslationError(aiCommonError: AiCommonError) {
    ToastUtils.show("${aiCommonError.errorMessage}!")
}
