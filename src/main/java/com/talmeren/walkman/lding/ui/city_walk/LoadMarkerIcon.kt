/*
 * Starts an asynchronous Glide load of a marker's picture, sized to 30dp square, and hands the
 * bitmap to MarkerBitmapTarget, which rebuilds the marker's icon.
 */
package com.talmeren.walkman.lding.ui.city_walk

import com.baidu.mapapi.map.Marker
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.lding.net.city_walk.CityWalkDetailMarker
import com.talmeren.walkman.lding.utils.dp

fun loadMarkerIcon(marker: Marker, activity: CityWalkDetailActivity) {
    val extraInfo = marker.getExtraInfo()
    // The marker data is read back from the extras bundle under the "markerData" key.
    val markerData: CityWalkDetailMarker? = extraInfo.getParcelable("markerData")
    Glide.with(activity).asBitmap()
        .override(30f.dp, 30f.dp)
        .onlyRetrieveFromCache(false)
        .load(markerData?.pictureUrl?.firstOrNull() ?: "")
        .priority(Priority.NORMAL)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(MarkerBitmapTarget(activity, markerData, marker))
}
