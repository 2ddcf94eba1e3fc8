/*
 * Exposes the generated item binding's inflate function as a singleton, so every call delegates to
 * ItemCityWalkRecommendBinding.inflate.
 */
package com.talmeren.walkman.lding.ui.city_walk

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talmeren.walkman.databinding.ItemCityWalkRecommendBinding

internal object ItemCityWalkRecommendInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemCityWalkRecommendBinding by ItemCityWalkRecommendBinding::inflate
