package com.talmeren.walkman.lding.entity.request

/**
 * Body of the weather request: the city.
 */
class JsonDataWeather {
    var cityName: String? = null
    var sourceType: String? = null
}
