/*
 * Builds one ImageView for each entry of drawHideMarkerBeanList, showing that entry's bitmap, and
 * adds each view to hideLevelList so that ResearchLevelHideMarkersShower can reveal them later. A
 * tap first checks VIP or gift access. Only while level clicks are allowed does it open
 * ResearchStudyActivity for that hidden stage and remove every hidden marker view.
 */
package com.talmeren.walkman.lding.ui.research

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.talmeren.walkman.lding.config.UserInfo
import com.talmeren.walkman.lding.entity.DrawMarkerBean
import com.talmeren.walkman.lding.utils.isVIP
import com.talmeren.walkman.library.router.UiPage

class ResearchLevelHideMarkers(private val activity: ResearchLevelActivity) {
    fun run() {
        for (i in activity.drawHideMarkerBeanList.indices) {
            val image = ImageView(activity)
            image.setImageBitmap((activity.drawHideMarkerBeanList[i] as DrawMarkerBean).mBitmap)
            // Always inserted at index 1 of the layout
            activity.reLayout.addView(image, activity.reLayout.childCount - activity.reLayout.childCount + 1)
            // The view starts GONE and stays hidden until something, such as
            // ResearchLevelHideMarkersShower, sets it visible.
            image.visibility = View.GONE
            image.setOnClickListener {
                // A user with neither VIP nor UserInfo.isGiveResearch gets the VIP dialog instead
                // of the level.
                if (!isVIP() && !UserInfo.isGiveResearch) {
                    activity.vipOPenDialog()
                } else {
                    if (activity.isClickLevel) {
                        // The hidden-marker animation and the background audio stop before the
                        // study screen opens.
                        ResearchLevelActivity.cancleHideAnimator()
                        ResearchLevelActivity.backAudio.pause()
                        val bundle = Bundle()
                        bundle.putString("stageId", (activity.drawHideMarkerBeanList[i] as DrawMarkerBean).stageId)
                        bundle.putString("sceneId", "")
                        bundle.putString("identityLevelImg", activity.identityLevelImg)
                        bundle.putBoolean("isHideLevel", true)
                        bundle.putInt("unlockStatus", (activity.drawHideMarkerBeanList[i] as DrawMarkerBean).unlockStatus)
                        activity.isShowHand = false
                        UiPage.init(activity)!!.withBunld(activity, ResearchStudyActivity::class.java, bundle, false)
                        // Every hidden marker view is detached and the list is cleared, so a later
                        // run() rebuilds the views without keeping the old ones.
                        for (imageView in activity.hideLevelList) {
                            activity.reLayout.removeView(imageView)
                        }
                        activity.hideLevelList.clear()
                    }
                }
            }
            // The view is collected here so that both the click handler and the shower can reach
            // every view that was created.
            activity.hideLevelList.add(image)
        }
    }
}
