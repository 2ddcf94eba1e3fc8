/*
 * Mutable holder for a single gain count, starting at zero.
 */
package com.talmeren.walkman.lding.entity

class GuideGainData {
    var gainNum: Int = 0
}
