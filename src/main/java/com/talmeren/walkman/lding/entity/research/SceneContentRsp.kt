/*
 * Models a scene-content response: the status envelope around a completion flag, a star count, the
 * current content id and one scene detail with images, music URLs, description lines and two
 * countdown values.
 */
package com.talmeren.walkman.lding.entity.research

class SceneContentRsp {

    var state: Int = 0
    var message: String? = null
    var content: ContentDTO? = null
    var success: Boolean = false

    inner class ContentDTO {

        //0：未完成 1:已经完成
        var isCompleteCurrentStage = 0
        var starNum = 0
        var currentStartContentId: String? = null
        var sceneDetail: SceneDetail? = null


        inner class SceneDetail {

            var sceneId: String? = null
            var stageId: String? = null
            var coverImg: String? = null
            var smallImg: String? = null
            var backgroundMusic: String? = null
            var name: String? = null
            var description: List<String>? = null
            var learnBackgroundMusic: String? = null
            var answerBackgroundMusic: String? = null
            /**
             * Both countdowns default to 0 when not set, the same value an explicit zero would
             * give.
             */
            var learnEndCountdown = 0
            var answerEndCountdown = 0
        }
    }
}
