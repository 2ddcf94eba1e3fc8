/*
 * Loads the image of the scenic spot at index with Glide and disk caching, then hands it to a
 * ScenicMarkerTarget that redraws the marker at that index.
 */
package com.talmeren.walkman.lding.ui

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.lding.entity.NearScenicListToMapRsp
import com.talmeren.walkman.lding.utils.AppUtilsLy

fun loadIndexedScenicMarkerIcon(
    mapGuideScenic: List<NearScenicListToMapRsp.Content.MapGuideScenic>,
    index: Int,
    activity: MapGuideActivity
) {
    // Spots without an image URL are skipped, leaving their marker icon unchanged.
    if (mapGuideScenic[index].imgUrl != null) {
        Glide.with(activity)
            .load(AppUtilsLy.checkImgBaseRrl(mapGuideScenic[index].imgUrl!!))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(
                ScenicMarkerTarget(activity, index, mapGuideScenic)
            )

    }
}
