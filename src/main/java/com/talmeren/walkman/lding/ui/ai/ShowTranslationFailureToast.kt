/*
 * File-private; shows one fixed retry-again text through ToastUtils.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.utils.ToastUtils

// 翻译连接失败的Toast提示
private fun showTranslationFailureToast() {
    ToastUtils.show("网络状态不佳，请重新尝试！")
}
