package com.talmeren.walkman.lding.net.self_driving

import java.util.ArrayList

/**
 * 对路线进行自定义
 */
data class RouteCustomizeWayPointBody(
    val routeId: String,
    val waypoints:ArrayList<RouteCustomOrigin>
)
