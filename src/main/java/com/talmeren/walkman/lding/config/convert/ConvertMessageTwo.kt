package com.talmeren.walkman.lding.config.convert

/**
 * isSeparateUnlock is an Int, not a Boolean; no range is enforced here.
 */
class ConvertMessageTwo(
    // 代号定义
    var code: Int,
    // 景区ID
    var scenicId: String,
    // 景区名称
    var scenicName: String,
    // 展示类型
    var showType: String,
    // 是否单独解锁
    var isSeparateUnlock: Int,
    // 当前音频总数
    var audioNum: Int
)
