/*
 * Combines a hot city list with cities grouped by first letter as TravelAllCity entries.
 */
package com.talmeren.walkman.lding.net.travel

data class TravelCityListData(
    val hotCity: ArrayList<TravelHotCityData>,
    val alephGoup: ArrayList<TravelAllCity>
)
