/*
 * Scrolls the activity's chat list to its bottom; visible only within this file.
 */
package com.talmeren.walkman.lding.ui.ai

private suspend fun scrollAiInteractionToBottom(activity: AiInteractionActivity) {
    activity.scrollBottom()
}
