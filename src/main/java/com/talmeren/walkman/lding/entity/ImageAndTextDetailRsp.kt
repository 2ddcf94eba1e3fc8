/*
 * Response shape whose content groups AI text items and banner image URLs. Each field starts as
 * null, 0 or false until it is set.
 */
package com.talmeren.walkman.lding.entity

class ImageAndTextDetailRsp {
    var state = 0
    var message: String? = null
    var content: ContentDTO? = null
    var success = false

    inner class ContentDTO {
        var aiTitle: AiTitle? = null
        var tuTuBannerImgs: List<String>? = null
        var aiDefaultSalutation: AiTitle? = null
        var aiReplyTip: AiTitle? = null
        var aiDefaultQuestions: List<AiTitle>? = null
        var aiWaiTTexts: List<AiTitle>? = null

        /**
         * Inner inside an inner class, so an AiTitle needs a ContentDTO, which in turn needs an
         * ImageAndTextDetailRsp. Six fields reuse this one shape.
         */
        inner class AiTitle{
            var id: String? = null
            var type = 0
            var text: String? = null
            var enText: String? = null
        }
    }
}
