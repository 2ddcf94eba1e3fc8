/*
 * Data holder for a nullable city list, an Int hasMore flag and two top image strings.
 */
package com.talmeren.walkman.lding.entity

data class GuideCityRsp(
    val hasMore: Int,
    val topImg: String,
    val topImgBj: String,
    val guideCityList: List<GuideCity>?,
) {
}
