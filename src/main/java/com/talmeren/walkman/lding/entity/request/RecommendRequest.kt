package com.talmeren.walkman.lding.entity.request

/**
 * page and pageSize have no defaults and must be given; lat and lng may be omitted.
 */
data class RecommendRequest(
    val lat: String? = null,// 纬度
    val lng: String? = null,// 经度
    val page: Int, // 页码
    val pageSize: Int, // 每页数量
)
