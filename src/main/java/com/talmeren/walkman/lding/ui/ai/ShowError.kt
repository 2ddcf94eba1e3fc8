/*
 * Shows the error's errorMessage as a toast, with an exclamation mark appended.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.net.ai.AiCommonError
import com.talmeren.walkman.lding.utils.ToastUtils

fun showError(aiCommonError: AiCommonError){
    ToastUtils.show("${aiCommonError.errorMessage}!")


}
