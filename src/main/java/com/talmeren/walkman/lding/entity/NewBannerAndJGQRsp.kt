/*
 * Mutable response shape whose content holds a GIF toggle, a banner list and an icon list, each
 * list item being an inner class of the content.
 */
package com.talmeren.walkman.lding.entity

class NewBannerAndJGQRsp {
    /**
     * state : 0
     * message :
     * content : {"isShowTuTuGif":1,"banners":[{"title":"成都天府广场1","bannerType":1,"bannerUrl":"","jumpGuideUrl":"","showType":"2","scenicId":"4078","ext1":4999}],"JGQIconList":[{"title":"搜索","imgUrl":"","jumpType":1}]}
     * success : true
     */
    var state = 0
    var message: String? = null
    var content: ContentDTO? = null
    var success = false

    inner class ContentDTO {
        var isShowTuTuGif = 0
        var banners: ArrayList<DrawerBanner>? = null
        /**
         * The property keeps the payload's capitalized JGQIconList key as its name.
         */
        var JGQIconList: ArrayList<DrawerIcon>? = null

        inner class DrawerBanner {
            /**
             * title : 成都天府广场1
             * bannerType : 1
             * bannerUrl :
             * jumpGuideUrl :
             * showType : 2
             * scenicId : 4078
             * ext1 : 4999
             */
            var title: String? = null
            /**
             * Defaults to 2 rather than 0 when no value is set.
             */
            var bannerType = 2
            var bannerUrl: String? = null
            var jumpGuideUrl: String? = null
            var showType: String? = null
            var scenicId: String? = null
            /**
             * Kept as a String, though the sample shows a number (4999).
             */
            var ext1: String? = null

        }

        inner class DrawerIcon {
            /**
             * title : 搜索
             * imgUrl :
             * jumpType : 1
             */
            var title: String? = null
            var imgUrl: String? = null
            /**
             * Defaults to -1 when no value is set, unlike the sample value 1.
             */
            var jumpType = -1
        }
    }
}
