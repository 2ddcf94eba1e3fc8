/*
 * Pairs an Int code with a BDLocation; Short codes are widened to Int.
 */
package com.talmeren.walkman.lding.config.event

import com.baidu.location.BDLocation

class EventMessageLocation(
    // 代号定义
    var code: Int,
    // 定位信息
    var location: BDLocation
) {
    constructor(code: Short, location: BDLocation) : this(code.toInt(), location)
}
