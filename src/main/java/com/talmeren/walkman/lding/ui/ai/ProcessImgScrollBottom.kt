/*
 * Forwards to the activity's scrollBottom; called while answer text is streaming.
 */
package com.talmeren.walkman.lding.ui.ai

fun ProcessImgScrollBottom(aiChatActivity: AiChatActivity) {
    aiChatActivity.scrollBottom()
}
