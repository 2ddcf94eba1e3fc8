/*
 * Toast telling the user a conversation is already in progress and to try again later.
 */
package com.talmeren.walkman.lding.widget.dialog

import com.talmeren.walkman.lding.utils.ToastUtils

internal class ChatBusyToast {
    fun show() = ToastUtils.show("您当前正在进行对话，请稍后再试！")
}
