/*
 * Holds content text and a role; both default to null when omitted.
 */
package com.talmeren.walkman.lding.entity.openai

data class Message(
    val content: String?=null,
    val role: String?=null
)
