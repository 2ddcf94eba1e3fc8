/*
 * Orders scenic spots by ascending distanceValue, for example 2 before 5, with equal values tied.
 * Both values must be non-null because of the !! assertions.
 */
package com.talmeren.walkman.lding.rerxmvp.view.home

import com.talmeren.walkman.lding.entity.NearScenicListToMapRsp

internal object NearScenicDistanceComparator :
    Comparator<NearScenicListToMapRsp.Content.MapGuideScenic> {
    override fun compare(
        p0: NearScenicListToMapRsp.Content.MapGuideScenic,
        p1: NearScenicListToMapRsp.Content.MapGuideScenic
    ) = if (p0.distanceValue!!>p1.distanceValue!!) {
        1
    } else if (p0.distanceValue!! == p1.distanceValue!!) {
        0
    } else {
        -1
    }
}
