/*
 * Request body: origin, destination, waypoint list and a mode string for optimizing.
 */
package com.talmeren.walkman.lding.net.self_driving

data class AiOptimizeRouteBody(
    val origin: RouteCustomOrigin,
    val destination: RouteCustomOrigin,
    val waypoints: List<RouteCustomOrigin>,
    val mode: String

)
