/*
 * Passes the scenic details unchanged to useOMCMapBaidu and adds no other behaviour.
 */
package com.talmeren.walkman.lding.ui

import com.talmeren.walkman.lding.entity.ScenicDetailsRsp

internal fun GuideActivity.useScenicDetailsOnMap(scenicDetails: ScenicDetailsRsp) {
    useOMCMapBaidu(scenicDetails)
}
