/*
 * Picks the map icon for a guide marker from the playback status in MusicService and the markers
 * recorded in HistoryUtil, and keeps the marker placed by a search so it can be removed later.
 * getMarkerResource runs its checks in a fixed order, and the first one that matches decides the
 * icon.
 */
package com.talmeren.walkman.lding.utils

import com.baidu.mapapi.map.Marker
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.music.utils.HistoryUtil

object MarkerUtil {
    /**
     * Held here so clearSearchMarker can take it off the map later; targetID is cleared along with
     * it.
     */
    var searchMarkerTip : Marker? = null
    var targetID : String? = null

    fun clearSearchMarker () {
        searchMarkerTip?.remove()
        targetID = null
        searchMarkerTip = null
    }

    fun getMarkerResource(targetMarker: GuideDataRsp.ContentDTO.GuideTab.GuideMarker) : Int {
        // The !! throws if KVUtils.instance is null. The "" default matches neither visitor state,
        // so that case takes the else branch.
        val loginState = KVUtils.instance!!.getString("LOGIN_STATE_K", "")
        if (
            loginState == "USE_STATE_VISITOR" ||
            loginState == "USE_STATE_UN_ACTIVATE"
        ) {
            // The first two checks only concern the most recent history entry. With an empty
            // history, lastOrNull gives null.
            if (MusicService.current_status == 0 &&
                HistoryUtil.list.lastOrNull()?.markerId == targetMarker.markerId) {
                return R.mipmap.ic_small
            }
            if (MusicService.current_status == 1 &&
                HistoryUtil.list.lastOrNull()?.markerId == targetMarker.markerId) {
                return R.mipmap.ic_pause
            }
            // Example: an "ssc" marker that is in the history but is not the latest entry falls
            // through both status checks and gets marker_scend_guide_complete. An "ssc" marker
            // missing from the history gets marker_scend_guide.
            return when {
                HistoryUtil.list.find { it.markerId == targetMarker.markerId} != null -> {
                    if (targetMarker.markerType == "ssc") {
                        R.mipmap.marker_scend_guide_complete
                    } else {
                        R.mipmap.ic_blue_earphone
                    }
                }
                else -> {
                    if (targetMarker.markerType == "ssc") {
                        R.mipmap.marker_scend_guide
                    } else {
                        R.mipmap.ic_red_earphone
                    }
                }
            }
        } else {
            // Same order of checks as the visitor branch: the latest-entry status icons come
            // first, then the history lookup, then the markerType split.
            if (MusicService.current_status == 0 &&
                HistoryUtil.list.lastOrNull()?.markerId == targetMarker.markerId) {
                return R.mipmap.ic_small
            }
            if (MusicService.current_status == 1 &&
                HistoryUtil.list.lastOrNull()?.markerId == targetMarker.markerId) {
                return R.mipmap.ic_pause
            }
            return when {
                HistoryUtil.list.find { it.markerId == targetMarker.markerId} != null -> {
                    if (targetMarker.markerType == "ssc") {
                        R.mipmap.marker_scend_guide_complete
                    } else {
                        R.mipmap.ic_blue_earphone
                    }
                }
                else -> {
                    if (targetMarker.markerType == "ssc") {
                        R.mipmap.marker_scend_guide
                    } else {
                        R.mipmap.ic_red_earphone
                    }
                }
            }
        }
    }
}
