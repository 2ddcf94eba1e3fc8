/*
 * Holds only a nullable source type, so a fresh instance carries just null.
 */
package com.talmeren.walkman.lding.entity.request

class JsonDataLogout {
    var sourceType: String? = null
}
