/*
 * One video intro entry with optional image, video link and title.
 */
package com.talmeren.walkman.lding.entity

data class VideoIntroList (
    var imgUrl: String? = null,
    var vedioUrl: String? = null,
    var title: String? = null,
)
