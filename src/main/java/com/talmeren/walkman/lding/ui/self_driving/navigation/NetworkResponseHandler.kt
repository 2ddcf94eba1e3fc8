/*
 * Gives the same display as showNetworkFailure: the retry message in the question view and as a
 * toast, with the answer cleared.
 */
package com.talmeren.walkman.lding.ui.self_driving.navigation

import com.talmeren.walkman.lding.utils.ToastUtils

internal suspend fun showNetworkResponseError(activity: CustomNavigationActivity) {
    activity.binding.tvMapAiQuestion.text = "网络状态不佳，请重新提问！"
    activity.binding.tvMapAiAnswer.text = ""
    ToastUtils.show("网络状态不佳，请重新提问！")
}
