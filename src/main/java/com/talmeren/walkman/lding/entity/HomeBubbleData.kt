/*
 * Pairs a mutable Int bubble flag with its bubble content.
 */
package com.talmeren.walkman.lding.entity

data class HomeBubbleData(
    var isShowBubble: Int,
    val bubbleContent: BubbleContent
)
