/*
 * When invoked, opens the activity's marker info window for the data held by this MyMarker.
 */
package com.talmeren.walkman.lding.ui

import com.talmeren.walkman.library.map.clusterutil.MyMarker

class ShowMarkerInfoAction(
    private val activity: NewCityGuideActivity,
    private val marker: MyMarker
) : Function0<Unit> {
    override fun invoke() {
        activity.showInfoWindow(marker.markerData())
    }
}
