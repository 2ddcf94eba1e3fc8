/*
 * Adapts the generated view-binding inflate call to a three-argument function type, passing
 * inflater, parent and attach flag straight through to build the weather item.
 */
package com.talmeren.walkman.lding.ui.self_driving

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talmeren.walkman.databinding.ItemDrivingWeatherBinding

/**
 * 路线详情-天气条目布局
 * */
internal object DrivingWeatherInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemDrivingWeatherBinding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): ItemDrivingWeatherBinding {
        return ItemDrivingWeatherBinding.inflate(p1, p2, p3)
    }
}
