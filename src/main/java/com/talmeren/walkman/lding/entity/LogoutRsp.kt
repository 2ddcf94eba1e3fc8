package com.talmeren.walkman.lding.entity

/**
 * The answer to logging out or off.
 */
class LogoutRsp {
    var state = 0
    var message: String? = null
    var success = false
    var content: Any? = null
}
