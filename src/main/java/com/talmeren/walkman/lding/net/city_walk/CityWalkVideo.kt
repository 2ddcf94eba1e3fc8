package com.talmeren.walkman.lding.net.city_walk

/**
 * 视频实体类
 */
data class CityWalkVideo(
    val vedioUrl: String
)
