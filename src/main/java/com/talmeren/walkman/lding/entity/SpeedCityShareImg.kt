/*
 * Holds a single string value, appletQrImg, as an immutable data class.
 */
package com.talmeren.walkman.lding.entity

data class SpeedCityShareImg(
    val appletQrImg: String
)
