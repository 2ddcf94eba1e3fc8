/*
 * Appends one page of markers to the fragment's nearby adapter and moves its paging state forward.
 */
package com.talmeren.walkman.lding.ui.city_walk.city_walk_two

import com.talmeren.walkman.lding.net.city_walk.CityWalkDetailMarker
import com.vise.log.ViseLog

internal fun CityWalkTwoOtherFragment.appendNextPage(subList: List<CityWalkDetailMarker>) {
    // Read before addAll, the old size is the first new row's index: with 20 rows and 10 new ones,
    // rows 20 to 29 are announced.
    val startinsert = cityWalkTwoNearbyAdapter.items.size
    cityWalkTwoNearbyAdapter.items.addAll(subList)
    cityWalkTwoNearbyAdapter.notifyItemRangeInserted(startinsert, subList.size)
    ViseLog.e("总数据=${allData.size}加载分页数据${currentPage}已加载=${cityWalkTwoNearbyAdapter.items.size}")
    // Runs even for an empty subList, so the page number still advances.
    currentPage++
    isLoading = false
}
