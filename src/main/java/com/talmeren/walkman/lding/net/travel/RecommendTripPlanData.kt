/*
 * Wraps a non-null list of TripPlanPresetData entries.
 */
package com.talmeren.walkman.lding.net.travel

import java.util.ArrayList

data class RecommendTripPlanData(
    val tripPlanPresetData: ArrayList<TripPlanPresetData>
)
