/*
 * Adapts the generated view-binding inflate call to a three-argument function type, passing
 * inflater, parent and attach flag straight through to build the scenic group item.
 */
package com.talmeren.walkman.lding.ui.self_driving

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talmeren.walkman.databinding.ItemDrivingScenicGroupBinding

/**
 * 路线详情-景点分组条目布局
 * */
internal object DrivingScenicGroupInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemDrivingScenicGroupBinding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): ItemDrivingScenicGroupBinding {
        return ItemDrivingScenicGroupBinding.inflate(p1, p2, p3)
    }

}
