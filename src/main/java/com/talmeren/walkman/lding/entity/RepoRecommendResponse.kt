/*
 * Pairs a Content payload with a message, a state number and a success flag.
 */
package com.talmeren.walkman.lding.entity

data class RepoRecommendResponse(
    val content: Content,
    val message: String,
    val state: Int,
    val success: Boolean
)
