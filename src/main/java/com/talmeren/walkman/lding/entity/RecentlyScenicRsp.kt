package com.talmeren.walkman.lding.entity

/**
 * The scenic spots updated lately, named on the home screen.
 */
class RecentlyScenicRsp {
    var state = 0
    var message: String? = null
    var success = false
    var content: ArrayList<ContentDTO>? = null

    class ContentDTO {
        var name: String? = null
    }
}
