/*
 * Relays each bottom sheet state reported by the route fragment, unchanged, into the class-level
 * titleStatueView holder on the detail activity.
 */
package com.talmeren.walkman.lding.ui.city_walk.city_walk_two

import com.talmeren.walkman.lding.ui.city_walk.CityWalkDetailActivity
import com.talmeren.walkman.lding.ui.city_walk.CityWalkRouteFragment

class CityWalkTwoRouteBottomSheetListener : CityWalkRouteFragment.OnBottomSheetStateChangeListener {
    override fun onBottomSheetStateChange(state: Int) {
        CityWalkDetailActivity.titleStatueView.value = state
    }
}
