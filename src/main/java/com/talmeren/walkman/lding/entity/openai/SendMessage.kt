/*
 * Holds content and role as mutable fields that default to null.
 */
package com.talmeren.walkman.lding.entity.openai

data class SendMessage(
    var content: String?=null,
    var role: String?=null
)
