/*
 * Shows a focusable popup that closes on outside touches and lists the languages held in
 * GlobalLiveData.aiLauncherList, one row per entry. The constructor's type becomes the adapter's
 * highlighted position. Tapping any row hands the callback that row's position together with its
 * displayed label, and the popup does not dismiss itself.
 */
package com.talmeren.walkman.lding.widget.pop

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.PopupWindow
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.AiTranslationPopBinding
import com.talmeren.walkman.databinding.ItemAiTranslationPopBinding
import com.talmeren.walkman.lding.entity.AiLanguages
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData

class AiTranslationPop(val context: Context, type: Int, val callback: (Pair<Int, String>) -> Unit) :
    PopupWindow(context) {

    val binding = AiTranslationPopBinding.inflate(LayoutInflater.from(context))

    init {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = true
        isOutsideTouchable = true
        isClippingEnabled = false
        isTouchable = true
        contentView = binding.root
        // setSelectType runs before setData, so the first bind already knows which row to
        // highlight.
        var adapter = AiTranslationAdapter()
        binding.listAiTranslation.adapter = adapter
        adapter.setSelectType(type)
        // If the live data has no value yet, an empty list is used and the popup opens with no
        // rows.
        adapter.setData(GlobalLiveData.aiLauncherList.value ?: arrayListOf())
    }

    inner class AiTranslationAdapter :
        BaseViewBindingAdapter<AiLanguages, ItemAiTranslationPopBinding>(ItemAiTranslationPopBinding::inflate) {

        // Position of the highlighted language
        private var launchType = 0

        fun setSelectType(launchType: Int) {
            this.launchType = launchType
        }

        /**
         * Every bind first clears the end drawable and resets the text color, because a recycled
         * row can still carry the highlight from another position. Only the row whose position
         * equals launchType gets the check drawable and theme color; with type 2, only the third
         * row is highlighted.
         */
        override fun bindItem(binding: ItemAiTranslationPopBinding, item: AiLanguages, position: Int) {
            binding.tvAiLaunch.setText(item.name + "转中文")
            binding.tvAiLaunch.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            binding.tvAiLaunch.setTextColor(context.resources.getColor(R.color.app_text_color))
            val drawable = context.resources.getDrawable(R.mipmap.ai_tr_pop_sel)
            if (launchType == position) {
                binding.tvAiLaunch.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                binding.tvAiLaunch.setTextColor(context.resources.getColor(R.color.app_theme_color))
            }
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            // The label sent to the callback is built the same way as the row text: the item name
            // plus a fixed suffix, paired with the row position.
            binding.tvAiLaunch.setOnClickListener {
                callback.invoke(Pair(position, item.name + "转中文"))
            }
        }
    }
}
