package com.talmeren.walkman.lding.ui.ai

private suspend fun aiInteractionActivityInitView611(activity: AiInteractionActivity) {
    // Reloads the adapter's pages from the paging source.
    activity.aiChatAdapter.refresh()
}
