package com.talmeren.walkman.lding.entity.request

/**
 * Body of the city banners request.
 */
class JsonDataBannel {
    var cityName: String? = null
    var sourceType: String? = null
}
