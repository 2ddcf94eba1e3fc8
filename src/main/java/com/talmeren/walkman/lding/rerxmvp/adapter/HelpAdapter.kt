/*
 * Binds each video help item: Glide loads the cover image into im_play_wechat and the title is set
 * as text.
 */
package com.talmeren.walkman.lding.rerxmvp.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.VideoIntroList
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter

class HelpAdapter : BaseRecyclerAdapter<VideoIntroList>{
    val context : Context

    constructor(context: Context) :super(){
        this.context = context
    }



    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_video_help
    }

    override fun setUpData(
        holder: CommonHolder?,
        position: Int,
        viewType: Int,
        data: VideoIntroList
    ) {
        val im_play_wechat = getView(holder,R.id.im_play_wechat) as ImageView
        val tv_title = getView(holder,R.id.tv_title) as TextView
        // RESOURCE keeps only the decoded result in the disk cache, not the source data.
        Glide.with(context)
            .load(data.imgUrl + "")
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(im_play_wechat)
        tv_title.text=data.title.toString()
    }
}
