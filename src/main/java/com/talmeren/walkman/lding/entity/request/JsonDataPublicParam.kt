/*
 * Single-field holder for a nullable source type, null whenever it is not assigned.
 */
package com.talmeren.walkman.lding.entity.request

class JsonDataPublicParam {
    var sourceType: String? = null
}
