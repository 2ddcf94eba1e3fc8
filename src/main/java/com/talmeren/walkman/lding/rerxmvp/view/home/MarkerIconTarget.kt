/*
 * Glide target that turns a loaded image into the icon of one map marker. The marker is chosen by
 * the same index into both mapFragment.mapMarkers and the scenic list, and the recommended spot's
 * marker is lifted above the others.
 */
package com.talmeren.walkman.lding.rerxmvp.view.home

import android.graphics.drawable.Drawable

import com.baidu.mapapi.map.Marker
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talmeren.walkman.lding.entity.NearScenicListToMapRsp

class MarkerIconTarget(
    private val mapFragment: MapFragment,
    private val index: Int,
    private val mapGuideScenic: List<NearScenicListToMapRsp.Content.MapGuideScenic>
) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // Indexes mapMarkers directly, so the index must still be valid when the image arrives.
        val marker = mapFragment.mapMarkers[index] as Marker
        marker.icon =
            mapFragment.homeMapMarkerView!!.makeIcon(mapGuideScenic[index],resource,mapFragment.requireActivity(),mapFragment.recommendScenicId)
        if (mapFragment.recommendScenicId != null) {
            if (mapGuideScenic[index].scenicId == mapFragment.recommendScenicId) {
                (mapFragment.mapMarkers[index] as Marker).zIndex = 555
            }
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {

    }
}
