/*
 * Data class pairing a mutable Int sc with a String w.
 */
package com.talmeren.walkman.lding.entity

data class XFCw(
    var sc: Int,   // 与该语音的相似度
    var w: String  // 候选词
)
