/*
 * Shows the toast saying a conversation is already running; sendMessageLogic calls it on the main
 * thread.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.utils.ToastUtils

internal fun showChatBusyToast() {
    ToastUtils.show("您当前正在进行对话，请稍后再试！")
}
