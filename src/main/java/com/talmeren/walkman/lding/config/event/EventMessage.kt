package com.talmeren.walkman.lding.config.event

/**
 * code is var; a change by one subscriber reaches later ones.
 */
class EventMessage(
    // 代号定义
    var code: Short
)
