/*
 * File-private; same text as the translation failure toast.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.utils.ToastUtils

// 翻译响应错误的Toast提示
private fun showTranslationResponseToast() {
    ToastUtils.show("网络状态不佳，请重新尝试！")
}
