/*
 * Glide target that, once the image has loaded, converts it to a bitmap and hands it to the
 * activity, which draws it as a ground overlay over the scenic area's bounds.
 */
package com.talmeren.walkman.lding.ui

import android.graphics.drawable.Drawable
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talmeren.walkman.lding.widget.marker.Mark

class WalkingRouteGroundOverlayTarget(private val walkingRouteActivity: WalkingRouteActivity) :
    CustomTarget<Drawable>() {

    override fun onLoadCleared(placeholder: Drawable?) {

    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // The four scenicScopeBd fields are read as latitude, longitude pairs: the first two form
        // the southwest corner and the last two the northeast corner.
        val southwest = LatLng(walkingRouteActivity.scenicScopeBd1, walkingRouteActivity.scenicScopeBd2)
        val northeast = LatLng(walkingRouteActivity.scenicScopeBd3, walkingRouteActivity.scenicScopeBd4)
        val bounds =
            LatLngBounds.Builder().include(southwest).include(northeast).build()
        walkingRouteActivity.drawSplitterGroundOverlay(
            Mark.drawableToBitamp(resource), bounds!!
        )

    }

}
