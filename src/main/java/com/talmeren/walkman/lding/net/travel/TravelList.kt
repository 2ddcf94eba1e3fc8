/*
 * Holds one trip summary: its id, time description and destination names.
 */
package com.talmeren.walkman.lding.net.travel

data class TravelList(
    val userTripId: String,
    val timeDes: String,
    val destinations: ArrayList<String>
)
