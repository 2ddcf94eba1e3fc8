/*
 * Models the home screen configuration response. Content holds guide settings, several Int display
 * flags, and a mutable list of icon entries, each with a jump type, jump URL, colour, image, title
 * and extension text. The flags use mixed conventions, some treating 0 as show and others 1 as
 * show, so each must be read against its own comment.
 */
package com.talmeren.walkman.lding.entity.funny

class HomeIconRsp {
    /**
     * state : 0
     * content : {"JGQIconList":[{"isShowUpdateTip":0,"jumpType":-1,"jumpUrl":"","styleColor":"#DB4B6B","imgUrl":"","title":"音频图标","isHot":0}],"mapGuideName":"引导","beginnerGuideTan":0,"isShowUpdateTipsEarth":0}
     * success : true
     * message : success
     */
    var state = 0
    var content: ContentDto? = null
    var success = false
    var message: String? = null

    inner class ContentDto {
        /**
         * 地图右方引导
         */
        var mapGuideName: String? = null

        /**
         *  0不弹出 1弹出
         */
        var beginnerGuideTan = 0

        /**
         *  地球 是否显示小红点（摇一摇更新按钮） 是否显示更新提示(0显示  1-不显示)
         */
        var isShowUpdateTipsEarth = 0

        /**
         * 研究-摇一摇更新   是否显示更新提示(0显示  1-不显示)
         */
        var isShowUpdateTipsResearch = 0

        /**
         * 是否显示图图动图  1显示  0不显示
         */
        var isShowTuTuGif = 0
        var jgqBackgroundImgUrl: String? = null

        /**
         * 奇观圈图标
         */
        var JGQIconList: ArrayList<JGQIconLists>? = null

        inner class JGQIconLists {
            /**
             * 0不显示  1-显示
             */
            var isShowUpdateTip = 0

            /**
             * 跳转类型
             */
            var jumpType = -1
            /**
             * Non-null with an empty default, unlike the other text fields. Together with jumpType
             * -1, the defaults match the sample entry, which has no jump target.
             */
            var jumpUrl: String = ""

            /**
             * 字体颜色
             */
            var styleColor: String? = null

            /**
             * 图片url
             */
            var imgUrl: String? = null

            /**
             * 标题
             */
            var title: String? = null

            /**
             * 是否是热更 1热更
             */
            var isHot = 0

            /**
             * 扩展信息: 比如组队是否开启弹幕0-开启 1-关闭
             */
            var ext1: String? = null
        }
    }
}
