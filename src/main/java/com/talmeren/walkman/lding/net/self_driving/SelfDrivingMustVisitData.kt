/*
 * Holds one place's id, name, scenic record, image strings, description and category in read-only
 * properties.
 */
package com.talmeren.walkman.lding.net.self_driving

data class SelfDrivingMustVisitData(
    val id: String,
    val isInternalScenicType: Int,
    val scenic: SelfDrivingScenic,
    val name: String,
    val imgs: ArrayList<String>,
    val description: String,
    val category: String
)
