/*
 * Renders mMessage's current text as Markdown into the answer view, replacing its contents.
 */
package com.talmeren.walkman.lding.ui.self_driving.navigation

internal suspend fun renderAiAnswer(activity: CustomNavigationActivity) {
    activity.markwon.setMarkdown(activity.binding.tvMapAiAnswer, activity.mMessage.toString())
}
