package com.talmeren.walkman.lding.entity.home

import java.util.ArrayList

/**
 * @param leftList 左侧列表
 * @param rightList 右侧列表
 * @param title 主题名字
 */
data class WonderfulRecommendData(
    val leftList: ArrayList<LeftListData>?,
    val rightList: ArrayList<LeftListData>?,
    val title: String?
)
