package com.talmeren.walkman.lding.entity

/**
 * The answer to logging in: who the user is, what equities they hold, whether the account is
 * activated (1) and the access token.
 */
class LoginRsp {
    var state = 0
    var message: String? = null
    var success = false
    var content: ContentDTO? = null

    class ContentDTO {
        var headUrl: String? = null
        var userName: String? = null
        var userId: String? = null
        var equityList: ArrayList<EquityRsp>? = null
        var isActivate = 0
        var access_token: String? = null
    }
}
