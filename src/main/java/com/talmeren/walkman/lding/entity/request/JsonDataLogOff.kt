package com.talmeren.walkman.lding.entity.request

/**
 * Body of logging off: the phone and its code.
 */
class JsonDataLogOff {
    var phone: String? = null
    var code: String? = null
}
