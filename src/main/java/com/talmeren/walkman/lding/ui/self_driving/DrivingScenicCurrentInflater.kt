/*
 * Adapts the generated view-binding inflate call to a three-argument function type, passing
 * inflater, parent and attach flag straight through to build the route page item.
 */
package com.talmeren.walkman.lding.ui.self_driving

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talmeren.walkman.databinding.ItemDrivingViewpageLineBinding

/**
 * 路线详情-路线分页条目布局
 * */
internal object DrivingScenicCurrentInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemDrivingViewpageLineBinding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): ItemDrivingViewpageLineBinding {
        return ItemDrivingViewpageLineBinding.inflate(p1, p2, p3)
    }

}
