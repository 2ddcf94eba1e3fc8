/*
 * Wraps a single route id as a request body.
 */
package com.talmeren.walkman.lding.net.city_walk

data class RouteDetailBody (
    val routeId:String
)
