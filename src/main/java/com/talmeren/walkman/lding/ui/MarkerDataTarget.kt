/*
 * A Glide target that ignores the loaded drawable. Once the drawable is ready, it hands the pair's
 * marker list to setMarkerData; a null list throws on !!, and a failed or cleared load does
 * nothing.
 */
package com.talmeren.walkman.lding.ui

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talmeren.walkman.lding.entity.GuideDataRsp

class MarkerDataTarget(
    private val activity: NewCityGuideActivity,
    private val pair: Pair<Int, List<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>?>
) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        activity.setMarkerData(pair.second!!)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        //不用做任何处理
    }
}
