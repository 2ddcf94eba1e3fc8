/*
 * Carries a reassignable, nullable list of recommended search word strings.
 */
package com.talmeren.walkman.lding.entity

data class RecommendSearchWordsRsp(
    var recommendSearchWords: ArrayList<String>?,
)
