/*
 * Mutable response shape for a list of nearby scenic spots, with state, message and success fields
 * around a nested content holder. Every property has a default, so an instance can be filled one
 * property at a time. The nested classes are inner, so each Content, MapGuideScenic and Labels
 * instance needs an enclosing outer instance to be created.
 */
package com.talmeren.walkman.lding.entity

class NearScenicListToMapRsp {
    var state = 0
    var message: String? = null
    var content: Content? = null
    var success = false

    inner class Content {
        var mapGuideScenic: ArrayList<MapGuideScenic>? = null

        inner class MapGuideScenic {
            var scenicId: String? = null
            var scenicName: String? = null
            var country: String? = null
            var city: String? = null
            var scenicType: String? = null
            var scenicLevel: String? = null
            var audioNum: String? = null
            var imgUrl: String? = null
            var imgList: String? = null
            var imgDetail: String? = null
            var imgType: String? = null
            var lat: String? = null
            var lng: String? = null
            var showType: String? = null
            var jumpGuideUrl: String? = null
            var labels: ArrayList<Labels>? = null
            var markerAudios: String? = null
            /**
             * Nullable Long, while toDestinationDistance beside it is kept as a String.
             */
            var distanceValue: Long? = null

            var toDestinationDistance: String? = null
            var browseAmount: String? = null
            var browseAmountString: String? = null
            var avgScore: String? = null
            var businessHours: String? = null
            /**
             * Non-null Int that defaults to 0, unlike the nullable fields around it.
             */
            var isSeparateUnlock: Int = 0

            inner class Labels {
                var labelName: String? = null
            }
        }
    }

}
