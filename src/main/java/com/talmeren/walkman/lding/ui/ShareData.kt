package com.talmeren.walkman.lding.ui

/**
 * 分享实体类
 */
data class ShareData(
    val wxShareFriendImg: String,
    val wxShareSpringDesc: String,
    val wxShareSpringPageUrl: String,
    val wxShareSpringTitle: String,
    val wxShareWechatMoments: String,
    val wxSpringOriginalID: String
)
