/*
 * Singleton factory for the food tab list item's view binding, usable directly as a
 * (LayoutInflater, ViewGroup?, Boolean) lambda.
 */
package com.talmeren.walkman.lding.ui.city_walk.city_walk_two

import android.view.LayoutInflater
import android.view.ViewGroup

import com.talmeren.walkman.databinding.ItemCityWalkTwoTabFoodBinding

/**
 * 美食
 */
internal object CityWalkTwoFoodAdapterInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemCityWalkTwoTabFoodBinding {
    /**
     * Forwards the three arguments unchanged to the generated inflate.
     */
    override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup?, attach: Boolean): ItemCityWalkTwoTabFoodBinding =
        ItemCityWalkTwoTabFoodBinding.inflate(
            layoutInflater,
            root,
            attach
        )
}
