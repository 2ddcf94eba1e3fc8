package com.talmeren.walkman.lding.entity

//音频详情
data class Audio(
    val audioId: String,
    val audioImg: String,
    val audioName: String,
    val audioUrl: String?,
    val baiduCoor: Any,
    val belongParentId: Any,
    val belongScenicId: String,
    val audioIntro: List<String>? = null,
    val belongType: String,
    val category: Int,
    val copyright: Any,
    val description: Any,
    var duration: Int,
    val gaodeCoor: Any,
    val isMustListen: Any,
    val markerType: Any,
    val position: Any,
    val relationGuideScenic: Any,
    val type: Any,
    var progress:Int,
    var max: Int
)
