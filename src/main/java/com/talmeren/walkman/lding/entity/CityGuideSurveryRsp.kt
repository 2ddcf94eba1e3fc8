/*
 * Response listing city-guide survey entries, each with a name, id, image, intro text and view
 * count; status fields sit beside the content.
 */
package com.talmeren.walkman.lding.entity

class CityGuideSurveryRsp {
    var state :Int= 0
    var message: String? = null
    var content: ContentDTO? = null
    var success = false

    inner class ContentDTO {
        var cityGuideSurveys: List<CityGuideSurveys>? = null

        inner class CityGuideSurveys {
            var surveryName: String? = null
            var surveryId: String? = null
            var imgUrl: String? = null
            var briefIntro: String? = null
            var yearInterval: String? = null
            var description: String? = null
            var views: String? = null
            /**
             * showType is 1 rather than null when no value is set.
             */
            var showType =1
        }
    }
}
