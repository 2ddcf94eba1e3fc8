/*
 * Models a response envelope: a numeric state, a success flag, a message, and a nested content
 * object. The content object holds one recommended audio, a banner list and an intro audio URL.
 * The nested types are inner classes, so each instance is tied to an instance of its enclosing
 * class.
 */
package com.talmeren.walkman.lding.entity.funny

class FunnyBannerRsp {


    /**
     * state : 0
     * content : {"recommendAudio":{"funnyId":"","title":"","recommendAudioUrl":""},"funnyBannerList":[{"funnyId":"196","title":"AI语音推荐，专属你的专辑","bannerImg":"http://cdn.example/riverLight/20240326/40853f2c-c718-4664-9e88-8c6385771add.jpg"}]}
     * success : true
     * message : success
     */
    var state = 0
    /**
     * Starts as null, so readers must null-check it and each nested list before reaching any
     * banner.
     */
    var content: ContentDto? = null
    var success = false
    var message: String? = null

    /**
     * The sample shows an empty recommendAudio object, so its text fields may arrive empty rather
     * than null. isFunnyXinTopUp defaults to 0, the off value.
     */
    inner class ContentDto {
        /**
         * funnyId :
         * title :
         * recommendAudioUrl :
         */
        var recommendAudio: RecommendAudio? = null

        /**
         * funnyId : 196
         * title : AI语音推荐，专属你的专辑
         * bannerImg : http://cdn.example/riverLight/20240326/40853f2c-c718-4664-9e88-8c6385771add.jpg
         */
        var funnyBannerList: List<FunnyBannerList>? = null
        var funnyIntroAudioUrl: String? = null

        /**
         * 是否开启新玩法入口  1开启 0未开启
         */
        var isFunnyXinTopUp = 0

        inner class RecommendAudio {
            var funnyId: String? = null
            var title: String? = null
            var recommendAudioUrl: String? = null
        }

        inner class FunnyBannerList {
            var funnyId: String? = null
            var title: String? = null
            var bannerImg: String? = null
        }
    }
}
