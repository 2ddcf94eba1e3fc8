/*
 * Shows the same poor-network, try-again text as TranslationSseFailureToast.
 */
package com.talmeren.walkman.lding.widget.dialog

import com.talmeren.walkman.lding.utils.ToastUtils

internal class TranslationSseResponseToast {
    fun show() = ToastUtils.show("网络状态不佳，请重新尝试！")
}
