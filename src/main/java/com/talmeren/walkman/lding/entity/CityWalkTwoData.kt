/*
 * Plain holder for the current city with two int options, defaulting to 2 and 0.
 */
package com.talmeren.walkman.lding.entity

data class CityWalkTwoData(val cityName: String, //当前城市名称
                           val isCompanion: Int=2, // 是否为有伴导览
                           val isV2: Int=0,//版本
                           val cityId: String  //当前城市id
)
