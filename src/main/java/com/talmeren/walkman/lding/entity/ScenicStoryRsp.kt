/*
 * Mutable holders for a list of scenic stories, each with an audio URL.
 */
package com.talmeren.walkman.lding.entity

class ScenicStoryRsp {
    var state: Int = 0
    var message: String? = null
    var content: List<ContentDTO>? = null
    var success: Boolean = false

    inner class ContentDTO {
        var id: Int = 0
        var storyName: String? = null
        var audioUrl: String? = null

        /**
         * Local playback state defaults, with playStatus starting at 2 as in ScenicSmallMarkerRsp.
         */
        var endTime: String = ""
        var playStatus: Int = 2
        var playProgress: Int = 0
        var maxProgress: Int = 0
    }
}
