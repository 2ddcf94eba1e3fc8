/*
 * Shows a fixed toast telling the user that a conversation is still in progress.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.utils.ToastUtils

fun showBusyToast() {
    ToastUtils.show("您当前正在进行对话，请稍后再试！")
}
