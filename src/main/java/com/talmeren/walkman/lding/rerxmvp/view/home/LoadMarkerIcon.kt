/*
 * Starts an asynchronous Glide load of one scenic spot's image and hands the result to a
 * MarkerIconTarget, which sets the icon of the map marker at the same index.
 */
package com.talmeren.walkman.lding.rerxmvp.view.home

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.lding.entity.NearScenicListToMapRsp
import com.talmeren.walkman.lding.utils.AppUtilsLy

suspend fun loadMarkerIcon(
    mapGuideScenic: List<NearScenicListToMapRsp.Content.MapGuideScenic>,
    index: Int,
    mapFragment: MapFragment
) {
    // Spots without an image URL are skipped, so their marker keeps its current icon.
    if (mapGuideScenic[index].imgUrl != null) {
        Glide.with(mapFragment.requireActivity()).load(
            AppUtilsLy.checkImgBaseRrl(mapGuideScenic[index].imgUrl!!)
        )
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(
                MarkerIconTarget(
                    mapFragment,
                    index,
                    mapGuideScenic
                )
            )
    }
}
