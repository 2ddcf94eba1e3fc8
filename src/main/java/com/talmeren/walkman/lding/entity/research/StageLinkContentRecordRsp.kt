/*
 * Holds a success flag, message, numeric state and optional content with counts, level details and
 * a medal list. Every nested type is inner, so an instance can only be created through an
 * enclosing outer instance.
 */
package com.talmeren.walkman.lding.entity.research

class StageLinkContentRecordRsp {
    var success = false
    var message: String? = null
    var state = 0
    var content: ContentDTO? = null

    inner class ContentDTO {
        var footstepsId: String? = null
        var addLearnValue = 0
        var gainStarNum = 0
        var levelDetails: LevelDetails? = null
        var medalDetails: List<MedalDetails>? = null

        inner class LevelDetails {
            var levelName: String? = null
            var levelImg: String? = null
            var levelDesc: String? = null
        }

        inner class MedalDetails {
            var medalId: String? = null
            var medalName: String? = null
            var medalIconAchieve: String? = null
            var medalIcon: String? = null
        }
    }
}
