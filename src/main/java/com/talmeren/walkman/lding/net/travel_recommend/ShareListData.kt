/*
 * Groups a nullable ArrayList of PosterListData under one share type and description.
 */
package com.talmeren.walkman.lding.net.travel_recommend

data class ShareListData(
     val posterList: java.util.ArrayList<PosterListData>?,
     val description: String,
     val shareType: Int,
     val shareTypeName: String,
)
