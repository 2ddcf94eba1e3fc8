/*
 * Carries a trip id, a nullable user trip id, luggage text and note text.
 */
package com.talmeren.walkman.lding.net.travel

data class SaveTravelPlan(
    val tripId: String,
    val userTripId: Int?,
    val luggageText: String,
    val noteText: String
)
