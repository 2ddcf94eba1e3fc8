/*
 * Wraps one speech message: an event name, a message id and its payload.
 */
package com.talmeren.walkman.lding.net.ai

data class AiSpeechData(
    val event: String,
    val messageId: String,
    val data: AiSpeechObject
)
