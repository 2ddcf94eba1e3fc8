/*
 * Holds a nullable device ID and a source type, both unset by default.
 */
package com.talmeren.walkman.lding.entity.request

class JsonDataInfo {
    var deviceID: String? = null
    var sourceType: String? = null
}
