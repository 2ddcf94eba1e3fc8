/*
 * Pairs a route id with a page number and a page size.
 */
package com.talmeren.walkman.lding.net.self_driving

data class RouteCommentsBody(
    val routeId: String,
    val page:Int,
    val pageSize:Int
)
