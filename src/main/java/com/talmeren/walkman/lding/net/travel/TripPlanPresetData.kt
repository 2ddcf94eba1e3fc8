/*
 * Bundles a preset trip's id, destination, day text, preference strings, image URL and title, all
 * non-null.
 */
package com.talmeren.walkman.lding.net.travel

import java.util.ArrayList

data class TripPlanPresetData(
    val tripId: String,
    val destination: String,
    val `day`: String,
    val preferences: ArrayList<String>,
    val imgUrl: String,
    val title: String
)
