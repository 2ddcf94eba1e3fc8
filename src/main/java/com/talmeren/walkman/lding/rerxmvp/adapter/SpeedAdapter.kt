/*
 * Binds playback speed options, showing each as its speed followed by "x", and colours the
 * selected one according to the theme chosen at construction.
 */
package com.talmeren.walkman.lding.rerxmvp.adapter

import android.graphics.Color
import com.talmeren.walkman.databinding.ItemSpeedBinding
import com.talmeren.walkman.lding.entity.GuideSpeedData
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter

class SpeedAdapter(private val isMuseum: Boolean) :
    BaseViewBindingAdapter<GuideSpeedData, ItemSpeedBinding>(ItemSpeedBinding::inflate) {

    override fun bindItem(binding: ItemSpeedBinding, data: GuideSpeedData, position: Int) {
        binding.apply {
            tvSpeed.text = "${data.scenicSpeed}x"
            if (data.isSel) {
                // isMuseum only picks the selected colour; unselected rows use one fixed colour.
                val bgColor = if (isMuseum) "#99481F" else "#0066FF"
                tvSpeed.setTextColor(Color.parseColor(bgColor))
            } else {
                tvSpeed.setTextColor(Color.parseColor("#FF262626"))
            }
        }
    }
}
