/*
 * Shows each string of the list as the text of the tv_navigation view in an item_navigation row,
 * with no other state or logic.
 */
package com.talmeren.walkman.lding.rerxmvp.adapter

import android.widget.TextView
import com.talmeren.walkman.R
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter

class NavigationAdapter :BaseRecyclerAdapter<String>() {
    override fun setUpData(holder: CommonHolder?, position: Int, viewType: Int, itemData: String) {
        val tv_navigation = getView<TextView>(holder,R.id.tv_navigation)
        tv_navigation.text = itemData
    }

    override fun getItemLayoutId(viewType: Int): Int {
       return R.layout.item_navigation
    }
}
