/*
 * Shows a toast with the error's message followed by an exclamation mark.
 */
package com.talmeren.walkman.lding.ui.city_raiders

import com.talmeren.walkman.lding.net.ai.AiCommonError
import com.talmeren.walkman.lding.utils.ToastUtils

fun showErrorToast(data: AiCommonError) {
    ToastUtils.show(data.errorMessage + "!")
}
