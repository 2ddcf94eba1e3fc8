/*
 * Moves mMoveMarker and its info window to a coordinate; returns null without a marker.
 */
package com.talmeren.walkman.lding.ui.city_walk

import com.baidu.mapapi.model.LatLng

internal fun CityWalkNavigateActivity.applyMoveMarkerPosition(currentLatLng: LatLng): Unit? {
    mMoveMarker?.setPosition(currentLatLng)
    return mMoveMarker?.setPositionWithInfoWindow(currentLatLng)
}
