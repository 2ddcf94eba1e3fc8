/*
 * Logs the activity's current page index, then redraws markers from the given list.
 */
package com.talmeren.walkman.lding.ui.city_walk

import com.talmeren.walkman.lding.net.city_walk.CityWalkDetailMarker
import com.vise.log.ViseLog

fun refreshMarkers(activity: CityWalkDetailActivity, list: ArrayList<CityWalkDetailMarker>) {
    ViseLog.e("收到刷新marker${activity.pageIndex} ")
    activity.drawMarker(list)
}
