/*
 * Pairs conversation and message ids with a contentType, all non-null strings.
 */
package com.talmeren.walkman.lding.net.ai

data class AiCommonCreate(
    val conversationId:String,
    val messageId:String,
    val contentType:String
)
