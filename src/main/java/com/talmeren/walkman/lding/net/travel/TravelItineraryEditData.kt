/*
 * Pairs a data string with a needUpdate flag that defaults to false.
 */
package com.talmeren.walkman.lding.net.travel

data class TravelItineraryEditData(
    val data: String,
    val needUpdate: Boolean = false
)
