/*
 * Data class pairing a list of VideoData entries with one typeImg string.
 */
package com.talmeren.walkman.lding.net

data class VideoList(val vedioList: ArrayList<VideoData>, val typeImg: String)
