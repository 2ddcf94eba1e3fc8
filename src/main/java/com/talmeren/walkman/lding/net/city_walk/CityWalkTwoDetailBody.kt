/*
 * Mutable holder of a city id plus nullable latitude and longitude.
 */
package com.talmeren.walkman.lding.net.city_walk

data class CityWalkTwoDetailBody(
    var cityId: String,
    var lat: Double?,
    var lng: Double?,
)
