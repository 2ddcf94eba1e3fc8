/*
 * Lists feedback question types. Each row has a selection mark chosen from the check flag and a
 * "key:" label beside its value.
 */
package com.talmeren.walkman.lding.rerxmvp.adapter

import android.widget.ImageView
import android.widget.TextView

import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.QuestionTypesRsp
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter

class FeedTypesAdapter : BaseRecyclerAdapter<QuestionTypesRsp.Content.QuestionTypeList>() {
    override fun getItemLayoutId(viewType: Int): Int {

        return R.layout.item_feed_types
    }

    override fun setUpData(
        holder: CommonHolder?, position: Int, viewType: Int,
        data: QuestionTypesRsp.Content.QuestionTypeList
    ) {

        val im_check = getView<ImageView>(holder, R.id.im_check)
        val tv_feed_key = getView<TextView>(holder, R.id.tv_feed_key)
        val tv_feed_value = getView<TextView>(holder, R.id.tv_feed_value)
        im_check.setImageResource(R.mipmap.feed_types_unsel)
        // Both branches set the icon so a recycled row never keeps the mark of the item it showed
        // before. The selection itself lives in the data's check field.
        if (data.check) {
            im_check.setImageResource(R.mipmap.feed_types_sel)
        } else {
            im_check.setImageResource(R.mipmap.feed_types_unsel)
        }
        tv_feed_key.text = "${ data.key}" + ":"
        tv_feed_value.text = data.value

    }
}
