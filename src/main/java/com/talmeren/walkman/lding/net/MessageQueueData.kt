package com.talmeren.walkman.lding.net

/**
 * One frame of the AI answer socket: the answer text so far, the conversation id, and
 * dataComplete "ok" when the answer is complete or "close" when the socket closes.
 */
class MessageQueueData {
    var id: String? = null
    var text: String? = null
    var dataComplete: String? = null
}
