package com.talmeren.walkman.lding.entity

/**
 * The tour lines of a scenic spot.
 */
class ScenicLineRsp {
    var state = 0
    var message: String? = null
    var success = false
    var content: ArrayList<ScenicLineContentDTO>? = null
}
