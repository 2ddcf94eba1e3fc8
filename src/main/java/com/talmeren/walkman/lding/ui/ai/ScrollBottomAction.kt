/*
 * Wraps the chat activity's scrollBottom call as an invokable action.
 */
package com.talmeren.walkman.lding.ui.ai

internal class ScrollBottomAction(
    private val activity: AiChatActivity,
) {
    operator fun invoke() {
        activity.scrollBottom()
    }
}
