/*
 * Holds one banner's fields; only jumpUrl may be null.
 */
package com.talmeren.walkman.lding.net.ai

data class AiBannerData (
    val jumpType: Int,
    val bannerName: String,
    val description: String,
    val imgUrl: String,
    val jumpUrl: String?
)
