/*
 * Holds a response envelope (state, success flag, message) whose nested content carries a service
 * phone number, a default description and an audition scenic spot.
 */
package com.talmeren.walkman.lding.entity

class PublicParamRsp {
    var state = 0
    var success = false
    var message: String? = null

    // 返回数据
    var content: ContentDTO? = null

    /**
     * Inner, so constructing one needs an enclosing PublicParamRsp instance.
     */
    inner class ContentDTO {
        // 客服电话
        var customerServiceTelephone: String? = null
        // 试听景点
        var auditionScenic: AuditionScenicDTO? = null
        var defaultDescription: String? = null

        inner class AuditionScenicDTO {
            // 引导详情页链接
            var jumpGuideUrl: String? = null
            // 试听景点名称
            var scenicName: String? = null
            // 试听景点id
            var scenicId: String? = null
            // 景点显示条件
            var showType: String? = null
        }
    }
}
