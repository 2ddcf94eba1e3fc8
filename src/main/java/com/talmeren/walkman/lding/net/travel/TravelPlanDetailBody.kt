/*
 * Carries a trip id as its single field.
 */
package com.talmeren.walkman.lding.net.travel

data class TravelPlanDetailBody(
    val tripId: String
)
