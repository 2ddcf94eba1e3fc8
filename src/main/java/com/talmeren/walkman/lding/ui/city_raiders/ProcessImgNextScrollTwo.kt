/*
 * Private suspend wrapper whose whole body is the activity's scrollBottom.
 */
package com.talmeren.walkman.lding.ui.city_raiders

private suspend fun SpeedCityChatActivity.scrollChatToBottom() {
    scrollBottom()
}
