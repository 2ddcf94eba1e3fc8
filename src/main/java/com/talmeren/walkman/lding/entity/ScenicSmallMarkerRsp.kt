/*
 * Mutable holders for the small markers and facilities of a scenic area. Each marker and facility
 * carries two sets of coordinate lists, one under a Baidu name and one under a Gaode name. Because
 * the nested classes are inner, an instance can only be built from an instance of the class that
 * encloses it.
 */
package com.talmeren.walkman.lding.entity

class ScenicSmallMarkerRsp {
    var state: Int = 0
    var message: String? = null
    var content: ContentDTO? = null
    var success: Boolean = false

    inner class ContentDTO {
        var smallMarker: List<SmallMarkerDTO>? = null
        var facilities: List<FacilitiesDTO>? = null

        inner class SmallMarkerDTO {
            var markerId: String? = null
            var markerName: String? = null
            /**
             * Fields typed Any? take any value, so callers must check the type before they use it.
             */
            var markerEnName: Any? = null
            var markerType: String? = null
            var pictureUrl: String? = null
            var description: Any? = null
            var baiduCoor: List<Double>? = null
            var gaodeCoor: List<Double>? = null
            var audioScopeType: String? = null
            var audioCoorBaidu: List<Double>? = null
            var audioCoorGaode: List<Double>? = null
            var audioScopeBaidu: Any? = null
            var audioScopeGaode: Any? = null
            var audioRadiu: String? = null
            var viewType: String? = null
            var viewIcon: String? = null

            /**
             * The fields from here down have defaults for local playback tracking rather than
             * nullable response data; playStatus starts at 2.
             */
            var endTime: String = ""
            var playStatus: Int = 2
            var playProgress: Int = 0
            var maxProgress: Int = 0
            var audio: AudioDTO? = null
            /**
             * distance is nullable but starts at 0F.
             */
            var distance: Float? = 0F

            inner class AudioDTO {
                var audioUrl: String? = null
                var audioLength: Any? = null
                var audioType: Any? = null
            }
        }

        inner class FacilitiesDTO {
            var facilityName: String? = null
            var viewType: String? = null
            var baiduCoor: List<Double>? = null
            var gaodeCoor: List<Double>? = null
            var viewIcon: String? = null
        }
    }
}
