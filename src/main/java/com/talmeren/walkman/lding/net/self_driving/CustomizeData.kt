/*
 * Pairs a route id with its origin, destination and a mutable waypoint list.
 */
package com.talmeren.walkman.lding.net.self_driving

data class CustomizeData(
    val routeId:String,
    val origin: RouteCustomOrigin,
    val destination: RouteCustomOrigin,
    val waypoints:ArrayList<RouteCustomOrigin>
)
