/*
 * Data wrapper holding one optional FirstPositionResData value, null by default.
 */
package com.talmeren.walkman.lding.entity

data class PlayingScenicFirstContent (
    var FirstPositionRes : FirstPositionResData? = null
)
