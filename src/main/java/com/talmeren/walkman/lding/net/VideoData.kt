/*
 * Plain data class for one video entry: title text, image and video URLs, an integer state, and
 * nullable fields for type, scenic and display details.
 */
package com.talmeren.walkman.lding.net

data class VideoData(val title: String,
                     val subTitle: String?,
                     val type: String?,
                     val imgUrl: String,
                     val description: String,
                     val videoUrl: String,
                     val state: Int,
                     val scenicId: String?,
                     val scenicName: String?,
                     val showType: String?
)
