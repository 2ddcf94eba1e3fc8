/*
 * Immutable value pairing an Int isShowVedio flag, defaulting to 0, with a nullable vedioUrl.
 */
package com.talmeren.walkman.lding.net

data class GuideVideoData(val isShowVedio : Int = 0, val vedioUrl:String?)
