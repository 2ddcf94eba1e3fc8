/*
 * Pairs a required trip id string with a nullable integer user trip id.
 */
package com.talmeren.walkman.lding.net.travel

data class TravelPlanDetailByTripIdBody(
    val tripId: String,
    val userTripId: Int?
)
