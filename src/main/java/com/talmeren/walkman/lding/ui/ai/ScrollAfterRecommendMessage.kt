/*
 * Returns a suspend coroutine block that calls the activity's scrollBottom.
 */
package com.talmeren.walkman.lding.ui.ai

import kotlinx.coroutines.CoroutineScope

private fun AiInteractionActivity.scrollToBottomAfterRecommend(): suspend CoroutineScope.() -> Unit = {
    scrollBottom()
}
