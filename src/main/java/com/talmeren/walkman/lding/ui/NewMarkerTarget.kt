/*
 * Once a scenic image loads, Glide calls this target, which sets the icon of the first marker in
 * newMarkers, drawn through the activity's homeMapMarkerView.
 */
package com.talmeren.walkman.lding.ui

import android.graphics.drawable.Drawable

import com.baidu.mapapi.map.Marker
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talmeren.walkman.lding.entity.NearScenicListToMapRsp

class NewMarkerTarget(
    private val newMarkers: List<Marker>,
    private val activity: MapGuideActivity,
    private val mapGuideScenic: NearScenicListToMapRsp.Content.MapGuideScenic
) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        newMarkers[0].icon =
            activity.homeMapMarkerView!!.makeIcon(
                mapGuideScenic,
                resource,
                activity,
                activity.recommendScenicId
            )
        // The recommended spot's marker is raised to zIndex 555 so it draws above the others;
        // newMarkers must not be empty.
        if (activity.recommendScenicId != null) {
            if (mapGuideScenic.scenicId == activity.recommendScenicId)
                newMarkers[0].zIndex = 555
        }

    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }

}
