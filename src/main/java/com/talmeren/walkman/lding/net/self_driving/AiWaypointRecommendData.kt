/*
 * Holds a single list of RecommendedWaypoints and no other fields.
 */
package com.talmeren.walkman.lding.net.self_driving

data class AiWaypointRecommendData(
    val recommended_waypoints:ArrayList<RecommendedWaypoints>
)
