/*
 * Holds an index, finish reason and Message; each field defaults to null.
 */
package com.talmeren.walkman.lding.entity.openai

data class Choice(
    val finish_reason: Any?=null,
    val index: Int?=null,
    val message: Message?=null
)
