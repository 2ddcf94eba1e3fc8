/*
 * Pairs a scenic ID with a speed string and a selection flag.
 */
package com.talmeren.walkman.lding.entity

class GuideSpeedData {
    var scenicId: String = ""
    var scenicSpeed: String = "1.0"
    var isSel: Boolean = false
}
