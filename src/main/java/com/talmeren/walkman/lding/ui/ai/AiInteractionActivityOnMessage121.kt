package com.talmeren.walkman.lding.ui.ai

private suspend fun aiInteractionActivityOnMessage121(activity: AiInteractionActivity) {
    // Only delegates to scrollBottom, so it can be called from a coroutine.
    activity.scrollBottom()
}
