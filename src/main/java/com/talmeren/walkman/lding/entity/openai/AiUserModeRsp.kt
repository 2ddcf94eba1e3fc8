/*
 * Holds a reply's state, message, success flag and nested ContentDTO settings.
 */
package com.talmeren.walkman.lding.entity.openai

class AiUserModeRsp {
    var state = 0
    var message: String? = null
    var content: ContentDTO? = null
    var success = false

    /**
     * Being inner, each ContentDTO needs an enclosing AiUserModeRsp instance.
     */
    inner class ContentDTO {
        var isShowModeTip = 0
        var isShowsetTip = 0
        var userSetMode = 0

        //最大字数
        var maxWords = -1

        //最小字数
        var minWords = 100
    }
}
