/*
 * Wraps a single city id as a request body.
 */
package com.talmeren.walkman.lding.net.city_walk

data class RadioStationBody (var cityId:String)
