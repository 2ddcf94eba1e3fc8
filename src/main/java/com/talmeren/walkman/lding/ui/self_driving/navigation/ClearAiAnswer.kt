/*
 * Empties the AI answer view and leaves the question text as it is.
 */
package com.talmeren.walkman.lding.ui.self_driving.navigation

internal suspend fun clearAiAnswer(activity: CustomNavigationActivity) {
    activity.binding.tvMapAiAnswer.text = ""
}
