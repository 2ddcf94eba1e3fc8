/*
 * Positions the research map after stage data arrives. When isMovePanoramic is 0, it marks a first
 * opening and lets imBac move on to the next level. Otherwise it scrolls to a stage, starts the
 * shared countdown, either shows dialogue or enables level clicks, and then shows or hides the
 * location marker.
 */
package com.talmeren.walkman.lding.ui.research

import android.view.View
import com.talmeren.walkman.lding.entity.DrawMarkerBean
import com.talmeren.walkman.lding.entity.research.ResearchStageListRsp

class ResearchLevelStageUpdater(private val dataRsp: ResearchStageListRsp, private val activity: ResearchLevelActivity) {
    fun run() {
        if (dataRsp.content!!.isMovePanoramic == 0) {
            activity.isFristOPen = true
            activity.imBac.actionLevelToScendLevel()
        } else {
            activity.isFristOPen = false
            // When levelCount is -1, the map scrolls to the first hidden stage whose unlockStatus
            // is 2. If there is none and isShowLocat is set, it scrolls once to the last regular
            // stage and clears the flag.
            if (activity.levelCount == -1) {
                var index = -1
                for ((i) in activity.drawHideMarkerBeanList.withIndex()) {
                    if ((activity.drawHideMarkerBeanList[i] as DrawMarkerBean).unlockStatus == 2) {
                        activity.imBac.setScrollLocationData((activity.drawHideMarkerBeanList[i] as DrawMarkerBean))
                        index = i
                        break
                    }
                }
                if (index == -1 && activity.isShowLocat) {
                    activity.isShowLocat = false
                    activity.imBac.setScrollLocationData((activity.drawMarkerBeanList[activity.drawMarkerBeanList.size - 1] as DrawMarkerBean))
                }
            } else {
                activity.imBac.setScrollLocationData((activity.drawMarkerBeanList[activity.levelCount] as DrawMarkerBean))
            }
            activity.imBac.postInvalidate()
            ResearchLevelActivity.countTimerView.start()
            if (dataRsp.content!!.dialogue != null && !dataRsp.content!!.dialogue!!.isEmpty()) {
                activity.showDialogue()
            } else {
                activity.isClickLevel = true
            }
            // The marker shows only when the hand is wanted and clicks are enabled; a dialogue
            // leaves isClickLevel unchanged. image must already exist, for example from
            // ResearchLevelMarkerSetup.
            if (activity.isShowHand && activity.isClickLevel) {
                activity.imBac.setSmallMarker(activity.levelCount - 1)
                activity.image!!.visibility = View.VISIBLE
            } else {
                activity.image!!.visibility = View.GONE
            }
        }
    }
}
