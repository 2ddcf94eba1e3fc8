/*
 * Shows a fixed toast saying the network is poor, asking to retry.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.utils.ToastUtils

fun translationSseResponseToast() {
    ToastUtils.show("网络状态不佳，请重新尝试！")
}
