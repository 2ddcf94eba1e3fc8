/*
 * Carries trip planning inputs: day count, traveller count, cities, preferences and required
 * places.
 */
package com.talmeren.walkman.lding.net.travel

data class TravelPlanBody(
    /**总天数*/
    val days: Int,
    /**出行人数*/
    val travelers: Int,
    /*目的地*/
    val cities: ArrayList<String>,
    /**偏好*/
    val preferences: ArrayList<String>,
    /**必去地点*/
    val mustVisit: ArrayList<String>
)
