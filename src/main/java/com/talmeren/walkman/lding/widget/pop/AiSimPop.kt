/*
 * Lets the user pick a language from a list in a popup. The list is read once from
 * GlobalLiveData.aiLauncherList at construction, and the entry whose hint equals the given type is
 * drawn in a highlight colour. A tap hands the caller a Triple of "zh", that entry's hint and its
 * name, and the popup stays open.
 */
package com.talmeren.walkman.lding.widget.pop

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.PopupWindow
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.AiSimPopBinding
import com.talmeren.walkman.databinding.ItemAiTranslationPopBinding
import com.talmeren.walkman.lding.entity.AiLanguages
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData

class AiSimPop(val context: Context, type: String, val callback: (Triple<String, String, String>) -> Unit): PopupWindow(context) {

    val binding = AiSimPopBinding.inflate(LayoutInflater.from(context))
    inner class AiSimAdapter: BaseViewBindingAdapter<AiLanguages, ItemAiTranslationPopBinding>(ItemAiTranslationPopBinding::inflate) {

        private var launchType = "en"

        fun setSelectType(launchType: String) {
            this.launchType = launchType
        }

        override fun bindItem(
            binding: ItemAiTranslationPopBinding, item: AiLanguages, position: Int
        ) {
            binding.run {
                tvAiLaunch.text = item.name
                // Each bind resets the colour first, because a recycled row may still carry the
                // highlight from another item.
                tvAiLaunch.setTextColor(this@AiSimPop.context.resources.getColor(R.color.app_text_color))
                if (this@AiSimAdapter.launchType == item.hint) {
                    tvAiLaunch.setTextColor(Color.parseColor("#02A9F9"))
                }
                this.tvAiLaunch.setOnClickListener {
                    // A null hint or name on the tapped item throws here through the non-null
                    // assertion.
                    callback(Triple<String, String, String>("zh", item.hint!!, item.name!!))
                }
            }
        }
    }
    init {
        this.setBackgroundDrawable(ColorDrawable(0))
        this.isFocusable = true
        this.isOutsideTouchable = true
        this.isClippingEnabled = false
        this.isTouchable = true
        this.contentView = binding.root
        val adapter = AiSimAdapter()
        binding.listAiSim.adapter = adapter
        // The selection is set before the data so that the first binding already sees it; a null
        // LiveData value yields an empty list.
        adapter.setSelectType(type)
        adapter.setData(GlobalLiveData.aiLauncherList.value ?: ArrayList())
    }
}
