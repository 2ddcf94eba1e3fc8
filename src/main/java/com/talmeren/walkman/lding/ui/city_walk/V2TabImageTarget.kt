/*
 * Handles one step of the V2 tab-loading chain. When the selected icon for tabs[index] arrives, it
 * is combined with the unselected bitmap and labelled with the tab's own tabName. The tab's type
 * and fragment are then appended to the activity, and loadV2ImageInOrder runs for index + 1. A
 * failed load goes through the same path, so the lists in tabData, tabTypeList and fragmentList
 * still line up by index.
 */
package com.talmeren.walkman.lding.ui.city_walk

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talmeren.walkman.lding.entity.CityWalkTwoTab
import com.talmeren.walkman.lding.ui.city_walk.city_walk_two.CityWalkTwoDetailFragment
import com.talmeren.walkman.lding.ui.city_walk.city_walk_two.CityWalkTwoOtherFragment
import com.vise.log.ViseLog

internal class V2TabImageTarget(
    private val activity: CityWalkDetailActivity,
    private val bitmap: Bitmap,
    private val tabs: ArrayList<CityWalkTwoTab>,
    private val index: Int
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(
        selectedBitmap: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        // An abort appends nothing and ends the chain, on both success and failure.
        if (activity.shouldAbortTabImageLoad())
            return
        activity.tabData.add(Pair(activity.createUrlSelector(bitmap, selectedBitmap), tabs[index].tabName))
        activity.tabTypeList.add(tabs[index].tabType)
        ViseLog.e("tabType=${tabs[index].tabType}")
        // Type 1 gets the detail fragment, which also receives the activity's cityDetailBody, and
        // all other types get the generic fragment.
        if (tabs[index].tabType == 1) {
            activity.fragmentList.add(
                CityWalkTwoDetailFragment.newInstance(
                    tabs[index].tabType,
                    tabs[index],
                    activity.cityDetailBody
                )
            )
        } else {
            activity.fragmentList.add(CityWalkTwoOtherFragment.newInstance(tabs[index].tabType, tabs[index]))
        }
        // This method does no bound check, so with three tabs, index 2 calls loadV2ImageInOrder(3,
        // tabs), and that method must handle an index equal to tabs.size.
        activity.loadV2ImageInOrder(index + 1, tabs)
    }
    override fun onLoadCleared(placeholder: Drawable?) {}
    override fun onLoadFailed(errorDrawable: Drawable?) {
        // Without a selected icon, the unselected one is used so the tab and its successors still load.
        onResourceReady(bitmap, null)
    }
}
