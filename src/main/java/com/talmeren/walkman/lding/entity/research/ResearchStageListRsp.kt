/*
 * Models a stage-list response: a status envelope (state, message, success) around one content
 * object holding thread stages, hidden stages, dialogue entries and panoramic display settings.
 * The nested types are inner classes, so each Dialogue, ThreadStage, Position or ScenicStage
 * instance is tied to an enclosing outer instance and can only be constructed through one. All
 * fields are mutable, with null or zero defaults, so readers must handle null lists and objects.
 */
package com.talmeren.walkman.lding.entity.research

class ResearchStageListRsp {

    var state: Int = 0
    var message: String? = null
    var content: ContentDTO? = null
    var success: Boolean = false

    inner class ContentDTO {
        var threadStage: List<ThreadStage>? = null
        /**
         * Uses the same ThreadStage type as threadStage, so hidden and visible stages carry
         * identical fields.
         */
        var hiddenStage: List<ThreadStage>? = null
        var dialogue: List<Dialogue>? = null

        //身份等级图集
        var identityLevelImg: String? = null

        //是否全景标记，0:不移动 1:移动
        var isMovePanoramic = 0

        inner class Dialogue {
            var characterName: String? = null
            var characterImg: String? = null
            var characterPosition = 0
            var audioUrl: String? = null
            var subtitleUrl: String? = null
            var dialogueId: String? = null
        }

        inner class ThreadStage {
            var stageId: String? = null
            var stageName: String? = null
            var stageImg: String? = null

            //地理位置，在全景图上的位置，i(↑))倍数  j（→）倍数
            var position: Position? = null
            var unlockStatus = 0
            var obtainStar = 0

            //自增序号，以解锁为排序
            var serialNo: String? = null
            var isCurrentStart = 0
            var sceneList: ArrayList<ScenicStage>? = null

            inner class Position {
                var positionTop = 0
                var positionLeft = 0
            }

            inner class ScenicStage {
                var isCurrentStart = 0
                var obtainStar = 0
                var sceneId: String? = null
                var sceneName: String? = null
                //账卷小图
                var smallImg: String? = null
                var stageId: String? = null
                var unlockStatus = 0
            }

        }
    }

}
