/*
 * Describes one scenic spot: display fields, guide jump and route drawing URLs, and flags kept as
 * strings or integers.
 */
package com.talmeren.walkman.lding.net

/**
 * Only scenicLevel (null) and isSeparateUnlock (0) have defaults, so every other field must be
 * passed when constructing an instance.
 */
data class EnScenicListData(
    //景点标记
    var scenicId: String,
    //景点名字
    var scenicName: String,
    var country: String,
    var city: String,
    var scenicType: String,
    var scenicLevel: String? = null,
    var showType: String,
    //音频数量
    var audioNum: Int,
    //封面图
    var imgUrl: String,
    //浏览量
    var browseAmount: Int,
    //浏览量格式化
    var browseAmountString: String,
    //页面类型
    var type: Int,
    //跳转导览地址
    var jumpGuideUrl: String,
    //导览类型
    var guideType: String,
    //是否使用离线包
    var isOfflinePackage: String,
    var isAnchor: String,
    //画景点路线使用
    var drawUrl: String,
    //判断是否单独收费
    var isSeparateUnlock: Int = 0
) {

}
