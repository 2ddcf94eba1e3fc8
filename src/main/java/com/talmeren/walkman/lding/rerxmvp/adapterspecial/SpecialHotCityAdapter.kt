/*
 * Binds hot-city entries into item_special_city rows, each showing a Glide-loaded image and the
 * city's name. The base adapter calls setUpData for each position, and getItemLayoutId returns one
 * layout for every view type.
 */
package com.talmeren.walkman.lding.rerxmvp.adapterspecial

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.special.SpecialContentRsp
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter

class SpecialHotCityAdapter(private val context: Context) : BaseRecyclerAdapter<SpecialContentRsp.ContentDto.SpecialHotCity>() {
    override fun setUpData(holder: CommonHolder?, position: Int, viewType: Int, data: SpecialContentRsp.ContentDto.SpecialHotCity) {
        val im_special_hot_city: ImageView = getView(holder, R.id.im_special_hot_city) as ImageView
        val tv_special_hot_city: TextView = getView(holder, R.id.tv_special_hot_city) as TextView
        // imgUrl must be non-null or the !! throws. Concatenating with "" hands Glide a String
        // whatever checkImgBaseRrl returns.
        Glide.with(context).load("" + AppUtilsLy.checkImgBaseRrl(data.imgUrl!!)).into(im_special_hot_city)
        tv_special_hot_city.text = data.name

    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_special_city
    }
}
