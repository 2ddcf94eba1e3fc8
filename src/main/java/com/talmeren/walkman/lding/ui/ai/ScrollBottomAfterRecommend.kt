/*
 * Wraps the activity's scrollBottom call as a private extension.
 */
package com.talmeren.walkman.lding.ui.ai

private fun HomeAiChatActivity.scrollBottomAfterRecommend() {
    scrollBottom()
}
