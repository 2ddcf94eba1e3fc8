/*
 * Groups guide markers into named, typed tabs with checked and unchecked icons, plus a separate
 * mutable list of markers.
 */
package com.talmeren.walkman.lding.entity

class GuideCityMarkerRsp(
    val scTabList: List<ScTab>?,
    val tagList: MutableList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>?,
) {
    class ScTab(
        val checkedIcon: String?,
        var markers: List<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>?,
        val tabName: String,
        val tabType: Int,
        val uncheckedIcon: String?,
    )
}
