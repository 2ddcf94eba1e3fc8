/*
 * Response envelope with one day's weather type and its low and high, all strings.
 */
package com.talmeren.walkman.lding.entity

/**
 * Today's weather of the located city.
 */
class WeatherRsp {
    var state = 0
    var message: String? = null
    var success = false
    var content: ContentDTO? = null

    class ContentDTO {
        var type: String? = null
        var low: String? = null
        var high: String? = null
    }
}
