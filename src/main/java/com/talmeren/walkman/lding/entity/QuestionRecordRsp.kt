package com.talmeren.walkman.lding.entity

/**
 * One page of the user's feedback, each with the answer if one came.
 */
class QuestionRecordRsp {
    var state = 0
    var message: String? = null
    var success = false
    var content: Content? = null

    class Content {
        var feedlist: ArrayList<QuestionRecordList>? = null

        class QuestionRecordList {
            var typeDes: String? = null
            var content: String? = null
            var createTime: String? = null
            var reply: String? = null
        }
    }
}
