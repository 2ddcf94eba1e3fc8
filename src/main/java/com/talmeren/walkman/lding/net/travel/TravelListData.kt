/*
 * Wraps a nullable list of TravelList trip summaries.
 */
package com.talmeren.walkman.lding.net.travel

data class TravelListData(val dataList: ArrayList<TravelList>?)
