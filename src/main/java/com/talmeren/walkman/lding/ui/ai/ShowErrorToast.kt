/*
 * Shows the error's message as a toast with "!" appended, so "Timeout" displays "Timeout!".
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.net.ai.AiCommonError
import com.talmeren.walkman.lding.utils.ToastUtils

fun AiInteractionActivity.showErrorToast(aiCommonError: AiCommonError) {
    ToastUtils.show("${aiCommonError.errorMessage}!")
}
