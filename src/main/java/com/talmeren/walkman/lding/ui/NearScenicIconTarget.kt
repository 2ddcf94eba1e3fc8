/*
 * Once a scenic image loads, Glide calls this target, which rebuilds the icon of the activity's
 * marker at the same index from that image and the current recommendation.
 */
package com.talmeren.walkman.lding.ui

import android.graphics.drawable.Drawable

import com.baidu.mapapi.map.Marker
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talmeren.walkman.lding.entity.NearScenicListToMapRsp

class NearScenicIconTarget(
    private val activity: MapGuideActivity,
    private val index: Int,
    private val mapGuideScenic: ArrayList<NearScenicListToMapRsp.Content.MapGuideScenic>
) : CustomTarget<Drawable>() {
    /**
     * Assumes mapMarkers and mapGuideScenic line up by index and homeMapMarkerView is set;
     * otherwise the cast, lookup or !! throws.
     */
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        (activity.mapMarkers[index] as Marker).icon =
            activity.homeMapMarkerView!!.makeIcon(
                mapGuideScenic[index],
                resource,
                activity,
                activity.recommendScenicId
            )
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }

}
