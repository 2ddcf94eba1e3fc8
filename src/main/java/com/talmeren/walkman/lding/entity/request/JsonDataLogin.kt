package com.talmeren.walkman.lding.entity.request

/**
 * Body of logging in by phone code.
 */
class JsonDataLogin {
    var phone: String? = null
    var code: String? = null
    var sourceType: String? = null
}
