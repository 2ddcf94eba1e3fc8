package com.talmeren.walkman.lding.net.ai

/**
 * The "message_end" event of a chat stream: the conversation the answer belongs to and the
 * answer's own id (sent as "conversion").
 */
data class AiCommonMessageEnd(
    val conversation: AiCommonId,
    val conversion: AiCommonId
) {
    data class AiCommonId(val id: String)
}
