package com.talmeren.walkman.lding.ui

import com.talmeren.walkman.lding.entity.ScenicDetailsRsp

/**
 * Passes the details unchanged to useOMCMapBaidu, with no extra handling here.
 */
private fun GuideActivity.useScenicDetailsOnMap(scenicDetails: ScenicDetailsRsp) {
    useOMCMapBaidu(scenicDetails)
}
