/*
 * Moves to the main dispatcher so background coroutines can scroll the chat activity to its
 * bottom.
 */
package com.talmeren.walkman.lding.ui.ai

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun  sendMessageScroll(aiInteractionActivity: AiInteractionActivity) {
    withContext(Dispatchers.Main) {
        aiInteractionActivity.scrollBottom()

    }
}
