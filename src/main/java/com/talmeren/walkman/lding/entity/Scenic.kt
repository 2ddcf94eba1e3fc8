/*
 * Describes one scenic area, with its location, search words and CentralPoint.
 */
package com.talmeren.walkman.lding.entity

/**
 * Only province and scenicType may be null; every other field, lists included, is required.
 */
data class Scenic(
    val cities: List<String>,
    val country: String,
    val highWord: List<String>,
    val internal: Boolean,
    val isSeparateUnlock: Boolean,
    val jumpGuideUrl: String,
    val name: String,
    val province: String?,
    val scenicId: String,
    val scenicName: String,
    val scenicType: String?,
    val showType: Int,
    val targetId: String,
    val centralPoint: CentralPoint
)
