/*
 * Binds Theme items into item_poet rows. Glide loads characterImg into iv_poet only when that view
 * exists in the layout. tv_poet shows characterName, and the new-data marker is visible only when
 * isUpdate equals 1. A null item hides the marker.
 */
package com.talmeren.walkman.lding.rerxmvp.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.Theme
import com.talmeren.walkman.lding.utils.setVisible
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter

class PoetAdapter : BaseRecyclerAdapter<Theme>() {
    override fun setUpData(holder: CommonHolder, position: Int, viewType: Int, itemData: Theme?) {
        val iv_poet = holder.itemView.findViewById<ImageView>(R.id.iv_poet)
        if (iv_poet != null) {
            Glide.with(iv_poet).load(itemData?.characterImg).into(iv_poet)
        }
        holder.itemView.findViewById<TextView>(R.id.tv_poet).text = itemData?.characterName
        val im_new_data = holder.itemView.findViewById<ImageView>(R.id.im_new_data)
        im_new_data.setVisible(itemData != null && itemData.isUpdate ==1)
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_poet
    }
}
