/*
 * Handles one step of a sequential tab-loading chain. When the selected-state icon for tabs[index]
 * arrives, it is paired with the unselected bitmap, and the tab label, type and fragment are
 * appended to the activity. The activity is then asked to load index + 1. Because each tab is
 * appended only after the previous one finishes, tabData, tabTypeList and fragmentList stay in the
 * same order.
 */
package com.talmeren.walkman.lding.ui.city_walk

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talmeren.walkman.lding.net.city_walk.CityWalkDetailTab

internal class TabImageTarget(
    private val activity: CityWalkDetailActivity,
    private val bitmap: Bitmap,
    private val tabs: ArrayList<CityWalkDetailTab>,
    private val index: Int
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(
        selectedBitmap: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        // If the activity says to abort, nothing is appended and the chain stops at this index.
        if (activity.shouldAbortTabImageLoad())
            return
        activity.tabData.add(Pair(activity.createUrlSelector(bitmap, selectedBitmap), activity.getTbaName(tabs[index].tabType)))
        activity.tabTypeList.add(tabs[index].tabType)
        // Tab type 11 gets the activities fragment, and every other type gets the generic detail
        // fragment.
        if (tabs[index].tabType == 11) {
            activity.fragmentList.add(CityWalkDetailActivitiesFragment.newInstance(tabs[index].tabType, tabs[index]))
        } else {
            activity.fragmentList.add(CityWalkDetailFragment.newInstance(tabs[index].tabType, tabs[index]))
        }
        // For example, finishing index 0 requests index 1.
        activity.loadImageInOrder(index + 1, tabs)
    }
    override fun onLoadCleared(placeholder: Drawable?) {}
}
