/*
 * Binds the full city list into item_special_city_all rows, each with a Glide-loaded image, the
 * name as title and the survey text as content. Every view type uses one layout, and the image
 * view id is shared with the hot-city row layout.
 */
package com.talmeren.walkman.lding.rerxmvp.adapterspecial

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.special.SpecialCityRsp
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter

class SpecialHotCityAllAdapter(private val context: Context) : BaseRecyclerAdapter<SpecialCityRsp.ContentDto.SpecialCitys>() {
    override fun setUpData(holder: CommonHolder?, position: Int, viewType: Int, data: SpecialCityRsp.ContentDto.SpecialCitys) {
        val im_special_hot_city: ImageView = getView(holder, R.id.im_special_hot_city) as ImageView
        val tv_hotcity_title: TextView = getView(holder, R.id.tv_hotcity_title) as TextView
        val tv_hotcity_content: TextView = getView(holder, R.id.tv_hotcity_content) as TextView
        // A null imgUrl throws at the !! before either text is set, and the "" prefix hands Glide
        // a String.
        Glide.with(context).load("" + AppUtilsLy.checkImgBaseRrl(data.imgUrl!!)).into(im_special_hot_city)
        tv_hotcity_title.text = data.name
        // A null survey is assigned as is.
        tv_hotcity_content.text = data.survey

    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_special_city_all
    }
}
