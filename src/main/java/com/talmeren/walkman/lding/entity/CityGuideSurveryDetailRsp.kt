/*
 * Response for one city-guide survey entry: status fields and a content block with its text,
 * image, own audio and list of child audios.
 */
package com.talmeren.walkman.lding.entity

class CityGuideSurveryDetailRsp {
    var state :Int= 0
    var message: String? = null
    var content: ContentDTO? = null
    var success = false

    inner class ContentDTO {
        var childAudio: List<CityGuideAudios>? = null
        var surveryName: String? = null
        var surveryId: String? = null
        var imgUrl: String? = null
        var audioUrl: String? = null
        /**
         * duration is a String here, while CityGuideAudios.duration is an Int, so one cannot be
         * assigned to the other directly.
         */
        var duration: String? = null
        var showType =1
        var introDetail: List<String>? = null
        var audio:CityGuideAudios?=null
        inner class CityGuideAudios {
            var audioId: String? = null
            var audioName: String? = null
            var audioUrl: String? = null
            var duration =0
            var description: String? = null
            var playStatus =2
            var playProgress =0//播放进度
            var maxProgress =0//播放进度  设置最大
            var endTime ="" //结束时间
        }
    }
}
