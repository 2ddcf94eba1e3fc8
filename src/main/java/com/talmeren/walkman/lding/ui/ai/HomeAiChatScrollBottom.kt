/*
 * Delegates directly to the activity's scrollBottom and adds no behavior of its own.
 */
package com.talmeren.walkman.lding.ui.ai

fun HomeAiChatActivity.scrollBottomAfterSend() {
    scrollBottom()
}
