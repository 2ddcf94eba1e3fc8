/*
 * Carries a music event: an Int code defaulting to -1, plus optional number, id, Intent and angle
 * fields.
 */
package com.talmeren.walkman.lding.config.music

import android.content.Intent

class MusicEvent(
    // 代号定义
    var code: Int = -1,
    var next_number: Int = 0,
    var id: String = "",
    var musicIntent: Intent? = null,
    var angle: Float = 0f
) {
    // Events are also posted with a Short code.
    constructor(code: Short) : this(code.toInt())

    /**
     * This is the full Short form; it widens the code and passes the other four values on
     * unchanged.
     */
    constructor(code: Short, next_number: Int, id: String, musicIntent: Intent?, angle: Float) :
        this(code.toInt(), next_number, id, musicIntent, angle)
}
