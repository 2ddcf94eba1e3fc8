/*
 * Holds a response envelope whose content carries recognition results, a question id, a compliance
 * flag with its message, and two tip flags.
 */
package com.talmeren.walkman.lding.entity

class QuestionRsp {
    var state = 0
    var success = false
    var message: String? = null
    var content: ContentDTO? = null

    inner class ContentDTO {
        var recognitionResults: String? = null
        var questionId: String? = null
        /**
         * Starts at 1 until assigned, while both tip flags start at 0.
         */
        var isCompliance = 1

        var noComplianceMes: String? = null

        //是否显示模式提示弹窗内容
        var isShowModeTip = 0

        //是否显示模式提示设置位置
        var isShowsetTip = 0
    }
}
