/*
 * Holds a single RouteDetailData one level above its fields.
 */
package com.talmeren.walkman.lding.net.city_walk

data class RouteDetailContent (
    val routeDetail:RouteDetailData
)
