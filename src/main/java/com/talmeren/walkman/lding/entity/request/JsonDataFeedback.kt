package com.talmeren.walkman.lding.entity.request

/**
 * Body of sending feedback.
 */
class JsonDataFeedback {
    var content: String? = null
    var sourceType: String? = null
}
