/*
 * Adapts the generated view-binding inflate call to a three-argument function type, passing
 * inflater, parent and attach flag straight through to build the voice item.
 */
package com.talmeren.walkman.lding.ui.self_driving

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talmeren.walkman.databinding.ItemDrivingVoiceBinding

/**
 * 路线详情-语音介绍
 * */
internal object DrivingVoiceInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemDrivingVoiceBinding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): ItemDrivingVoiceBinding {
        return ItemDrivingVoiceBinding.inflate(p1, p2, p3)
    }

}
