/*
 * Asks the activity's chat adapter to refresh; visible only within this file.
 */
package com.talmeren.walkman.lding.ui.ai

private suspend fun refreshAiInteractionChats(activity: AiInteractionActivity) {
    activity.aiChatAdapter.refresh()
}
