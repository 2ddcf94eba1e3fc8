/*
 * Holds an activation flag, a list of recommended guides and one scenic guide.
 */
package com.talmeren.walkman.lding.entity

data class Content(
    val isActivate: Int,
    val recommendGuide: ArrayList<RecommendGuide>,
    val recommendGuideScenic: RecommendGuide,
)
