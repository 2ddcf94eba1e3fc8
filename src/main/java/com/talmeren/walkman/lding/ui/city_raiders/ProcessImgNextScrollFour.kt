/*
 * Private suspend extension that just forwards to the activity's scrollBottom.
 */
package com.talmeren.walkman.lding.ui.city_raiders

private suspend fun SpeedCityChatActivity.scrollChatToBottom() {
    scrollBottom()
}
