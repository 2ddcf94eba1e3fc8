package com.talmeren.walkman.lding.net.e_commerc

/**
 * One text note of a product's specification: its heading and the text it opens to.
 */
data class OtherTextData(
    val title: String,
    val content: String
)
