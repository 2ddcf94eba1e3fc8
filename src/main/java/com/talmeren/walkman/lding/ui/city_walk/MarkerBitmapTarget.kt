/*
 * Turns a loaded picture into a marker icon by drawing it into the activity's shared mContainer
 * layout, setting that layout's label to the marker name, and converting the whole root view
 * through AppUtilsLy.fromView. Because every marker uses the same container, each result
 * overwrites the image and text left by the previous one before the conversion.
 */
package com.talmeren.walkman.lding.ui.city_walk

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.baidu.mapapi.map.Marker
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talmeren.walkman.lding.net.city_walk.CityWalkDetailMarker
import com.talmeren.walkman.lding.utils.AppUtilsLy

internal class MarkerBitmapTarget(
    private val activity: CityWalkDetailActivity,
    private val data: CityWalkDetailMarker?,
    private val marker: Marker
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        val view = activity.mContainer
        view.markerImg.setImageBitmap(resource)
        val tvContext = view.tvContext
        // A null marker leaves the label empty.
        tvContext.text = data?.markerName
        marker.icon = AppUtilsLy.fromView(view.root)
    }
    /**
     * Nothing is released here, so the container keeps the last bitmap that was set.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
}
