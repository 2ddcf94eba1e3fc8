package com.talmeren.walkman.lding.entity

/**
 * The answer to sending feedback.
 */
class FeedbackRsp {
    var state = 0
    var message: String? = null
    var success = false
    var content: Any? = null
}
