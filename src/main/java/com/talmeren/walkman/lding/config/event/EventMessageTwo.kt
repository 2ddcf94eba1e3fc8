/*
 * Pairs a mutable Int event code with the Boolean isHas.
 */
package com.talmeren.walkman.lding.config.event

class EventMessageTwo(
    // 代号定义
    var code: Int,
    var isHas: Boolean
)
