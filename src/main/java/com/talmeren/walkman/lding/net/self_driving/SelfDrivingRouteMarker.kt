package com.talmeren.walkman.lding.net.self_driving

/**
 *  自驾游-线路地图锚点
 */
data class SelfDrivingRouteMarker(
    val id: Int,
    val markerName: String,
    val markerType: Int,
    val isRoutingWaypoint: Int,
    val belongCity: String,
    val pictureUrl: ArrayList<String>,
    val baiduCoor: ArrayList<Double>,
    val isAudition: Int,
    val isMustVisit: Int,
    val text: String,
    val audioScopeType: Int,
    val audioCoorBaidu: ArrayList<Double>?,
    val audioRadiu: Int,
    val audioAreaBaidu: ArrayList<ArrayList<Double>>?,
    val audioUrl: String,
    val duration: Int,
    // 是否播放完成
    var isPlayCompletion :Boolean = false
)
