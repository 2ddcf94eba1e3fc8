/*
 * Holds a response envelope whose content pairs a question id with an answer audio URL, both
 * readable outside but only privately settable.
 */
package com.talmeren.walkman.lding.entity

class QuestionAnswerRsp {
    var state = 0
    var success = false
    var message: String? = null
    var content: ContentDTO? = null

    inner class ContentDTO {
        var questionId: String? = null
            private set
        var answerAudioUrl: String? = null
            private set
    }
}
