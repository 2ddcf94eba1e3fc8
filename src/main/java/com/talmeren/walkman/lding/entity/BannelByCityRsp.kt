/*
 * Holds a city's banner list response: a status code, a message, a success flag and a nullable
 * list of banner entries. Every field is mutable and starts with a default value.
 */
package com.talmeren.walkman.lding.entity

class BannelByCityRsp {
    var state = 0

    var message: String? = null

    var content: List<ContentDTO>? = null

    var success = false

    /**
     * Because this class is inner, each entry instance needs an enclosing response instance.
     */
    inner class ContentDTO {
        var id: String? = null
        var description: String? = null
        var title: String? = null
        var bannerType = 0
        var isSeparateUnlock = 0
        var showType: String? = null
        var scenicId: String? = null
        var bannerUrl: String? = null
        var jumpGuideUrl: String? = null
        var ext1: String? = null
        var activityTopicType: String? = null
        var styleColor: String? = null
    }
}
