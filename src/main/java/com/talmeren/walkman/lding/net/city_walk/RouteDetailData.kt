/*
 * Describes a route with its waypoint count and two lists, marker audio and overview, either of
 * which may be null.
 */
package com.talmeren.walkman.lding.net.city_walk

data class RouteDetailData (
    val routeId:String,
    val routeName:String,
    val imgUrl:String,
    val waypointCount:Int,
    val routeMarkerAudio:ArrayList<CityWalkDetailMarker>?,
    val routeOverview:ArrayList<RouteOverviewData>?
)
