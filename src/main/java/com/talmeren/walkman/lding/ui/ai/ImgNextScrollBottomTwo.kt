/*
 * Calls the activity's scrollBottom directly and adds no extra logic.
 */
package com.talmeren.walkman.lding.ui.ai

fun HomeAiChatActivity.scrollBottomTwo() {
    scrollBottom()
}
