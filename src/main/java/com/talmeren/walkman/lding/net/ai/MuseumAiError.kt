/*
 * Immutable pair of a string code and an error text.
 */
package com.talmeren.walkman.lding.net.ai

data class MuseumAiError(val code: String,val error: String)
