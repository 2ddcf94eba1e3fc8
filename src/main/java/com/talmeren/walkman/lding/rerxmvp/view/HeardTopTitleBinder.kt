/*
 * Positions and colors the title of a home header item, as a callback taking an integer offset i.
 * At i of zero or less, the title keeps fixed margins of 16dp left and 36dp top. A positive i
 * scales both margins by i divided by a reference height, which is larger for jumpType 15 or 12.
 * The text color and shadow also depend on jumpType.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import android.graphics.Color
import android.widget.RelativeLayout
import com.talmeren.walkman.databinding.ItemHomeHeardTopBinding
import com.talmeren.walkman.lding.entity.home.HomeFeaturedContent
import me.jessyan.autosize.utils.AutoSizeUtils

class HeardTopTitleBinder(val binding: ItemHomeHeardTopBinding,val fragment: HomeFragment,val item:HomeFeaturedContent): (Int) -> Unit {
    override fun invoke(i: Int) {
        val params = binding.tvTitle.layoutParams as RelativeLayout.LayoutParams
        params.leftMargin = AutoSizeUtils.dp2px(fragment.requireActivity(), 16f)
        params.topMargin = AutoSizeUtils.dp2px(fragment.requireActivity(), 36f)
        if (i > 0) {
            // Example for jumpType 15 with i at half of 91dp: radio is 0.5, so topMargin becomes
            // half of 48dp and leftMargin half of 16dp.
            var radio =
                i / (if ((item.jumpType == 15) || (item.jumpType == 12)) AutoSizeUtils.dp2px(
                    fragment.requireActivity(),
                    91f
                ).toFloat() else AutoSizeUtils.dp2px(fragment.requireActivity(), 69f)
                    .toFloat())
            params.topMargin =
                (radio * (if (((item.jumpType == 15) || (item.jumpType == 12))) AutoSizeUtils.dp2px(
                    fragment.requireActivity(),
                    48f
                ) else AutoSizeUtils.dp2px(fragment.requireActivity(), 36f))).toInt()
            params.leftMargin = (radio * AutoSizeUtils.dp2px(fragment.requireActivity(), 16f)).toInt()
        }
        // Reassigning layoutParams makes the view lay itself out again with the new margins.
        binding.tvTitle.layoutParams = params
        binding.tvTitle.text = item.label ?: ""
        // For 15 and 12, the when block sets a colored shadow as a side effect and then returns
        // white as the text color.
        binding.tvTitle.setTextColor(
            when (item.jumpType) {
                15 -> {
                    binding.tvTitle.setShadowLayer(
                        6f,
                        0f,
                        4f,
                        Color.parseColor(
                            "#00B7D2"
                        )
                    )
                    Color.parseColor("#ffffff")
                }
                12 -> {
                    binding.tvTitle.setShadowLayer(
                        6f,
                        0f,
                        4f,
                        Color.parseColor(
                            "#EBAC27"
                        )
                    )
                    Color.parseColor("#ffffff")

                }
                else -> {
                    Color.parseColor("#7D7F8E")
                }
            }
        )
    }

}
