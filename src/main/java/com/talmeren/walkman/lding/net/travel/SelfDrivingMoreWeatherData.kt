/*
 * Pairs a week string with a Weathers list that may be null.
 */
package com.talmeren.walkman.lding.net.travel

data class SelfDrivingMoreWeatherData(val week: String, val everyCityWeather:ArrayList<Weathers>?)
