/*
 * A private HomeAiChatActivity extension that only calls scrollBottom.
 */
package com.talmeren.walkman.lding.ui.ai

private fun HomeAiChatActivity.sendGreetMessageLambda() {
    scrollBottom()
}
