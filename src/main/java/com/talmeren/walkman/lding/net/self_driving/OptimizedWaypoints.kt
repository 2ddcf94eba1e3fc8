package com.talmeren.walkman.lding.net.self_driving

/**
 * 智能优化路线后的结果
 * id可能为空
 */
data class OptimizedWaypoints(
    val id: String?,
    val name: String,
    val lat:Double,
    val lng:Double,
    val type: String
)
