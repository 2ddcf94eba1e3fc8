/*
 * File-private; its text matches the SSE failure toast word for word.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.utils.ToastUtils

// SSE响应异常的Toast提示
private fun showSseResponseToast() {
    ToastUtils.show("网络状态不佳，请重新提问！")
}
