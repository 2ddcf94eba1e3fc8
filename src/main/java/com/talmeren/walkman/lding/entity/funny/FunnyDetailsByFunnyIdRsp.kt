/*
 * Models the detail response for one item looked up by id: the usual state, success and message
 * fields, plus content holding related scenic spots and one detail record. That record has images,
 * intro audio and an optional audio track. Every class here implements Serializable, and the
 * nested classes are inner. Serializing any nested object therefore also writes out its chain of
 * enclosing objects, so each enclosing class must stay Serializable.
 */
package com.talmeren.walkman.lding.entity.funny

import java.io.Serializable

/**
 * 根据id查询新奇详情
 */
class FunnyDetailsByFunnyIdRsp : Serializable {
    /**
     * state : 0
     * content : {"relationScenic":[{"scenicId":"","scenicName":"","country":"","city":"","imgUrl":"","audioNum":"","scenicLevel":"","distance":"','isSeparateUnlock":"是否独立解锁 1-是"}],"tuTuFunnyDetail":{"funnyId":"","title":"","brief":"","detailDrawing":[]}}
     * success : true
     * message : xsuccess
     */
    var state = 0
    /**
     * Nullable, like the nested lists, so every read goes through a null check or safe call.
     */
    var content: ContentDto? = null
    var success = false
    var message: String? = null

    inner class ContentDto : Serializable {
        /**
         * scenicId :
         * scenicName :
         * country :
         * city :
         * imgUrl :
         * audioNum :
         * scenicLevel :
         * distance :','isSeparateUnlock':'是否独立解锁 1-是
         */
        var relationScenic: List<RelationScenic>? = null

        /**
         * funnyId :
         * title :
         * brief :
         * detailDrawing : []
         */
        var tuTuFunnyDetail: TuTuFunnyDetail? = null

        /**
         * Holds more fields than the sample above, all nullable strings except isSeparateUnlock.
         */
        inner class RelationScenic : Serializable {
            var scenicId: String? = null
            var scenicName: String? = null
            var scenicType: String? = null
            var country: String? = null
            var city: String? = null
            var imgUrl: String? = null
            var audioNum: String? = null
            var scenicLevel: String? = null
            var isCenterMarker: String? = null
            var markerId: String? = null
            var type: String? = null
            var showType: String? = null
            var jumpGuideUrl: String? = null
            /**
             * Per the sample above, 1 means unlocked separately, and the default 0 means not.
             */
            var isSeparateUnlock = 0
            var browseAmountString: String? = null
        }

        inner class TuTuFunnyDetail : Serializable {
            var funnyId: String? = null
            var title: String? = null
            var brief: String? = null
            /**
             * Both lists are nullable lists of strings; the sample shows detailDrawing arriving as
             * an empty array.
             */
            var detailDrawing: List<String>? = null
            var audioIntro: List<String>? = null

            /**
             * audioId : 7sycsiw6ojmgw79
             * audioName : Bobby Van Jaarsveld & Susana - Personal Hell (Forotune Remix).mp3
             * audioUrl : http://audio.example/app_runner_audio/1b093ca29c9505adafdffcccad43acd8.mp3
             * duration : 0
             * audioImg :
             */
            var audio: Audio? = null

            /**
             * Mixes server audio fields with client-side playback state. A new instance starts
             * paused (2), in the recommended category (2), with playProgress and maxProgress both
             * 0.
             */
            inner class Audio : Serializable {
                var audioId: String? = null
                var audioName: String? = null
                var audioUrl: String? = null
                /**
                 * Duration is an Int defaulting to 0, the same value the sample above carries.
                 */
                var duration = 0
                var audioImg: String? = null

                /**
                 * 播放状态 1:播放 2:暂停
                 */
                var playStatus = 2

                /**
                 * 类别 1:经典 2:推荐
                 */
                var category = 2

                /**
                 * 播放进度
                 */
                var playProgress = 0

                /**
                 * 播放进度最大值
                 */
                var maxProgress = 0
            }
        }
    }
}
