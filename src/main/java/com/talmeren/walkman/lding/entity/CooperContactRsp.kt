package com.talmeren.walkman.lding.entity

/**
 * The answer to a cooperation contact request.
 */
class CooperContactRsp {
    var state = 0
    var message: String? = null
    var success = false
    var content: Any? = null
}
