/*
 * File-private; shows one fixed network-retry text via ToastUtils.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.utils.ToastUtils

// SSE连接失败的Toast提示
private fun showSseFailureToast() {
    ToastUtils.show("网络状态不佳，请重新提问！")
}
