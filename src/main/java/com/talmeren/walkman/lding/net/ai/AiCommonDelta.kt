package com.talmeren.walkman.lding.net.ai

/**
 * Both fields are non-null, and contentType is a plain string, not an enum.
 */
data class AiCommonDelta(
    val contentType:String,
    val content:String
)
