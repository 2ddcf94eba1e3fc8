/*
 * Finds the first playerList entry whose markerId or markerName equals the marker's title, and
 * does nothing if there is no match. On a match it sets isClickMarker. When the title is non-empty
 * and an adapter exists, it also moves audioViewPager to that title's fragment without animation
 * and closes mScrollLayout. It then waits 200 ms, calls RouterUtils.flushScenicSongBd and passes
 * the matched index to playVoiceInner.
 */
package com.talmeren.walkman.lding.ui

import com.baidu.mapapi.map.Marker
import com.talmeren.walkman.lding.ui.utils.RouterUtils
import kotlinx.coroutines.delay

internal suspend fun GuideActivity.playMarkerVoice(marker: Marker) {
    var i = 0
    val len = GuideActivity.playerList.size
    while (i < len) {
        if (GuideActivity.playerList[i].markerId.equals(marker.title) ||
            GuideActivity.playerList[i].markerName.equals(marker.title)
        ) {
            GuideActivity.isClickMarker = true

            //从适配器中获取点击的片段
            if (!marker.title.isNullOrEmpty() && null != customFragmentPagerAdapter) {
                val markerFragment = customFragmentPagerAdapter!!.findFragmentByTag(marker.title)
                audioViewPager?.setCurrentItem(markerFragment, false)
                mScrollLayout?.setToClosed()
            }
            delay(200)
            RouterUtils.flushScenicSongBd(GuideActivity.playerList, GuideActivity.tabType)
            playVoiceInner(i, marker.title, marker)
            break
        }
        i++
    }
}
