/*
 * Holds completion, prompt and total token counts, each defaulting to null.
 */
package com.talmeren.walkman.lding.entity.openai

data class Usage(
    val completion_tokens: Int?=null,
    val prompt_tokens: Int?=null,
    val total_tokens: Int?=null
)
