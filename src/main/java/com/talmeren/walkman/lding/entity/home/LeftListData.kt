package com.talmeren.walkman.lding.entity.home

/**
 * By the field comments, jumpType 3 and 4 mean different targets here than in HomeFeaturedContent.
 */
data class LeftListData(
    val id: String,
    val positionType: Int, //1-顶部banner 2-轮播图列表 3-支持图 4-帮助中心
    val jumpType: Int, //1-专题列表 2-导览详情 3-导览列表 4-出行攻略详情
    val description: String?, //描述
    val title: String?, //标题
    val subtitle : String?, //描述
    val imgUrl: String?,
    val jumpUrl: String?,
    val themeId: String?
)
