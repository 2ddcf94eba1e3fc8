/*
 * Singleton factory for the nearby spots list item's view binding, typed as the three-argument
 * inflate lambda an adapter can accept.
 */
package com.talmeren.walkman.lding.ui.city_walk.city_walk_two

import android.view.LayoutInflater
import android.view.ViewGroup

import com.talmeren.walkman.databinding.ItemCityWalkTwoNearbyBinding

/**
 * 附近景点
 */
internal object CityWalkTwoNearbyAdapterInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemCityWalkTwoNearbyBinding {
    /**
     * root and attach go straight to the generated inflate.
     */
    override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup?, attach: Boolean): ItemCityWalkTwoNearbyBinding =
        ItemCityWalkTwoNearbyBinding.inflate(
            layoutInflater,
            root,
            attach
        )
}
