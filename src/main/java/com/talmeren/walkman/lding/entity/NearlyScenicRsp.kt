/*
 * Mutable response shape for a single nearby scenic spot, with a sample payload kept in the doc
 * comments.
 */
package com.talmeren.walkman.lding.entity

class NearlyScenicRsp {
    /**
     * state : 0
     * message :
     * content : {"scenicUseNum":"250人使用","isNearlyScenics":"true","jumpGuideUrl":"","scenicName":"龙兴寺","scenicId":"21270008","showType":2,"audioNum":3,"isSeparateUnlock":1}
     * success : true
     */
    var state = 0
    var message: String? = null
    var content: ContentDTO? = null
    var success = false

    /**
     * Inner class, so creating a ContentDTO needs an enclosing NearlyScenicRsp instance.
     */
    inner class ContentDTO {
        /**
         * scenicUseNum : 250人使用
         * isNearlyScenics : true
         * jumpGuideUrl :
         * scenicName : 龙兴寺
         * scenicId : 21270008
         * showType : 2
         * audioNum : 3
         * isSeparateUnlock : 1
         */
        var scenicUseNum: String? = null
        /**
         * Held as text, as in the sample where the value is the string "true", not a boolean.
         */
        var isNearlyScenics: String? = null
        var jumpGuideUrl: String? = null
        var scenicName: String? = null
        var scenicId: String? = null
        var showType = 0
        var audioNum = 0
        var isSeparateUnlock = 0
    }
}
