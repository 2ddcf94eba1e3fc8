/*
 * Wraps a single list of text strings held in line_texts.
 */
package com.talmeren.walkman.lding.entity

data class AiOcr(
    val line_texts: ArrayList<String>
)
