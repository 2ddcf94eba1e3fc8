package com.talmeren.walkman.lding.net

/**
 * Every field is required and non-null. Flags like isOfflinePackage are Strings, but
 * isSeparateUnlock is an Int, so compare each by its own type.
 */
data class UniversityRelationScenic(
    var scenicId: String, // 景区ID
    var scenicName: String, // 景区名称
    var country: String, // 所在国家
    var city: String, // 所在城市
    var scenicType: String,
    var scenicLevel: String, // 景区级别
    var showType: String, // 展示类型
    var audioNum: String, // 音频数量
    var imgUrl: String, // 景区图片地址
    var browseAmount: String, // 浏览数量
    var browseAmountString: String, // 浏览数量字符串
    var type: String,
    var jumpGuideUrl: String, // 跳转讲解页地址
    var guideType: String,
    var isOfflinePackage: String, // 是否上架离线包
    var isAnchor: String, // 是否是锚点景区
    var drawUrl: String, // 绘制图纸链接地址
    var isCenterMarker: String,
    var isSeparateUnlock: Int, // 是否单独解锁
    var otherLabel: String // 其他标签
)
