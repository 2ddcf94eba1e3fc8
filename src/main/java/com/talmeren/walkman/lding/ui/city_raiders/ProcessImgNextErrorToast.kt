/*
 * Toasts the error's errorMessage with "!" appended, so "Timeout" becomes "Timeout!".
 */
package com.talmeren.walkman.lding.ui.city_raiders

import com.talmeren.walkman.lding.net.ai.AiCommonError
import com.talmeren.walkman.lding.utils.ToastUtils

private suspend inline fun SpeedCityChatActivity.showErrorToast(e: AiCommonError) {
    ToastUtils.show("${e.errorMessage}!")
}
