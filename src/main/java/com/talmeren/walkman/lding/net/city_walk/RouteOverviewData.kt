/*
 * Immutable value for one route marker: name, transport mode, estimated time, optional scenic
 * details, pictures and coordinates.
 */
package com.talmeren.walkman.lding.net.city_walk

import java.util.ArrayList

data class RouteOverviewData(
    val markerId: String,
    val markerName: String,
    val transportMode: Int,
    val estimatedTime: Int,
    val scenic: ScenicData?,
    val pictureUrl: ArrayList<String>?,
    val baiduCoor: ArrayList<Double>?,
)
