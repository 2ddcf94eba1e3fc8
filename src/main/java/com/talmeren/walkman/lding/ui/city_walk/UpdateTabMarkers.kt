/*
 * Updates the map markers for the current page and, if that page's fragment has no tab data yet,
 * requests it. Tab types other than 2 show allMarkers from the two-tab detail. Type 2 shows the
 * CityWalkTwoOtherFragment's own data. The fetch uses the stored city id and coordinates, and it
 * is sent only when cityDetailBody is set.
 */
package com.talmeren.walkman.lding.ui.city_walk

import com.talmeren.walkman.lding.net.city_walk.CityWalkTwoTabContentBody
import com.talmeren.walkman.lding.ui.city_walk.city_walk_two.CityWalkTwoDetailFragment
import com.talmeren.walkman.lding.ui.city_walk.city_walk_two.CityWalkTwoOtherFragment
import com.vise.log.ViseLog

/**
 * 文件描述：通知刷新tab
 *
 */
/**
 * 刷新之前获取当前对应的tab数据--如果没有-去获取-并渲染marker
 */
fun CityWalkDetailActivity.updateTabMarkers() {
    // The cast throws ClassCastException if the entry at pageIndex is not an Int.
    val tabType = tabTypeList[pageIndex] as Int

    val markerData = cityWalkModel.cityWalkTwoTabDetail.value
    // If no two-tab detail is loaded yet, markers stay as they are, but the data check below still
    // runs.
    markerData?.apply {
        if (tabType != 2) {
            ViseLog.e("刷新marker ")
            CityWalkDetailActivity.drawableMarkerData.value = allMarkers
        } else if (fragmentList[pageIndex] is CityWalkTwoOtherFragment) {
            //二级tab对应的marker数据
            CityWalkDetailActivity.drawableMarkerData.value =
                ArrayList((fragmentList[pageIndex] as CityWalkTwoOtherFragment).allData)
        }
    }
    //获取当前fragment里面的数据,为空则请求
    val fragmentTabDataIsNull = if(fragmentList[pageIndex] is CityWalkTwoDetailFragment){
        (fragmentList[pageIndex] as CityWalkTwoDetailFragment).run {
            // refAdoutPlayStatue runs on the detail fragment before its data is checked.
            this.refAdoutPlayStatue()
            this.isFragmentTabDataIsNull()
        }
    }else{
        (fragmentList[pageIndex] as CityWalkTwoOtherFragment).isFragmentTabDataIsNull()
    }
    ViseLog.e("获取tab数据=$fragmentTabDataIsNull ---tabType=$tabType")
    if (fragmentTabDataIsNull) {
        cityDetailBody?.apply {
            //获取当前tab中的数据
            cityWalkModel.getCityWalkTabTypeContent(
                CityWalkTwoTabContentBody(
                    this.cityId, this.lat, this.lng, tabType
                )
            )
        }
    }
}
