/*
 * Delegates entirely to scrollBottom on the chat activity, with no other logic.
 */
package com.talmeren.walkman.lding.ui.city_raiders

/**
 * 滚动到底部
 */
fun SpeedCityChatActivity.scrollChatToBottomOnSseEvent(
) {
    scrollBottom()
}
