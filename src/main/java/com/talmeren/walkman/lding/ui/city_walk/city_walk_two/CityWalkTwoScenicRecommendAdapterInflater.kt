/*
 * Singleton factory that inflates the scenic recommendation list item and returns its binding,
 * usable as an adapter's three-argument inflate lambda.
 */
package com.talmeren.walkman.lding.ui.city_walk.city_walk_two

import android.view.LayoutInflater
import android.view.ViewGroup

import com.talmeren.walkman.databinding.ItemCityWalkTwoScenicRecommendBinding

/**
 * 景点推荐
 */
internal object CityWalkTwoScenicRecommendAdapterInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemCityWalkTwoScenicRecommendBinding {
    /**
     * All three arguments pass straight through to inflate.
     */
    override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup?, attach: Boolean): ItemCityWalkTwoScenicRecommendBinding =
        ItemCityWalkTwoScenicRecommendBinding.inflate(
            layoutInflater,
            root,
            attach
        )
}
