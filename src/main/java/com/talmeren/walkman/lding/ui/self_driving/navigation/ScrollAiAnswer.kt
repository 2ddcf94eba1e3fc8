/*
 * Re-renders the answer Markdown, then scrolls its scroll container to the bottom.
 */
package com.talmeren.walkman.lding.ui.self_driving.navigation

import android.view.View

/**
 * 渲染 AI 回答并滚动到底部
 */
suspend fun scrollAiAnswer(activity: CustomNavigationActivity): Boolean {
    activity.markwon.setMarkdown(activity.binding.tvMapAiAnswer, activity.mMessage.toString())
    // Posting waits until the new text has been laid out before scrolling; the result tells
    // whether the post was queued.
    return activity.binding.aiAnswerNest.post {
        activity.binding.aiAnswerNest.fullScroll(View.FOCUS_DOWN)
    }
}
