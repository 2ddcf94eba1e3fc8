/*
 * Singleton factory that inflates the activities list item and returns its view binding, usable
 * wherever a three-argument inflate lambda is expected.
 */
package com.talmeren.walkman.lding.ui.city_walk.city_walk_two

import android.view.LayoutInflater
import android.view.ViewGroup

import com.talmeren.walkman.databinding.ItemCityWalkActivitiesBinding

/**
 * 活动
 */
internal object CityWalkTwoActivitiesAdapterInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemCityWalkActivitiesBinding {
    /**
     * Passes all three arguments unchanged to the generated inflate.
     */
    override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup?, attach: Boolean): ItemCityWalkActivitiesBinding =
        ItemCityWalkActivitiesBinding.inflate(
            layoutInflater,
            root,
            attach
        )
}
