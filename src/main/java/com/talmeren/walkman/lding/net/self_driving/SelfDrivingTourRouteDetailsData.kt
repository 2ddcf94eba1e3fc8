/*
 * Holds one self-driving route's optional detail, a list of its markers and an integer
 * leisureMusicTime.
 */
package com.talmeren.walkman.lding.net.self_driving

import java.util.ArrayList

data class SelfDrivingTourRouteDetailsData(
    val routeDetail: SelfDrivingRouteDetail?,
    val routeMarker: ArrayList<SelfDrivingRouteMarker>,
    val leisureMusicTime: Int,
)
