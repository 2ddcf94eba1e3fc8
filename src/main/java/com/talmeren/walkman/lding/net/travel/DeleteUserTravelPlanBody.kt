/*
 * Carries only the integer userTripId of the user trip to delete.
 */
package com.talmeren.walkman.lding.net.travel

data class DeleteUserTravelPlanBody(
    val userTripId: Int
)
