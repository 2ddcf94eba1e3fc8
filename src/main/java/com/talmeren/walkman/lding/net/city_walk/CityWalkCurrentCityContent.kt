package com.talmeren.walkman.lding.net.city_walk

/**
 * CityWalk获取当前城市地址内容数据
 * @param currentCity 当前城市
 */
data class CityWalkCurrentCityContent(
    val cityWalkCityId:String?,
    val currentCity:String
)
