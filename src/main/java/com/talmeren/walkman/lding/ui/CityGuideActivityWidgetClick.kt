/*
 * After a 500 ms pause, restores the play list from the position saved under
 * AUDIO_CITYPLAYER_POSITION. A value of -1 clears the selection and shows the top, and -2 only
 * shows the top. Any other value is selected and scrolled to when the latest history entry has
 * resource type 2.
 */
package com.talmeren.walkman.lding.ui

import com.talmeren.walkman.lding.music.utils.HistoryUtil
import com.talmeren.walkman.lding.utils.KVUtils
import kotlinx.coroutines.delay

/**
 * 恢复播放列表的选中位置
 *
 */
internal suspend fun CityGuideActivity.restorePlayerPosition (){
    delay(500)
    val integer = KVUtils.instance?.getInt("AUDIO_CITYPLAYER_POSITION", 0)
    val mPlayerScroller =
        WidgetClickSmoothScroller(this)
    if (integer == null || integer != -1) {
        if (integer == null || integer != -2) {
            val type: Int? = HistoryUtil.list.get(HistoryUtil.list.size - 1).resourceType
            if (type != null && type == 2) {
                playRecyclerView.scrollToPosition(integer!!)
                playerAdapter!!.setDefSelectFromItem(integer)
                mPlayerScroller.targetPosition = integer
                // For a stored 3, the list jumps to row 3, marks it selected, and then a smooth
                // scroll snaps row 3 to the start.
                playerLayoutManager.startSmoothScroll(mPlayerScroller)
            }
        } else {
            playRecyclerView.scrollToPosition(0)
        }
    } else {
        playRecyclerView.scrollToPosition(0)
        playerAdapter!!.setDefSelectFromItem(-1)
    }
}
