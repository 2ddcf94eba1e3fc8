package com.talmeren.walkman.lding.entity.home

import java.util.ArrayList

/**
 * 首页景区数据
 * @param scenicId 景区id
 * @param scenicName 景区名字
 * @param imgUrl 封面图
 * @param imgList 景区展示图
 * @param showType 解说类型
 * @param isSeparateUnlock 是否单独解锁
 */
data class ThemeTravelScenicData(
    val scenicId: String?,
    val scenicName: String?,
    val scenicType: String?,
    val scenicLevel: String?,
    val imgUrl: String?,
    val showType: String,
    val isSeparateUnlock: Int,
    val city: String?,
    val province: String?,
    val country: String?,
    val recommendWords: String?,
    val imgList: ArrayList<String>?,
    val jumpGuideUrl: String?,
)
