/*
 * Generic response envelope: state, message, success flag and typed content.
 */
package com.talmeren.walkman.lding.net

data class EnScenicData<T>(
    var state: Int,
    var message: String,
    var success: Boolean,
    var content: T
)
