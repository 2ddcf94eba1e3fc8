/*
 * An immutable summary of one scenic spot, with every field held as text.
 */
package com.talmeren.walkman.lding.entity

data class ScenicListData(
    val scenicId: String,
    val scenicName: String,
    val showType: String,
    val audioNum: String,
    val imgUrl: String,
    val drawUrl: String
)
