/*
 * Fills each red-line route row. The base adapter inflates the layout from getItemLayoutId, then
 * setUpData finds the image and two text views in the holder and fills them from one RedLineList
 * item. The cover is loaded through Glide with full disk caching.
 */
package com.talmeren.walkman.lding.rerxmvp.adapterredline

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.redline.RedLineOverviewRsp
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter

class RedLineOverviewAdapter(val mContext: Context): BaseRecyclerAdapter<RedLineOverviewRsp.ContentDto.RedLineList>() {
    override fun setUpData(
        holder: CommonHolder?,
        position: Int,
        viewType: Int,
        data: RedLineOverviewRsp.ContentDto.RedLineList
    ) {
        val im_redline = getView<ImageView>(holder,R.id.im_redline)
        val tv_title = getView<TextView>(holder,R.id.tv_title)
        val tv_content = getView<TextView>(holder,R.id.tv_content)

        // With a null coverImg no load is made, and the row's previous image is cleared.
        data.coverImg?.let {
            Glide.with(mContext).load(AppUtilsLy.checkImgBaseRrl(it)).diskCacheStrategy(DiskCacheStrategy.ALL).into(im_redline)
        } ?: Glide.with(mContext).clear(im_redline)
        tv_title.text = data.lineName
        // Builds the count label as the number followed by a fixed suffix, for example scenicNum 5
        // gives "5个红色景点".
        tv_content.text = "${data.scenicNum}个红色景点"
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_redline_overview
    }
}
