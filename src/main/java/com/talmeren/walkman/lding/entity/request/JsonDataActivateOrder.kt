/*
 * Mutable holder for an activation code and a source type, both null until set.
 */
package com.talmeren.walkman.lding.entity.request

class JsonDataActivateOrder {
    var activateCode: String? = null
    var sourceType: String? = null
}
