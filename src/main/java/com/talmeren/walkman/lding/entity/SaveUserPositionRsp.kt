/*
 * Response shape with a success flag, a state code, a message and a content wrapper holding a
 * ResearchUser.
 */
package com.talmeren.walkman.lding.entity

class SaveUserPositionRsp {
    var content: ContentDTO? = null
    var success = false
    var state = 0
    var message: String? = null

    inner class ContentDTO {
        var researchUser: ResearchUser? = null

    }
}
