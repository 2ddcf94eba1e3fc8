/*
 * Holds a guide-content response: success, state and message describe the outcome, and content
 * carries one tab's markers and audio cards. GuideMarker can embed a GuideAudio. Both are inner
 * classes of ContentDTO, so creating either needs a ContentDTO instance, and a ContentDTO needs an
 * enclosing InternalAttarctionsData.
 */
package com.talmeren.walkman.lding.entity

class InternalAttarctionsData {
    var success: Boolean = false
    var state: Int = 0
    var message: String? = null
    var content: ContentDTO? = null


    inner class ContentDTO {
        var tabName: String? = null
        var tabType: String? = null
        /**
         * markers and childAudio are nullable lists, so callers must handle both an absent list
         * and an empty one.
         */
        var markers: List<GuideMarker>? = null
        var childAudio: List<GuideAudio>? = null
        var audio: GuideAudio? = null
        var explainShowImg: String? = null

        inner class GuideAudio {
            var audioId: String? = null
            var audioName: String? = null
            var audioImg: String? = null
            var audioUrl: String? = null
            /**
             * Unlike most text fields here, endTime is non-null and starts as an empty string.
             */
            var endTime: String = ""
            var category: String? = null
            var belongScenicId: String? = null
            var belongParentId: String? = null  //所属音频id（如果本音频是子音频）
            var duration: String? = null
            var description: String? = null
            var belongType: String? = null
            /**
             * A newly built card starts at 2, so it counts as unheard until playStatus is set.
             */
            var playStatus: Int = 2  //收听状态 0已听 1听一半 2未听
            var playProgress: Int = 0 //播放进度 >0就开始收听
            var type: String? = null
            var maxProgress: Int = 0 //最大进度
            var markerType: String? = null
            var isMustListen: Int = 0  //0不是必听卡片 1是必听卡片

            var baiduCoor: List<Double>? = null
            var copyright: String? = null
        }

        inner class GuideMarker {
            var markerId: String? = null
            var markerName: String? = null

            var markerEnName: String? = null
            var markerType: String? = null
            var pictureUrl: String? = null
            var description: String? = null
            var audioScopeType: String? = null
            var audioScopeBaidu: String? = null
            var viewType: String? = null
            var scenic: String? = null
            /**
             * distance and audioRadiu are nullable numbers, so a missing value differs from zero.
             */
            var distance: Float? = null
            var audioRadiu: Int? = null
            var baiduCoor: List<Double>? = null
            /**
             * A marker's own audio is separate from ContentDTO.audio, and either may be null.
             */
            var audio: GuideAudio? = null
            var viewIcon: String? = null  //附近景点图片
            var insideImg: String? = null //景点内点位 图片
            /**
             * This flag is held as text rather than Boolean, so checks must compare the string.
             */
            var isMustVisit: String? = null  //true or false
        }
    }
}
