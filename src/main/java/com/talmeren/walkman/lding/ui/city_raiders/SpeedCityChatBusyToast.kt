/*
 * Shows a toast asking the user to retry once the current conversation ends.
 */
package com.talmeren.walkman.lding.ui.city_raiders

import com.talmeren.walkman.lding.utils.ToastUtils

internal fun showBusyToast() {
    ToastUtils.show("您当前正在进行对话，请稍后再试！")
}
