/*
 * Pairs a day number with that day's scenic spot entries, which may be null.
 */
package com.talmeren.walkman.lding.ui.travel_itinerary

data class SaveDayScenic(
    val dayNumber: Int,//第几天
    val attractions: ArrayList<SaveTravelItineraryScenic?>//第几天的景点数据
)
