/*
 * Bundles SendMessage entries with a model name; mutable max_tokens defaults to 30.
 */
package com.talmeren.walkman.lding.entity.openai

data class SendBodyData(
    val messages: List<SendMessage>?=null,
    val model: String?=null,
    var max_tokens: Int = 30
)
