/*
 * Holds one weather entry's high, low, style image, type and week, each a nullable string.
 */
package com.talmeren.walkman.lding.net.travel

data class Weathers(
    val high: String?,
    val low: String?,
    val styleImg: String?,
    val type: String?,
    val week: String?
)
