/*
 * Response envelope reporting the learn value added and whether a user card was added.
 */
package com.talmeren.walkman.lding.entity.research

class UserRewardRsp {
    var state = 0
    var message: String? = null
    var content: ContentDTO? = null
    var success = false

    inner class ContentDTO {
        var addLearnValue = 0
        var isAddUserCard = false
    }
}
