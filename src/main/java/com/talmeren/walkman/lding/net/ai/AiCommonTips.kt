package com.talmeren.walkman.lding.net.ai

/**
 * The "tips" event of a chat stream: the follow-up questions suggested to the user.
 */
data class AiCommonTips(
    val content: List<String>
)
