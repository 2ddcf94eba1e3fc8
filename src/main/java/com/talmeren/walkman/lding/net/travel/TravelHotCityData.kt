/*
 * Describes one city; isRecommend defaults to 0, while lat and lng are strings.
 */
package com.talmeren.walkman.lding.net.travel

data class TravelHotCityData(
    val name: String,
    val pinyin: String,
    val isRecommend: Int = 0,
    val scenicNum: String,
    val lat: String,
    val lng: String,
    val imgUrl: String
)
