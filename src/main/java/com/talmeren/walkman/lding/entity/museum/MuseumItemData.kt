package com.talmeren.walkman.lding.entity.museum

import java.util.ArrayList

/**
 * 博物馆item数据
 * @param scenicId 景区id
 * @param scenicName 景区名字
 */
data class MuseumItemData(
    val scenicId: String,
    val scenicName: String,
    val scenicAddr: String,
    val audioNum: Int,
    val isSeparateUnlock: Int = 0,
    val showType: String,
    val lat: Double,
    val lng: Double,
    val imgList: ArrayList<MuseumImg>,
)
