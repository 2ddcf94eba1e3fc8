/*
 * Carries a single mutable Int code; nothing else travels with it.
 */
package com.talmeren.walkman.lding.config.convert

class ConvertMessage(
    // 代号定义
    var code: Int
)
