/*
 * Sets mMoveMarker's rotation to the given angle; does nothing when no marker exists.
 */
package com.talmeren.walkman.lding.ui.city_walk

internal fun CityWalkNavigateActivity.applyMoveMarkerRotation(finalAngle: Float) {
    mMoveMarker?.setRotate(finalAngle)
}
