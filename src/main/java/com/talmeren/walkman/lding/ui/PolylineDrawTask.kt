/*
 * Draws the route line with its marker index list on the map, hides the cancel-delay view, and
 * then clears the jumpLineAnimation flag.
 */
package com.talmeren.walkman.lding.ui

import android.graphics.Bitmap
import com.baidu.mapapi.model.LatLng
import com.talmeren.walkman.lding.rerxmvp.adapter.gone

internal class PolylineDrawTask(
    private val activity: GuideActivity,
    private val latLngList: ArrayList<LatLng>,
    private val bitmap: Bitmap,
    private val latLngMarkList: ArrayList<Int>
) {
    suspend fun run() {
        activity.showMapLineBd(latLngList, bitmap, latLngMarkList)
        activity.tvCancelLineDelay.gone()
        activity.jumpLineAnimation = false
    }
}
