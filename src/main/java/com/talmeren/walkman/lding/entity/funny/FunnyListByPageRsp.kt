/*
 * Models one page of a paged list response. Content carries a hasMore flag and the page's items,
 * each with an id, a title, a view count and a cover image URL.
 */
package com.talmeren.walkman.lding.entity.funny

/**
 * 获取新奇list
 */
class FunnyListByPageRsp {
    /**
     * state : 0
     * content : {"hasMore":0,"tuTuFunnyList":[{"funnyId":"56","title":"你可能没去过的宜兴(1)，无锡","views":2474,"coverImg":"http://img.example/app_runner_img/53b961c08e64373b8a8efc1143673317.png!200"}]}
     * success : true
     * message : success
     */
    var state = 0
    var content: ContentDto? = null
    var success = false
    var message: String? = null

    /**
     * hasMore is an Int flag, not a Boolean; the sample shows 0 alongside a one-item list.
     */
    inner class ContentDto {
        /**
         * hasMore : 0
         * tuTuFunnyList : [{"funnyId":"56","title":"你可能没去过的宜兴(1)，无锡","views":2474,"coverImg":"http://img.example/app_runner_img/53b961c08e64373b8a8efc1143673317.png!200"}]
         */
        var hasMore = 0
        var tuTuFunnyList: List<TuTuFunnyList>? = null

        inner class TuTuFunnyList {
            var funnyId: String? = null
            var title: String? = null
            /**
             * Int view count, defaulting to 0 when absent.
             */
            var views = 0
            var coverImg: String? = null

        }
    }
}
