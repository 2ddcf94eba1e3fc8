/*
 * Request body with origin, destination, current waypoints and a boolean random flag.
 */
package com.talmeren.walkman.lding.net.self_driving

data class AiRecommendBody(
    val origin: RouteCustomOrigin,
    val destination: RouteCustomOrigin,
    val waypoints: List<RouteCustomOrigin>,
    val random: Boolean
)
