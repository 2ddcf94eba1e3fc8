/*
 * Singleton factory for the secondary tab item's view binding, shaped as the (LayoutInflater,
 * ViewGroup?, Boolean) lambda an adapter takes.
 */
package com.talmeren.walkman.lding.ui.city_walk.city_walk_two

import android.view.LayoutInflater
import android.view.ViewGroup

import com.talmeren.walkman.databinding.ItemCityWalkTwoScendTabBinding

/**
 * 二级导航
 */
internal object CityWalkTwoScendTabAdapterInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemCityWalkTwoScendTabBinding {
    /**
     * Forwards root and attach unchanged to the generated inflate.
     */
    override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup?, attach: Boolean): ItemCityWalkTwoScendTabBinding =
        ItemCityWalkTwoScendTabBinding.inflate(
            layoutInflater,
            root,
            attach
        )
}
