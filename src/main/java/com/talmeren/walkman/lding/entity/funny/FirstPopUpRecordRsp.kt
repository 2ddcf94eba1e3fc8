package com.talmeren.walkman.lding.entity.funny

/**
 * The answer to recording that a first-time popup was shown.
 */
class FirstPopUpRecordRsp {
    var state = 0
    var message: String? = null
    var success = false
    var content: Any? = null
}
