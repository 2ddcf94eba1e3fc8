/*
 * Loads a hand-drawn map image with Glide and lays it over the map as a ground overlay that spans
 * the activity's scenic bounds. load first picks the image source, then shows the activity's
 * loading state if walkingDrawer is set. It then stores a target on the activity that draws the
 * bitmap once it is ready and removes loading on success or failure. The four scenic scope
 * coordinates are read from the activity only when the image arrives.
 */
package com.talmeren.walkman.lding.ui

import android.graphics.drawable.Drawable
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talmeren.walkman.lding.ui.utils.DownloadOfflineUtils
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.widget.marker.Mark
import com.vise.log.ViseLog

internal class GroundOverlayLoader(
    private val floorId: String?,
    private val drawUrl: String,
    private val walkingDrawer: Boolean,
    private val activity: GuideActivity
) {
    fun load() {
        val iconUrl: String
        // For an offline scenic spot, the local hand-drawing path is used (per floor when floorId
        // is given), and a null path falls back to drawUrl.
        if (DownloadOfflineUtils.isScenicOffline(GuideActivity.scenicId)) { // 离线手绘图
            iconUrl = if (floorId == null) {
                DownloadOfflineUtils.getScenicHandDrawing(GuideActivity.scenicId) ?: drawUrl
            } else {
                DownloadOfflineUtils.getScenicHandDrawing(GuideActivity.scenicId, floorId) ?: drawUrl
            }
        } else {
            iconUrl = drawUrl
        }

        // Both callbacks call removeLoading whether or not loading was shown here.
        if (walkingDrawer)
            activity.initLoading()

        try {
            if (AppUtilsLy.isValidContextForGlide(activity)) {
                // The target is stored in activity.customTarget, and the into call below reads it
                // back from there.
                activity.customTarget = object : CustomTarget<Drawable>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        activity.removeLoading()
                    }

                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?
                    ) {
                        val northeast = LatLng(activity.scenicScopeBd1, activity.scenicScopeBd2)
                        val southwest = LatLng(activity.scenicScopeBd3, activity.scenicScopeBd4)
                        // The bounds are built from the two corner points; which corner gets which
                        // pair of scope values follows the activity's fields.
                        val bounds = LatLngBounds.Builder().include(northeast).include(southwest).build()
                        val bitmap = Mark.drawableToBitamp(resource)
                        activity.drawSplitterGroundOverlay(bitmap, bounds)
                        activity.removeLoading()
                    }
                }
                // The memory cache is skipped and only the decoded resource is cached on disk, so
                // each load decodes from disk or from the network.
                Glide.with(activity)
                    .load(iconUrl)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(activity.customTarget!!)
            }
        } catch (e: Exception) {
            ViseLog.e("手绘图绘制失败，捕获异常")
        }
    }
}
