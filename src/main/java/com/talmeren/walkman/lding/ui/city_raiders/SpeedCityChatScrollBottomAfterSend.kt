/*
 * Runs the activity's scrollBottom; sendMessage calls it on the main thread.
 */
package com.talmeren.walkman.lding.ui.city_raiders

/**
 * 发送消息后的滚动底部操作
 */
internal fun SpeedCityChatActivity.scrollBottomAfterSend() {
    scrollBottom()
}
