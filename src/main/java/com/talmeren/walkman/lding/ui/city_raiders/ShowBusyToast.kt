/*
 * Shows a fixed toast saying a conversation is already in progress.
 */
package com.talmeren.walkman.lding.ui.city_raiders

import com.talmeren.walkman.lding.utils.ToastUtils

private suspend fun SpeedCityChatActivity.showBusyToast() {
    ToastUtils.show("您当前正在进行对话，请稍后再试！")
}
