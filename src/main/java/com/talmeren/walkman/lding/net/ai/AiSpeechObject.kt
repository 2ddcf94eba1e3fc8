/*
 * Holds one speech payload: audio and round ids, several text fields, two end flags, an audio
 * chunk string and an integer type.
 */
package com.talmeren.walkman.lding.net.ai

data class AiSpeechObject(
    val audioId: String,
    val roundId: String,
    val recognizedText: String,
    val lg: String,
    val text: String,
    val isSentenceEnd: Boolean,
    val end: Boolean,
    val fullText: String,
    val audioChunk: String,
    val message: String,
    val dst: String,
    val content: String,
    val type: Int
)
