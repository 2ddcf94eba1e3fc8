/*
 * Nine non-null string fields describe one scenic spot; even lat and lng are strings, not numbers.
 */
package com.talmeren.walkman.lding.net.ai

data class AiCommonScenicRecommend(
    val scenic_id: String,
    val type: String,
    val city: String,
    val country: String,
    val img_url: String,
    val region_type: String,
    val lat: String,
    val lng: String,
    val scenic_name: String,
)
