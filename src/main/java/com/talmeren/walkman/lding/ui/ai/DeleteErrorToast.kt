/*
 * Shows the given error message as a toast with an exclamation mark appended.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.utils.ToastUtils

fun showDeleteErrorToast(errorMessage: String) {
    ToastUtils.show(errorMessage + "!")
}
