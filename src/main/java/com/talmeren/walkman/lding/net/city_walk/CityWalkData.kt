package com.talmeren.walkman.lding.net.city_walk

/**
 * CityWalk城市详情数据
 * @param id 城市id
 * @param cityName 城市名称
 * @param imgUrl 对应城市图片url
 * @param audioCount 该城市总共计算的讲解词数量
 * @param isV2 版本标记，默认为0
 */
data class CityWalkData(
    val id:String,
    val cityName:String,
    val imgUrl:String?,
    val audioCount:String?,
    val isV2:Int = 0
)
