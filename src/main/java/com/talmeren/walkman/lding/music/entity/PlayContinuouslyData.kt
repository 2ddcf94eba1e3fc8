/*
 * Mutable holder for continuous-play state, where type starts at -1 and isContinuous starts false.
 */
package com.talmeren.walkman.lding.music.entity

class PlayContinuouslyData {
    var isContinuous: Boolean = false
    var type: Int = -1
    var id: String = ""
}
