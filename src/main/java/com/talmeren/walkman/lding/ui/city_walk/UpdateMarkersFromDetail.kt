/*
 * Sends the markers of the tab whose tabType matches the current page to the shared marker
 * LiveData.
 */
package com.talmeren.walkman.lding.ui.city_walk

/**
 * 文件描述：主界面tab顶部切换
 *
 */
fun CityWalkDetailActivity.updateMarkersFromDetail() {
    //刷新Marker点
    cityWalkModel.cityWalkDetailContentData.value?.apply {
        // first() throws NoSuchElementException if no tab matches the current page's type.
        CityWalkDetailActivity.drawableMarkerData.value = tabs.filter {
            it.tabType == tabTypeList[pageIndex]
        }.first().markers
    }
}
