/*
 * On the main thread, refreshes the shared player list, finds the entry whose markerId equals the
 * given id, and starts its audio and a map animation. The first matching entry ends the loop,
 * whether it plays or activateTimeFinish blocks it. If no id matches, nothing is played.
 */
package com.talmeren.walkman.lding.ui

import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.model.LatLng
import com.talmeren.walkman.lding.entity.GuideDataRsp.ContentDTO.GuideTab.GuideMarker
import com.talmeren.walkman.lding.ui.utils.RouterUtils
import com.vise.log.ViseLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MarkerClickTask(
    private val marker: String,
    private val activity: GuideActivity,
    private val isJuhe: Boolean,
    private val point: LatLng?
) {
    suspend fun run() {
        withContext(Dispatchers.Main) {
            // The refresh runs before the search, so the index i passed to playVoiceMusic refers
            // to the refreshed list, and every entry is cast to GuideMarker.
            RouterUtils.flushScenicSongBd(GuideActivity.playerList, GuideActivity.tabType)
            for (i in 0 until GuideActivity.playerList.size) {
                if ((GuideActivity.playerList[i] as GuideMarker).markerId.equals(marker)) {
                    // A true result stops handling this marker, with no playback and no camera
                    // move.
                    if (activity.activateTimeFinish((GuideActivity.playerList[i] as GuideMarker).isAudition)) {
                        break
                    }
                    GuideActivity.isClickMarker = true
                    ViseLog.e("播放marker:$i __$marker")
                    activity.playVoiceMusic(i, marker, false, true)
                    activity.setMarkerStatues2()

                    // 点击marker 的飞行
                    activity.isTocuhZoomOut = true

                    // 赋值target和zoom
                    val builder = MapStatus.Builder()
                    // When isJuhe is true, the camera animates to point at maxLevel; otherwise it
                    // reuses the current target and zoom.
                    var target = if (isJuhe) point else activity.mBaiduMap?.mapStatus!!.target
                    var zoom = if (isJuhe) activity.maxLevel else activity.mBaiduMap?.mapStatus!!.zoom

                    builder.target(target).zoom(zoom)

                    activity.mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
                    break
                }
            }
        }
    }
}
