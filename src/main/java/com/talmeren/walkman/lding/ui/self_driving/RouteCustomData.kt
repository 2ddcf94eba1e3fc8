/*
 * Pairs a route origin with swap and new-add flags, both of which default to false.
 */
package com.talmeren.walkman.lding.ui.self_driving

import com.talmeren.walkman.lding.net.self_driving.RouteCustomOrigin

data class RouteCustomData(
    val isSwap: Boolean = false,
    val isNewAdd: Boolean = false,
    val routeOrigin: RouteCustomOrigin,
)
