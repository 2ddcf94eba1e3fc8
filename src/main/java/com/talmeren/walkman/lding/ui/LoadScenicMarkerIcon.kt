/*
 * Fetches one scenic spot's image with Glide and disk caching, passing it to a NewMarkerTarget
 * that sets the icon of the first marker in newMarkers.
 */
package com.talmeren.walkman.lding.ui

import com.baidu.mapapi.map.Marker
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.lding.entity.NearScenicListToMapRsp
import com.talmeren.walkman.lding.utils.AppUtilsLy

fun loadScenicMarkerIcon(
    it: NearScenicListToMapRsp.Content.MapGuideScenic,
    activity: MapGuideActivity,
    newMarkers: List<Marker>
) {
    // No request is made when imgUrl is null.
    if (it.imgUrl != null) {
        Glide.with(activity).load(AppUtilsLy.checkImgBaseRrl(it.imgUrl!!))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(
                NewMarkerTarget(newMarkers, activity, it)
            )

    }
}
