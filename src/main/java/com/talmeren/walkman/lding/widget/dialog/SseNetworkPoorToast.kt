/*
 * Toast reporting a poor network and asking the user to ask the question again.
 */
package com.talmeren.walkman.lding.widget.dialog

import com.talmeren.walkman.lding.utils.ToastUtils

internal class SseNetworkPoorToast {
    fun show() = ToastUtils.show("网络状态不佳，请重新提问！")
}
