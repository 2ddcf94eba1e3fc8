/*
 * Pairs a mutable Int event code with an Int position.
 */
package com.talmeren.walkman.lding.config.music

class MusicEventTwo(
    // 代号定义
    var code: Int,
    var position: Int
)
