/*
 * Models the red-line overview list, where each entry has a name, cover image, id and a scenic
 * count, inside the usual state, message and success envelope.
 */
package com.talmeren.walkman.lding.entity.redline

class RedLineOverviewRsp {

    var state: Int = 0
    var message: String? = null
    var success: Boolean = false
    var content: ContentDto? = null

    inner class ContentDto {
        var redLineList: List<RedLineList>? = null

        inner class RedLineList {
            var lineName: String? = null
            var coverImg: String? = null
            var lineId: String? = null
            var scenicNum: Int = 0
        }
    }
}
