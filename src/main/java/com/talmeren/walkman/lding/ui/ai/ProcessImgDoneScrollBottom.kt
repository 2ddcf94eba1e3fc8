/*
 * Delegates to the activity's scrollBottom after a finished image answer.
 */
package com.talmeren.walkman.lding.ui.ai

fun ProcessImgDoneScrollBottom(aiChatActivity: AiChatActivity) {
    aiChatActivity.scrollBottom()
}
