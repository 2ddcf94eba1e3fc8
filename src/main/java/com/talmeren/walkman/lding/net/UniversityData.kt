/*
 * Generic response envelope pairing state, message and success flag with typed content.
 */
package com.talmeren.walkman.lding.net

data class UniversityData<T>(
    var state: Int,
    var message: String,
    var success: Boolean,
    var content: T
)
