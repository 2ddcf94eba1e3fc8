/*
 * Lists provinces grouped under a first-letter heading, each row holding its own nested grid of
 * cities. Every bind builds a new BaseViewBindingAdapter from a copy of that province's citys
 * list. Taps on a city go out through the selectCity callback, which can be set before or after
 * binding.
 */
package com.talmeren.walkman.lding.rerxmvp.adapter

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ItemCityBinding
import com.talmeren.walkman.lding.entity.City
import com.talmeren.walkman.lding.entity.ProvinceCity
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter

class CityAdapter : BaseRecyclerAdapter<ProvinceCity>() {
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_area
    }

    override fun setUpData(holder: CommonHolder, position: Int, viewType: Int, data: ProvinceCity) {
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = data.firstLetter
        // Copies the list into a mutable one for the nested adapter, so the adapter does not hold
        // the ProvinceCity's own list.
        val mCityCategory = data.citys.toMutableList()
        val adapter = object : BaseViewBindingAdapter<City, ItemCityBinding>(
            ItemCityBinding::inflate,
            mCityCategory
        ) {
            override fun bindItem(binding: ItemCityBinding, item: City, position: Int) {
                binding.apply {
                    // Names longer than five characters are cut to their first five plus "…"; for
                    // example, a seven-character name shows five characters and the ellipsis.
                    tvCity.text = if(item.name.length > 5) item.name.substring(0 , 5) + "…" else item.name
                    ivCity.run {
                        Glide.with(this).load(item.imgUrl).into(this)
                    }
                }
            }
        }

        holder.itemView.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        adapter.setOnItemClickListener(object : BaseViewBindingAdapter.OnItemClickListener<City> {
            override fun onItemClick(item: City, position: Int) {
                // selectCity is read at click time, so a listener set after binding still applies;
                // while it is null, a tap does nothing.
                selectCity?.invoke(item)
            }
        })
    }

    fun setSelectCityListener(selectCity: (City) -> Unit) {
        this.selectCity = selectCity
    }

    /**
     * Holds the single city-selection callback shared by every nested adapter this adapter
     * creates.
     */
    var selectCity: ((City) -> Unit)? = null
}
