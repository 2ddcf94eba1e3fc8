/*
 * Immutable latitude and longitude pair whose coordinate type defaults to 2 when callers omit it.
 */
package com.talmeren.walkman.lding.net.city_walk

data class CurrentCityBody(
    val lat: Double,
    val lng: Double,
    val coorType :Int = 2,
)
