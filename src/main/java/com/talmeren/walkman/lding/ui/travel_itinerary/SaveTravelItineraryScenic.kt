/*
 * Holds one scenic spot's display and position data; lat and lng are strings, and isEntered
 * defaults to 0.
 */
package com.talmeren.walkman.lding.ui.travel_itinerary

data class SaveTravelItineraryScenic(
    val scenicId: String?,
    val scenicName: String?,
    val imgUrl: String?,
    val showType: String?,
    val scenicLevel: String?,
    val lat: String?,
    val lng: String?,
    val isEntered: Int = 0,
    var jumpGuideUrl:String?,
)
