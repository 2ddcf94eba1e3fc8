/*
 * Holds a latitude and longitude pair as nullable Double values.
 */
package com.talmeren.walkman.lding.net.travel

data class TravelEditScenicCentralPoint(
    val lat: Double?,
    val lon: Double?
)
