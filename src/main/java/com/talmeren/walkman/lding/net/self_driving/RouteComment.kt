package com.talmeren.walkman.lding.net.self_driving

/**
 * 路线评论
 */
data class RouteComment(
    val comment: String,
    val createTime: String,
    val score: Int,
    val userName: String,
    val headUrl: String,
    val isHighQuality: Int

)
