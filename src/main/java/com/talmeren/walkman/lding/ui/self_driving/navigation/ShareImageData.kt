/*
 * Pairs a nullable image reference with a nullable display name.
 */
package com.talmeren.walkman.lding.ui.self_driving.navigation

data class ShareImageData(val img: String?, val name: String?)
