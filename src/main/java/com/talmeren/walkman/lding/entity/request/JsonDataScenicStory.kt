/*
 * Holds a nullable scenic ID and a source type, both null until set.
 */
package com.talmeren.walkman.lding.entity.request

class JsonDataScenicStory {
    var scenicId: String? = null
    var sourceType: String? = null
}
