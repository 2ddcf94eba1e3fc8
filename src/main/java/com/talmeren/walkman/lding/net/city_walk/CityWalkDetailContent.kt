/*
 * Pairs a list of CityWalkDetailTab entries with one audio string.
 */
package com.talmeren.walkman.lding.net.city_walk

data class CityWalkDetailContent(
    val tabs: ArrayList<CityWalkDetailTab>,
    val tutuRecommendAudio: String,

)
