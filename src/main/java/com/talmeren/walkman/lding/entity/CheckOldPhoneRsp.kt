package com.talmeren.walkman.lding.entity

/**
 * The answer to checking the old phone number: the confirmation number the change then needs.
 */
class CheckOldPhoneRsp {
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
