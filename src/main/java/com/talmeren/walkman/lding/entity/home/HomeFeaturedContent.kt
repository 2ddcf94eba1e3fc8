package com.talmeren.walkman.lding.entity.home

/**
 * Only id and jumpType are non-null. Every other field may be absent and needs a null check.
 */
data class HomeFeaturedContent(
    val id: String,
    val title: String?,
    val imgUrl: String?,
    val jumpType: Int, //1：专题 2：导览详情 3：URL跳转 4：导览包列表
    val isHot: String?, //1：热门，仅顶部精选推荐内容有该字段
    val label: String?,
    val ext1: String?,
    val ext2: String?,
    val jumpUrl: String?, //jumpType=3 webView打开此地址
    val isShowUpdateTip: String?, //1的时候展示“更新中”
    val styleColor: String? //字体颜色 #FF395EFF
)
