package com.talmeren.walkman.lding.net.self_driving

import java.util.ArrayList

/**
 * 路线上自驾车的 背景音乐
 */
data class TourRouteMusicData(
    val musicList: ArrayList<SelfDrivingRouteMarker>
)
