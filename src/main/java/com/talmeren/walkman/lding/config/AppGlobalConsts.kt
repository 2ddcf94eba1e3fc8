package com.talmeren.walkman.lding.config

/**
 * State shared by the guide screens.
 */
object AppGlobalConsts {

    /** The scenic spot whose guide was opened last; "" before any. */
    var guideId = ""

    /** The guide shows a second-level (part) map. */
    @set:JvmName("isSecondAssign")
    var isSecond = false

    var second: Boolean
        get() = isSecond
        @JvmName("secondAssign")
        set(value) {
            isSecond = value
        }

    fun setSecond(value: Boolean) {
        isSecond = value
    }
}
