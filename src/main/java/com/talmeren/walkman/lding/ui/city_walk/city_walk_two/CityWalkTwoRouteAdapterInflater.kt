/*
 * Singleton factory that inflates the route marker list item and returns its binding as a
 * three-argument inflate lambda for an adapter.
 */
package com.talmeren.walkman.lding.ui.city_walk.city_walk_two

import android.view.LayoutInflater
import android.view.ViewGroup

import com.talmeren.walkman.databinding.ItemCityWalkMarkersBinding

/**
 * 线路
 */
internal object CityWalkTwoRouteAdapterInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemCityWalkMarkersBinding {
    /**
     * Forwards every argument unchanged.
     */
    override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup?, attach: Boolean): ItemCityWalkMarkersBinding =
        ItemCityWalkMarkersBinding.inflate(
            layoutInflater,
            root,
            attach
        )
}
