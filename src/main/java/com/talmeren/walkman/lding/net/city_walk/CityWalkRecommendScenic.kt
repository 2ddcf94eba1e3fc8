/*
 * Immutable record of one recommended scenic marker; coordinates are a Double list and distance is
 * kept as text.
 */
package com.talmeren.walkman.lding.net.city_walk

import java.util.ArrayList

data class CityWalkRecommendScenic(
    val markerId: String,
    val markerName: String,
    val markerType :Int,
    val baiduCoor: ArrayList<Double>,
    val interestTags: ArrayList<String>,
    val distanceKm : String,
    val source: String
)
