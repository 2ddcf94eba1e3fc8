/*
 * Compliance check response whose nullable content holds tip flags, a message and question fields.
 */
package com.talmeren.walkman.lding.entity

class CheckComplianceRsp {
    var state = 0

    var message: String? = null

    var content: ContentDTO? = null

    var success = false

    inner class ContentDTO {
        var isShowModeTip = 0
        var isShowsetTip = 0

        var noComplianceMes // 不合规提示
                : String? = null
        val questionContent // 问题说明
                : String? = null
        val questionId // 问题id
                : String? = null

        /**
         * Defaults to 1, while both tip flags start at 0.
         */
        var isCompliance = 1
    }
}
