/*
 * Compares two map guide scenic spots by distanceValue, so sorting with it puts nearer spots
 * first.
 */
package com.talmeren.walkman.lding.ui

import com.talmeren.walkman.lding.entity.NearScenicListToMapRsp

import kotlin.jvm.functions.Function2

internal object DistanceOrder : Function2<NearScenicListToMapRsp.Content.MapGuideScenic, NearScenicListToMapRsp.Content.MapGuideScenic, Int> {
    /**
     * Returns 1, 0 or -1, and a null distanceValue on either side throws.
     */
    override fun invoke(
        p1: NearScenicListToMapRsp.Content.MapGuideScenic,
        p2: NearScenicListToMapRsp.Content.MapGuideScenic
    ) =
        if (p1.distanceValue!! > p2.distanceValue!!) 1 else if (p1.distanceValue!! == p2.distanceValue!!) 0 else -1
}
