/*
 * Inflates item_empty once per string in the list; the strings themselves are never shown, only
 * counted as rows.
 */
package com.talmeren.walkman.lding.rerxmvp.adapter

import com.talmeren.walkman.R
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter

class EmptyAdapter : BaseRecyclerAdapter<String>() {

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_empty
    }

    override fun setUpData(holder: CommonHolder?, position: Int, viewType: Int, data: String?) {
    }

}
