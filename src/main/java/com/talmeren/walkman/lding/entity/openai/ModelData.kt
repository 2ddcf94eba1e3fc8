/*
 * Groups Choice entries, Usage counts and identifying strings; every field defaults to null.
 */
package com.talmeren.walkman.lding.entity.openai

data class ModelData(
    val choices: List<Choice>?=null,
    val created: Int?=null,
    val id: String?=null,
    val model: String?=null,
    val `object`: String?=null,
    val usage: Usage?=null
)
