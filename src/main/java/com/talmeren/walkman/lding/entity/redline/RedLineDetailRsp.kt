/*
 * Models the data loaded on first entry to a red line: the state, message and success envelope
 * wraps the line's own details and its list of scenic audio items. Each audio item carries
 * playback fields, a play status, progress counters and an optional guide scenic it links to.
 */
package com.talmeren.walkman.lding.entity.redline

import java.io.Serializable

/**
 * 第一次进入到这个页面数据
 */
class RedLineDetailRsp {
    var state: Int = 0
    var message: String? = null
    var success: Boolean = false
    var content: ContentDto? = null

    inner class ContentDto {
        var oneRedLineDetail: OneRedLineDetail? = null
        var redScenicAudioList: MutableList<RedScenicAudioList>? = null

        inner class OneRedLineDetail {
            var backgroundMusic: String? = null   //背景音乐
            var lineId: String? = null
            var lineImg: String? = null
            var lineName: String? = null
            var coverImg: String? = null
        }

        /**
         * Also the element type of redScenicAudioList in RedLineAudioDetailRsp, so field changes
         * here affect both responses.
         */
        inner class RedScenicAudioList: Serializable {
            var position: String? = null
            var audioUrl: String? = null
            var audioImg: String? = null
            var audioName: String? = null
            var description: String? = null
            var duration: Int = 0
            var audioId: String? = null
            var category: Int = 3  //默认为已经购买
            var playStatus: Int = 2 //0为有播放词标显示，1为有锁，2为播放
            var playProgress: Int = 0 //播放进度
            /**
             * Upper bound that playProgress is measured against; both start at 0.
             */
            var maxProgress: Int = 0 //播放的最大值
            var relationGuideScenic: RelationGuideScenic? = null

            inner class RelationGuideScenic: Serializable {
                var markerId: String? = null
                var scenicId: String? = null
                var scenicName: String? = null
                var showType: String? = null
                var isSeparateUnlock: Int = 0
                var jumpGuideUrl: String? = null
            }
        }
    }
}
