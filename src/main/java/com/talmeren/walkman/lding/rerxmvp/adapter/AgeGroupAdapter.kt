/*
 * Binds each age-group entry to a row inflated from item_age_group, showing only its ageGroup text
 * in the tv_age view.
 */
package com.talmeren.walkman.lding.rerxmvp.adapter

import android.content.Context
import android.widget.TextView

import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.research.AgeGroupListRsp
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter

class AgeGroupAdapter(private val context: Context) :
        BaseRecyclerAdapter<AgeGroupListRsp.ContentDTO>() {
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_age_group
    }

    override fun setUpData(
            commonHolder: CommonHolder, position: Int, viewType: Int, data: AgeGroupListRsp.ContentDTO) {

        // getView looks the view up through the holder, so this cast holds only while tv_age in
        // item_age_group is a TextView.
        val tv_age = getView(commonHolder, R.id.tv_age) as TextView

        tv_age.text = data.ageGroup
    }


}
