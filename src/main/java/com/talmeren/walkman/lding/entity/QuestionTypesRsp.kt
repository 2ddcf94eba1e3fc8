/*
 * Holds a response envelope whose content lists question types, each with an id, key, value and a
 * selection flag.
 */
package com.talmeren.walkman.lding.entity

class QuestionTypesRsp {
    var state = 0
    var success = false
    var message: String? = null
    var content: Content? = null

    inner class Content {
        var list: List<QuestionTypeList>? = null

        inner class QuestionTypeList {
            // 是否选中
            var check = false
            /**
             * Starts at -1 until assigned.
             */
            var id = -1
            var value = ""
            var key = ""
        }
    }
}
