/*
 * Orders Baidu PoiInfo results by ascending distance, so nearer points sort before farther ones.
 */
package com.talmeren.walkman.lding.ui

import com.baidu.mapapi.search.core.PoiInfo

internal val PoiDistanceOrder = Comparator<PoiInfo> { o1: PoiInfo, o2: PoiInfo ->
    when {
        o1.distance > o2.distance -> {
            1
        }
        o1.distance == o2.distance -> {
            0
        }
        else -> {
            -1
        }
    }
}
