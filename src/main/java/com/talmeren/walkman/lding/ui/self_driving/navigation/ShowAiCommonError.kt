/*
 * Shows the error's message as a toast with an exclamation mark appended.
 */
package com.talmeren.walkman.lding.ui.self_driving.navigation

import com.talmeren.walkman.lding.net.ai.AiCommonError
import com.talmeren.walkman.lding.utils.ToastUtils

internal suspend fun showAiCommonError(e: AiCommonError) {
    ToastUtils.show("${e.errorMessage}!")
}
