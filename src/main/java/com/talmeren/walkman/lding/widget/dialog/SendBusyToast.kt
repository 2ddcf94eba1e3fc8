/*
 * Shows a fixed toast asking the user to retry later.
 */
package com.talmeren.walkman.lding.widget.dialog

import com.talmeren.walkman.lding.utils.ToastUtils

//提示用户当前正在进行对话
fun sendBusyToast() {
    ToastUtils.show("您当前正在进行对话，请稍后再试！")
}
