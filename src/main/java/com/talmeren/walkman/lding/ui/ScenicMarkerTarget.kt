/*
 * Once a scenic image loads, Glide calls this target, which redraws the activity's marker at index
 * and lifts it to the front when that spot is the recommended one.
 */
package com.talmeren.walkman.lding.ui

import android.graphics.drawable.Drawable

import com.baidu.mapapi.map.Marker
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talmeren.walkman.lding.entity.NearScenicListToMapRsp

class ScenicMarkerTarget(
    private val activity: MapGuideActivity,
    private val index: Int,
    private val mapGuideScenic: List<NearScenicListToMapRsp.Content.MapGuideScenic>
) : CustomTarget<Drawable>() {
    /**
     * The marker and the spot are both looked up by the same index, so mapMarkers must follow the
     * list's order.
     */
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        (activity.mapMarkers[index] as Marker).icon =
            activity.homeMapMarkerView!!.makeIcon(
                mapGuideScenic[index],
                resource,
                activity,
                activity.recommendScenicId
            )
        // zIndex 555 puts the recommended marker above the others, while other markers keep their
        // zIndex.
        if (activity.recommendScenicId != null) {
            if (mapGuideScenic[index].scenicId == activity.recommendScenicId)
                (activity.mapMarkers[index] as Marker).zIndex = 555
        }

    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
