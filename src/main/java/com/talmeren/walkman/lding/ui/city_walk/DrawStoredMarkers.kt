/*
 * Redraws the activity's stored marker data, if any exists.
 */
package com.talmeren.walkman.lding.ui.city_walk

fun drawStoredMarkers(activity: CityWalkDetailActivity) {
    CityWalkDetailActivity.drawableMarkerData.value?.let {
        activity.drawMarker(it)
    }
}
