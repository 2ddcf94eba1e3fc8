package com.talmeren.walkman.lding.entity

/**
 * The answer of the test request.
 */
class TestRsp {
    var state = 0
    var message: String? = null
    var success = false
    var content: Any? = null
}
