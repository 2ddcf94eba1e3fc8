/*
 * Orders guide markers nearest first by their distance.
 */
package com.talmeren.walkman.lding.ui

import com.talmeren.walkman.lding.entity.GuideDataRsp

internal object GuideMarkerComparator : Comparator<GuideDataRsp.ContentDTO.GuideTab.GuideMarker> {

    override fun compare(o1: GuideDataRsp.ContentDTO.GuideTab.GuideMarker, o2: GuideDataRsp.ContentDTO.GuideTab.GuideMarker): Int {
        // Throws if either distance is null; 3 vs 5 gives -1, so nearer markers sort first.
        return if (o1.distance!! > o2.distance!!) 1 else if (o1.distance!! == o2.distance!!) 0 else -1
    }
}
