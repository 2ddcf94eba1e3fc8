/*
 * Wraps a weather list that may be null, so callers must check it before use.
 */
package com.talmeren.walkman.lding.net.travel

import java.util.ArrayList

data class CityWeatherData(
    val weatherList: ArrayList<WeatherList>?,
)
