/*
 * Immutable marker record with Double lists in the audioCoor* and *Coor fields and several untyped
 * Any fields; only audio, baiduCoor and isMustVisit are nullable.
 */
package com.talmeren.walkman.lding.entity

/**
 * As a data class, its equals, hashCode and copy cover every constructor property.
 */
data class MarkerAudio(
        val audio: Audio?,
        val audioCoorBaidu: List<Double>,
        val audioCoorGaode: List<Double>,
        val audioRadiu: Int,
        val audioScopeBaidu: Any,
        val audioScopeGaode: Any,
        val audioScopeType: Any,
        val baiduCoor: List<Double>?,
        val copyright: Any,
        val description: Any,
        val gaodeCoor: List<Double>,
        val insideImg: Any,
        val intro: String,
        val isMustVisit: String?,
        val markerEnName: String,
        val markerId: String,
        val markerName: String,
        val markerType: String,
        val pictureUrl: String,
        val scenic: Any,
        val viewIcon: Any,
        val viewType: String
)
