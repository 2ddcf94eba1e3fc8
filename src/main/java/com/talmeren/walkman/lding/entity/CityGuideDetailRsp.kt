/*
 * Response for a city guide: status fields plus a content block with the guide itself, its audio
 * markers and its suggested lines. The nested types are inner classes, so each instance is tied to
 * an enclosing one.
 */
package com.talmeren.walkman.lding.entity

class CityGuideDetailRsp {
    var state :Int= 0
    var message: String? = null
    var content: ContentDTO? = null
    var success = false

    inner class ContentDTO {
        var cityGuide: CityGuide? = null
        var cityGuideMarkers: List<CityGuideMarkers>? = null
        var cityGuideLines: List<CityGuideLines>? = null
        inner class CityGuide {
            var name: String? = null
            var uuid: String? = null
            var drawUrl: String? = null
            var scenicScopeBd: List<List<Double>>? = null
            var zoomLevel: String? = null
            var currentLevel: String? = null
        }

        /**
         * Besides the audio fields, playStatus, playProgress, maxProgress and endTime start at
         * fixed defaults (2, 0, 0 and an empty string) rather than null.
         */
        inner class CityGuideMarkers {
            var audioName: String? = null
            var audioId: String? = null
            var playStatus =2
            var playProgress =0//播放进度
            var maxProgress =0//播放进度  设置最大
            var endTime ="" //结束时间
            var audioUrl: String? = null
            var duration =0
            var baiduCoor: List<String>? = null
        }

        inner class CityGuideLines {
            var lineName: String? = null
            var scenicNum: String? = null
            var days: String? = null
            var lineScenic: List<String>? = null
        }
    }
}
