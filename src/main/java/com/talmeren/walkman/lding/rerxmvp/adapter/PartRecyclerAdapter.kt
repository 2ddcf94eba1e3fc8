/*
 * Binds the scenic entries of a guide marker into item_part_result rows. Each row gets the scenic
 * name, an audio-count line built from the text_audio_num string resource, and a cover image that
 * Glide loads with the context given to the constructor.
 */
package com.talmeren.walkman.lding.rerxmvp.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter

class PartRecyclerAdapter(private val context: Context) : BaseRecyclerAdapter<GuideDataRsp.ContentDTO.GuideTab.GuideMarker.Scenic>() {

    override fun setUpData(commonHolder: CommonHolder, position: Int, viewType: Int, data: GuideDataRsp.ContentDTO.GuideTab.GuideMarker.Scenic) {
        val im_scenic = getView<ImageView>(commonHolder,R.id.im_scenic)
        val tv_player_title = getView<TextView>(commonHolder,R.id.tv_player_title)
        val tv_player_num = getView<TextView>(commonHolder,R.id.tv_player_num)
        tv_player_title.text =data.scenicName

        // audioNum is passed as the format argument of text_audio_num, so its type must match the
        // placeholder declared in that resource.
        tv_player_num.text =context.resources.getString(R.string.text_audio_num,data.audioNum)
        Glide.with(context)
                .load(data.imgUrl.toString())
                .into(im_scenic)
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_part_result
    }
}
