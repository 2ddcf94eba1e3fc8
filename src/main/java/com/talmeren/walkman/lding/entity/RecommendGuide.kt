/*
 * Holds one recommended scenic spot with its location, images, labels, marker audios and display
 * flags as read-only values.
 */
package com.talmeren.walkman.lding.entity

/**
 * Coordinates are strings and distance is typed Any, so readers must convert or type-check them,
 * while labels, scenicLevel and scenicType may be null.
 */
data class RecommendGuide(
    val audioNum: Int,
    val browseAmount: Double,
    val browseAmountString: String,
    val city: String,
    val country: String,
    val distance: Any,
    val imgList: List<String>,
    val imgType: Int,
    val type:Int,
    val imgUrl: String,
    val jumpGuideUrl: String,
    val labels: ArrayList<Label>?,
    val lat: String,
    val lng: String,
    val markerAudios: List<MarkerAudio>,
    val isShowMarkerImg: Int,
    val scenicId: String,
    val scenicLevel: String?,
    val scenicName: String,
    val scenicType: String?,
    val showType: Int
)
