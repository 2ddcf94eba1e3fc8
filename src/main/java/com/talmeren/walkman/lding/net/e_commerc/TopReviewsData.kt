/*
 * Holds one review's author nickname, avatar, text and creation time; its image list may be null.
 */
package com.talmeren.walkman.lding.net.e_commerc

data class TopReviewsData(
    val id: String,
    val userNickname: String,
    val userAvatar: String,
    val content: String,
    val images: ArrayList<String>?,
    val isTop: String,
    val createTime: String,
    val isShowStatus: Int,
)
