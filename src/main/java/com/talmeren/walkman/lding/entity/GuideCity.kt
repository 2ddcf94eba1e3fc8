package com.talmeren.walkman.lding.entity

/**
 * All four fields are non-null with no defaults, so each must be supplied.
 */
data class GuideCity(
    val cityLight: String, //city亮点
    val guideId: String, //cityId
    val guideName: String, //city名字
    val imgUrl: String //city背景
)
