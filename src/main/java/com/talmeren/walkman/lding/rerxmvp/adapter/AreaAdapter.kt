/*
 * Binds TextWithSelect items to item_city_category rows; the row's root view itself carries the
 * label and selected state.
 */
package com.talmeren.walkman.lding.rerxmvp.adapter

import com.talmeren.walkman.databinding.ItemCityCategoryBinding
import com.talmeren.walkman.lding.entity.TextWithSelect
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter

class AreaAdapter(mCityCategory: MutableList<TextWithSelect>) : BaseViewBindingAdapter<TextWithSelect, ItemCityCategoryBinding>(ItemCityCategoryBinding::inflate,mCityCategory){
    override fun bindItem(binding: ItemCityCategoryBinding, item: TextWithSelect, position: Int) {
        // Setting isSelected from the item on every bind keeps a recycled row from keeping another
        // item's selected state.
        binding.root.apply {
            text = item.text
            isSelected = item.selected
        }
    }

}
