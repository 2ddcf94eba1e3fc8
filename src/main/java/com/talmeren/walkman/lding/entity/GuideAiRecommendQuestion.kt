/*
 * Wraps an optional list of suggested question strings, which is null by default.
 */
package com.talmeren.walkman.lding.entity

data class GuideAiRecommendQuestion(
    val questionList: ArrayList<String>? = null //推荐问句
)
