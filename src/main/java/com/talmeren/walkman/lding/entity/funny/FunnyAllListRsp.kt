package com.talmeren.walkman.lding.entity.funny

/**
 * All the audio of an intangible-heritage ("funny") topic, with each item's play state kept on it
 * while the list is shown (playStatus 0 playing, 1 paused, 2 stopped).
 */
class FunnyAllListRsp {
    var state = 0
    var message: String? = null
    var success = false
    var content: ContentDto? = null

    class ContentDto {
        var funnyAudioList: MutableList<FunnyAudioList>? = null

        class FunnyAudioList {
            var audioId: String? = null
            var audioName: String? = null
            var audioImg: String? = null
            var audioUrl: String? = null
            /** In seconds. */
            var duration = 0
            var playStatus = 2
            var playProgress = 0
        }
    }
}
