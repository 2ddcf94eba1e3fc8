/*
 * Renders each string of the list into the tv_boj text view of an item_obj row. A null item leaves
 * the text empty.
 */
package com.talmeren.walkman.lding.rerxmvp.adapter

import android.widget.TextView
import com.talmeren.walkman.R
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter

class ObjAdapter : BaseRecyclerAdapter<String>() {
    override fun setUpData(holder: CommonHolder?, position: Int, viewType: Int, itemData: String?) {
        val tv_boj = getView<TextView>(holder,R.id.tv_boj)
        tv_boj.text = itemData
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_obj
    }
}
