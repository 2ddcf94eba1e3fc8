/*
 * Plain response envelope; the city list sits two levels down, in content.specialCitys.
 */
package com.talmeren.walkman.lding.entity.special

/**
 * All the hot cities of a special (country) topic.
 */
class SpecialCityRsp {
    var state = 0
    var message: String? = null
    var success = false
    var content: ContentDto? = null

    class ContentDto {
        var specialCitys: List<SpecialCitys>? = null

        /**
         * Unlike the hot cities in SpecialContentRsp, each entry here also carries survey text.
         */
        class SpecialCitys {
            var specialId: String? = null
            var name: String? = null
            var imgUrl: String? = null
            var survey: String? = null
        }
    }
}
