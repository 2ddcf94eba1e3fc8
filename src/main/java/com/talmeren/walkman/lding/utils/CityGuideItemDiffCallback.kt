package com.talmeren.walkman.lding.utils

import androidx.recyclerview.widget.DiffUtil
import com.talmeren.walkman.lding.entity.GuideDataRsp

/**
 * Markers are the same item when their ids match, and unchanged while name, picture and playing
 * state of their audio stay the same and the guide has not flagged them (needUpdate): its receiver
 * changes the markers in place, so the list it posts again holds the same objects.
 */
class CityGuideItemDiffCallback : DiffUtil.ItemCallback<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>() {

    override fun areItemsTheSame(
        oldItem: GuideDataRsp.ContentDTO.GuideTab.GuideMarker,
        newItem: GuideDataRsp.ContentDTO.GuideTab.GuideMarker
    ): Boolean = oldItem.markerId == newItem.markerId

    override fun areContentsTheSame(
        oldItem: GuideDataRsp.ContentDTO.GuideTab.GuideMarker,
        newItem: GuideDataRsp.ContentDTO.GuideTab.GuideMarker
    ): Boolean {
        return !newItem.needUpdate && oldItem.markerName == newItem.markerName &&
            oldItem.pictureUrl == newItem.pictureUrl &&
            oldItem.audio?.playStatus == newItem.audio?.playStatus &&
            oldItem.audio?.playProgress == newItem.audio?.playProgress
    }
}
