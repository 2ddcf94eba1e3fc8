/*
 * Singleton factory that inflates the food intro image item and hands back its binding, so an
 * adapter can take it as its inflate lambda.
 */
package com.talmeren.walkman.lding.ui.city_walk.city_walk_two

import android.view.LayoutInflater
import android.view.ViewGroup

import com.talmeren.walkman.databinding.ItemCityWalkTwoFoodIntroImgBinding

/**
 * 介绍
 */
internal object CityWalkTwoFoodIntroImgAdapterInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemCityWalkTwoFoodIntroImgBinding {
    /**
     * Arguments pass through to inflate unchanged.
     */
    override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup?, attach: Boolean): ItemCityWalkTwoFoodIntroImgBinding =
        ItemCityWalkTwoFoodIntroImgBinding.inflate(
            layoutInflater,
            root,
            attach
        )
}
