/*
 * Delegates straight to the activity's scrollBottom and adds no steps of its own.
 */
package com.talmeren.walkman.lding.ui.city_raiders

/**
 * 推荐消息发送后的滚动底部操作
 */
private fun SpeedCityChatActivity.scrollBottomAfterRecommend() {
    scrollBottom()
}
