/*
 * Passes scenic detail content straight to the activity's useOMCMapBaidu.
 */
package com.talmeren.walkman.lding.ui

import com.talmeren.walkman.lding.entity.ScenicDetailsRsp

suspend fun WalkingRouteActivity.useScenicDetailsOnMap(res: ScenicDetailsRsp.ContentDTO) {
    useOMCMapBaidu(res)
}
