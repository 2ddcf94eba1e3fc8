package com.talmeren.walkman.lding.net.city_walk

/**
 * Body of resetting the user's city walk recommendations.
 */
data class ResetBody(val userId: String)
