package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.net.ai.AiCommonError
import com.talmeren.walkman.lding.utils.ToastUtils

/**
 * Shows the server's error message with "!" appended.
 */
internal fun showTranslationError(aiCommonError: AiCommonError) {
    ToastUtils.show("${aiCommonError.errorMessage}!")
}
