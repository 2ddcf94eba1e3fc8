/*
 * Holds only a nullable source type, which stays null until a caller sets it.
 */
package com.talmeren.walkman.lding.entity.request

class JsonDataHotScenic {
    var sourceType: String? = null
}
