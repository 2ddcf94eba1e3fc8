/*
 * Response shape with status fields and a list of scenic entries. Every field starts as null, 0 or
 * false until it is set.
 */
package com.talmeren.walkman.lding.entity

class HotScenicRsp {
    var state = 0
    var message: String? = null
    var content: List<ContentDTO>? = null
    var success = false

    /**
     * Being an inner class, each ContentDTO is bound to an enclosing HotScenicRsp and cannot be
     * built without one.
     */
    inner class ContentDTO {
        var scenicId: String? = null
        var scenicName: String? = null
        var country: String? = null
        var city: String? = null
        var scenicType: String? = null
        var scenicLevel: String? = null
        var showType = 0
        var audioNum = 0
        var imgUrl: String? = null
        var browseAmount = 0
        var typeIconUrl: Any? = null
        var isSeparateUnlock = 0
    }
}
