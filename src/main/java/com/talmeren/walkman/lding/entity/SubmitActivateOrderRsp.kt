package com.talmeren.walkman.lding.entity

/**
 * The answer of requests that only report whether they worked (activation, collect, clear):
 * content is whatever the server adds, for activation the activated product.
 */
class SubmitActivateOrderRsp {
    var state = 0
    var message: String? = null
    var success = false
    var content: Any? = null
}
