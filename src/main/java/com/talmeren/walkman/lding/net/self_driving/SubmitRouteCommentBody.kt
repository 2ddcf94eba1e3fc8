package com.talmeren.walkman.lding.net.self_driving

/**
 *  提交 评论
 */
data class SubmitRouteCommentBody(
    val routeId: String,
    val comment: String,
    val score: Int
)
