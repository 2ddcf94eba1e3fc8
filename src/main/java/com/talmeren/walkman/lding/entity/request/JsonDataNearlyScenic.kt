package com.talmeren.walkman.lding.entity.request

/**
 * Body of the nearby scenic spots request: where the user is (coorType 2 Baidu).
 */
class JsonDataNearlyScenic {
    var lat: Double? = null
    var lng: Double? = null
    var coorType: String? = null
    var sourceType: String? = null
    var cityName: String? = null
}
