/*
 * Mutable holders for a paged scenic list response, with content, then dataList, then the entries
 * nested inside it. Every field has a default, so a no-argument instance holds nulls, zeros and
 * false until it is filled.
 */
package com.talmeren.walkman.lding.entity

class ScenicRsp {
    var state: Int = 0
    var message: String? = null
    var content: ContentDTO? = null
    var success: Boolean = false

    class ContentDTO {
        var dataList: List<DataListDTO>? = null
        var hasMore: Int = 0

        class DataListDTO {
            var scenicId: String? = null
            var scenicName: String? = null
            var country: String? = null
            var city: String? = null
            var scenicType: String? = null
            var scenicLevel: String? = null
            /**
             * showType and audioNum are Int here but String in ScenicListData, so copying between
             * the two needs a conversion.
             */
            var showType = 0
            var audioNum = 0
            var avgScore: String? = null
            var imgUrl: String? = null
            var browseAmount = 0
            var browseAmountString: String? = null
            var isAnchor: String? = null
            var drawUrl: String? = null
            var guideType: String? = null
            var typeIconUrl: String? = null
            var type = 0
            var isSeparateUnlock = 0
            var otherLabel: String? = null
            var scenicTypeColor: String? = null
        }
    }
}
