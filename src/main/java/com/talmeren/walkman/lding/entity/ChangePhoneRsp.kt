package com.talmeren.walkman.lding.entity

/**
 * The answer to changing the phone number: the new number and a new token.
 */
class ChangePhoneRsp {
    var state = 0
    var message: String? = null
    var success = false
    var content: ContentDTO? = null

    class ContentDTO {
        var phone: String? = null
        var access_token: String? = null
        var confirmationNo: String? = null
    }
}
