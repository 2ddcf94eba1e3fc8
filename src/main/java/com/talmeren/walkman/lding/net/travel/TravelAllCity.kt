/*
 * Groups TravelHotCityData entries under a shared firstLetter string value.
 */
package com.talmeren.walkman.lding.net.travel

data class TravelAllCity(
    val firstLetter: String,
    val citys: ArrayList<TravelHotCityData>
)
