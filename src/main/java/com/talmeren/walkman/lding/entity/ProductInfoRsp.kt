/*
 * Response envelope whose content is left untyped as Any?.
 */
package com.talmeren.walkman.lding.entity

/**
 * A product's details.
 */
class ProductInfoRsp {
    var state = 0
    var message: String? = null
    var success = false
    var content: Any? = null
}
