/*
 * Fills each item_me_icon row from a MeIconsRsp with its title, its icon and a tip marker. The tip
 * marker is shown or hidden by isTip on every bind, so recycled rows reflect the current item.
 */
package com.talmeren.walkman.lding.rerxmvp.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.MeIconsRsp
import com.talmeren.walkman.lding.utils.setVisible
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter

class MeIconsAdapter :  BaseRecyclerAdapter<MeIconsRsp>() {
    override fun setUpData(holder: CommonHolder?,
                           position: Int,
                           viewType: Int,
                           itemData: MeIconsRsp) {

        val im_icon = getView<ImageView>(holder, R.id.im_icon)
        val tv_name = getView<TextView>(holder, R.id.tv_name)
        tv_name.text = itemData.title
        // icon is used as a resource id, so it must name a drawable in this app's resources.
        im_icon.setImageResource(itemData.icon)
        val view_tip = getView<View>(holder, R.id.view_tip)
        view_tip.setVisible(itemData.isTip)
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_me_icon
    }
}
