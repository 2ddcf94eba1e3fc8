/*
 * Describes one scenic spot; every field is nullable, including its TravelEditScenicCentralPoint
 * coordinates.
 */
package com.talmeren.walkman.lding.net.travel

data class TravelEditScenic(
    val scenicId: String?,
    val scenicName: String?,
    val imgUrl: String?,
    val showType: String?,
    val centralPoint: TravelEditScenicCentralPoint?,
    val city: String?,
    val jumpGuideUrl: String?
)
