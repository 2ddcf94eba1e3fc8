/*
 * Shows the supplied error message as a toast with an exclamation mark appended.
 */
package com.talmeren.walkman.lding.ui.city_raiders

import com.talmeren.walkman.lding.utils.ToastUtils

/**
 *     desc   : 错误信息 Toast 提示
 */
class DeleteLatestMessageToast(private val errorMessage: String) {

    fun run() {
        ToastUtils.show("$errorMessage!")
    }
}
