/*
 * Pairs a mutable Int event code with a String message.
 */
package com.talmeren.walkman.lding.config.event

class EventMessageStr(
    // 代号定义
    var code: Int,
    var msg: String
)
