/*
 * Adapts the generated view-binding inflate call to a three-argument function type, passing
 * inflater, parent and attach flag straight through to build the daily forecast item.
 */
package com.talmeren.walkman.lding.ui.self_driving

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talmeren.walkman.databinding.ItemWeatherSevenDayBinding

/**
 * 路线详情-逐天天气预报
 * */
internal object WeatherSevenDayInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemWeatherSevenDayBinding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): ItemWeatherSevenDayBinding {
        return ItemWeatherSevenDayBinding.inflate(p1, p2, p3)
    }
}
