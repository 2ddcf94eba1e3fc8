package com.talmeren.walkman.lding.net.ai

/**
 * All fields are non-null, and contentType is a plain string, not an enum. messageId names the
 * answer the piece belongs to.
 */
data class AiCommonDelta(
    val contentType:String,
    val content:String,
    val messageId:String
)
