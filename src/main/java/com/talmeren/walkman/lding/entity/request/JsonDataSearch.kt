/*
 * Holds search word, city name, source type and a nullable page number, all unset initially.
 */
package com.talmeren.walkman.lding.entity.request

class JsonDataSearch {
    var searchWord: String? = null
    var cityName: String? = null
    var sourceType: String? = null
    var page: Int? = null
}
