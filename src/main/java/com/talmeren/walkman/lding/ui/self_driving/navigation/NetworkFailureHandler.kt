/*
 * Puts a poor-network retry message in the question view, clears the answer, and repeats the
 * message as a toast.
 */
package com.talmeren.walkman.lding.ui.self_driving.navigation

import com.talmeren.walkman.lding.utils.ToastUtils

internal suspend fun showNetworkFailure(activity: CustomNavigationActivity) {
    activity.binding.tvMapAiQuestion.text = "网络状态不佳，请重新提问！"
    activity.binding.tvMapAiAnswer.text = ""
    ToastUtils.show("网络状态不佳，请重新提问！")
}
