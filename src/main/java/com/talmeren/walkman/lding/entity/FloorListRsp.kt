/*
 * Response holding a status, a message and a list of floors for scenic spots.
 */
package com.talmeren.walkman.lding.entity

class FloorListRsp {
    var state = 0
    var message: String? = null
    var content: ContentDTO? = null
    var success = false

    /**
     * Inner class, so each instance needs an enclosing FloorListRsp.
     */
    inner class ContentDTO {
        var floorList: List<FloorData>? = null
        inner class FloorData {
            var id: String? = null
            var scenicId: String? = null
            var floorName: String? = null
            var drawUrl: String? = null
        }
    }
}
