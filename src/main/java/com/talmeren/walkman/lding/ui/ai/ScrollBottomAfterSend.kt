/*
 * Delegates to scrollBottom; sendMessageLogic calls it on the main thread after sending.
 */
package com.talmeren.walkman.lding.ui.ai

internal fun AiChatActivity.scrollBottomAfterSend() {
    scrollBottom()
}
