/*
 * Pairs a city name with its weather entries; either one may be null.
 */
package com.talmeren.walkman.lding.net.travel

import java.util.ArrayList

data class WeatherList(
    val cityName: String?,
    val weathers: ArrayList<Weathers>?
)
