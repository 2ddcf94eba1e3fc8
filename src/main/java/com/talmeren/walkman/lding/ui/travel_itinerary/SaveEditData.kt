/*
 * Bundles a trip ID with its per-day scenic lists; both may be null.
 */
package com.talmeren.walkman.lding.ui.travel_itinerary

data class SaveEditData(
    val tripId: String?,//行程ID
    val dayScenicList: ArrayList<SaveDayScenic?>?
)
