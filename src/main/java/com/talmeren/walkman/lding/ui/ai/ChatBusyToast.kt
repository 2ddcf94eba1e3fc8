package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.utils.ToastUtils

/**
 * 正在对话时发送消息提示
 */
private fun showChatBusyToast() {
    ToastUtils.show("您当前正在进行对话，请稍后再试！")
}
