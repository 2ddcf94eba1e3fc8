package com.talmeren.walkman.lding.entity

/**
 * The hot cities offered on the map, each with its centre.
 */
class MapHotCityRsp {
    var state = 0
    var message: String? = null
    var success = false
    var content: ContentDTO? = null

    class ContentDTO {
        var mapHotCity: MutableList<MapHotCitys>? = null

        class MapHotCitys {
            var name: String? = null
            var lat: Double? = null
            var lng: Double? = null
        }
    }
}
