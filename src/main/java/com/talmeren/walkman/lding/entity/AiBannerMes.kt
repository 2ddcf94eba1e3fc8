/*
 * Holds a banner's image URL, target URL and an integer show flag.
 */
package com.talmeren.walkman.lding.entity

data class AiBannerMes(val imgUrl: String, val jumpUrl: String, val isShow: Int)
