/*
 * Immutable value carrying content text plus conversation, message and status identifier strings.
 */
package com.talmeren.walkman.lding.net.ai

data class MuseumAiContent(val content: String,val conversationId: String,val messageId: String,val statusType: String)
