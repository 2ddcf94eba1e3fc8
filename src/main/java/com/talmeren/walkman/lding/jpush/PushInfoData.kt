/*
 * Jump target and display details decoded by Gson from a tapped notification's extras.
 */
package com.talmeren.walkman.lding.jpush

data class PushInfoData(
    val jumpType: String,
    val jumpPageType: String,
    val jumpTargetId: String,
    val jumpUrl: String,
    val pushId: String,
    val scenicName: String,
    val showType: String,
)
