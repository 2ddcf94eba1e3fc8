/*
 * Holds a success flag, message, state and optional content whose only field is a nullable
 * userStageId.
 */
package com.talmeren.walkman.lding.entity.research

class StageRecordRsp {
    var success = false
    var message: String? = null
    var state = 0
    var content: ContentDTO? = null

    inner class ContentDTO {
        var userStageId: String? = null
    }
}
