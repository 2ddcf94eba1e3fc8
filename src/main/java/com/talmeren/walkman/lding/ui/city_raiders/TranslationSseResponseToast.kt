/*
 * Shows a fixed poor-network toast asking the user to try again.
 */
package com.talmeren.walkman.lding.ui.city_raiders

import com.talmeren.walkman.lding.utils.ToastUtils

/**
 *     desc   : 信息发送失败提示
 */
class TranslationSseResponseToast {

    fun run() {
        ToastUtils.show("网络状态不佳，请重新尝试！")
    }
}
