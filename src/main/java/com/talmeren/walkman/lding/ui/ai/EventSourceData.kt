package com.talmeren.walkman.lding.ui.ai

/**
 * One data line of the relic identification stream: code 2 carries the next piece of text in
 * desc, and status -4 marks the end of the text.
 */
data class EventSourceData(
    val code: Int,
    val desc: String?,
    val status: Int,
)
