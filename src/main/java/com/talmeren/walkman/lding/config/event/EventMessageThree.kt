package com.talmeren.walkman.lding.config.event

/**
 * progress is not clamped to max, and max may be zero.
 */
class EventMessageThree(
    // 代号定义
    var code: Int,
    // 最大值
    var max: Int,
    // 当前进度
    var progress: Int,
    // 标签类型
    var tabType: String
)
