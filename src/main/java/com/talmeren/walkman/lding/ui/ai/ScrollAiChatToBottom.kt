/*
 * Scrolls the chat by forwarding directly to the activity's scrollBottom method.
 */
package com.talmeren.walkman.lding.ui.ai

fun scrollAiChatToBottom(aiChatActivity: AiChatActivity) {
    aiChatActivity.scrollBottom()
}
