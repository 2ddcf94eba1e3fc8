/*
 * Inflates item_textview for each download entry but writes nothing into it, so every row shows
 * the layout's own content unchanged.
 */
package com.talmeren.walkman.lding.rerxmvp.adapter

import com.arialyy.aria.core.common.AbsEntity
import com.talmeren.walkman.R
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter

class DownloadAdapter : BaseRecyclerAdapter<AbsEntity?>() {

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_textview
    }

    override fun setUpData(holder: CommonHolder?, position: Int, viewType: Int, data: AbsEntity?) {
    }

}
