/*
 * Holds a guide list response: a success flag, a state and a message, plus content with two lists
 * of guide or scenic items and a more-pages marker.
 */
package com.talmeren.walkman.lding.entity

class FootMarkGuideListRsp {

    var content: Content? = null
    var message: String? = null
    var success = false
    var state = 0

    /**
     * Content and DataListDTO are both inner classes, so each keeps a reference to its enclosing
     * instance and can only be created through one.
     */
    inner class Content {
        var guideScenicsList: List<DataListDTO>? = null
        var list: List<DataListDTO>? = null
        var hasMore = 0

        inner class DataListDTO {
            var type: Int = 0// 展示类型(1单个 2多个)
            var imgUrl: String? = null
            var showType: Int = 0   //景区排序列表类型(1可搜索   2不可搜索)
            var guideType: String? = null//类型(1,智能导览 2景点导览)
            var city: String? = null
            var country: String? = null
            var scenicLevel: String? = null
            var avgScore: String? = null
            var drawUrl: String? = null
            var typeIconUrl: String? = null
            var browseAmountString: String? = null
            var isAnchor: String? = null
            var isSeparateUnlock: Int = 0
            var scenicId: String? = null
            var id: String? = null
            var scenicType: String? = null
            /**
             * A mutable selection flag that stays false until code using this item sets it.
             */
            var isSelect: Boolean = false
            var audioNum: Int = 0
            var scenicName: String? = null
            var browseAmount: Int = 0
        }
    }
}
