/*
 * Toast showing the given error message with an exclamation mark appended.
 */
package com.talmeren.walkman.lding.widget.dialog

import com.talmeren.walkman.lding.utils.ToastUtils

internal class DeleteLatestMessageErrorToast(private val errorMessage: String) {
    fun show() = ToastUtils.show("$errorMessage!")
}
