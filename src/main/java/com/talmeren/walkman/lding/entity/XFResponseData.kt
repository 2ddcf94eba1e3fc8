/*
 * Wraps code, message and sid with an optional XFData payload.
 */
package com.talmeren.walkman.lding.entity

data class XFResponseData(
    var code: Int,
    var message: String,
    var sid: String,
    var data: XFData? = null
)
