/*
 * Mutable holder of a city id, nullable coordinates and an integer tab type.
 */
package com.talmeren.walkman.lding.net.city_walk

data class CityWalkTwoTabContentBody(
    var cityId: String,
    var lat: Double?,
    var lng: Double?,
    var tabType: Int,
)
