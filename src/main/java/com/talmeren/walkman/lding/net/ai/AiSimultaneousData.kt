package com.talmeren.walkman.lding.net.ai

/**
 * 同声翻译消息实例
 */
data class AiSimultaneousData(
    var isMe:Boolean,
    var messageInput: String,
    var messageTranslation: String,
    var messageType: String,
    var roundId: String
)
