/*
 * Shows an error's message as a toast with an exclamation mark appended.
 */
package com.talmeren.walkman.lding.ui.city_raiders

import com.talmeren.walkman.lding.net.ai.AiCommonError
import com.talmeren.walkman.lding.utils.ToastUtils

suspend fun showTranslationError(resultData: AiCommonError) {

    ToastUtils.show(resultData.errorMessage+"!")
}
