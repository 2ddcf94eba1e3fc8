/*
 * Glide target that sets the icon of the map marker at index from the loaded image, using the
 * scenic entry at the same index.
 */
package com.talmeren.walkman.lding.rerxmvp.view.home

import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talmeren.walkman.lding.entity.NearScenicListToMapRsp

class NearScenicMarkerTarget(
    private val mapFragment: MapFragment,
    private val index: Int,
    private val mapGuideScenic: List<NearScenicListToMapRsp.Content.MapGuideScenic>
) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // If no marker exists at that index, the image is dropped and nothing changes.
        val marker = mapFragment.mapMarkers.getOrNull(index) ?: return
        marker.icon =
            mapFragment.homeMapMarkerView!!.makeIcon(mapGuideScenic[index],resource,mapFragment.requireActivity(),mapFragment.recommendScenicId)
    }

    override fun onLoadCleared(placeholder: Drawable?) {

    }
}
