/*
 * Models the response for one red-line audio detail: a state, message and success envelope around
 * content that joins related scenic spots, the line's audio item list and the chosen audio's
 * detail. The whole tree implements Serializable, so it can be passed as one object. Because the
 * nested classes are inner, each instance keeps a reference to its enclosing instance and is
 * serialized along with it.
 */
package com.talmeren.walkman.lding.entity.redline

import com.talmeren.walkman.lding.entity.funny.FunnyDetailsByFunnyIdRsp
import java.io.Serializable

class RedLineAudioDetailRsp:Serializable {
    var state: Int = 0
    var message: String? = null
    var success: Boolean = false
    var content: ContentDto? = null

    inner class ContentDto:Serializable{
        /**
         * Element type comes from FunnyDetailsByFunnyIdRsp.ContentDto, so its fields follow that
         * class.
         */
        var relationScenic: List<FunnyDetailsByFunnyIdRsp.ContentDto.RelationScenic>? = null
        /**
         * Reuses the audio item type of RedLineDetailRsp, so both responses share one item shape;
         * the list is mutable, so entries can be changed in place.
         */
        var redScenicAudioList: MutableList<RedLineDetailRsp.ContentDto.RedScenicAudioList>? = null
        var redLineScenicAudioDetail: RedLineScenicAudioDetail? = null

        inner class RedLineScenicAudioDetail:Serializable {
            var coverImg: String? = null
            var audioId: String? = null
            var lineId: String? = null
            var detailDrawing: List<String>? = null
            var audioName: String? = null
            var audioIntro: List<String>? = null
            var brief: String? = null
            var audio: AudioData? = null

            inner class AudioData:Serializable {
                var audioId: String? = null
                var category: Int = 3  //默认为已经购买
                var audioUrl: String? = null
                var audioName: String? = null
                var audioImg: String? = null
                var duration: Int = 0
            }
        }

        inner class RelationScenic:Serializable{
            var scenicId: String? = null
            var scenicName: String? = null
            var guideType: String? = null
            var browseAmountString: String? = null
            var isSeparateUnlock: Int = 0
            var scenicType: String? = null
            var audioNum: String? = null
            var scenicLevel: String? = null
            var imgUrl: String? = null
            var jumpGuideUrl: String? = null
            var city: String? = null

            var showType: String? = null
            var type: String? = null
            var isCenterMarker: String? = null
            var country: String? = null
        }

    }

}
