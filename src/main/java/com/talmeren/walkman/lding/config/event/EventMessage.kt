package com.talmeren.walkman.lding.config.event

/**
 * code is var; a change by one subscriber reaches later ones.
 */
class EventMessage(
    // 代号定义
    var code: Int
) {
    // Events are also posted with a Short code.
    constructor(code: Short) : this(code.toInt())
}
