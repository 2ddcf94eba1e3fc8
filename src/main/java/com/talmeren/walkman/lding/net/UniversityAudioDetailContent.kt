/*
 * Pairs an optional related scenic entry with one university's audio data.
 */
package com.talmeren.walkman.lding.net

data class UniversityAudioDetailContent(
    var relationScenic: UniversityRelationScenic?,
    var universityAudiosRes: UniversityAudiosRes
)
