/*
 * Shows each gained card as an image, loading the item's imgUrl through AppUtilsLy.checkImgBaseRrl
 * into the row's ImageView with Glide.
 */
package com.talmeren.walkman.lding.rerxmvp.adapterresearch

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.research.StageCompleteRecord
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter

class ResearchLevelAchievementAdapter(private val context: Context) : BaseRecyclerAdapter<StageCompleteRecord.ContentDTO.GainCards>() {
    override fun setUpData(holder: CommonHolder?, position: Int, itemType: Int, data: StageCompleteRecord.ContentDTO.GainCards?) {
        val mIm = getView(holder, R.id.im_heard) as ImageView
        if (data != null){
            // A null item skips loading, while a non-null item with a null imgUrl throws here
            // because of the !! assertion; DiskCacheStrategy.ALL keeps both the source and the
            // resized image in Glide's disk cache.
            Glide.with(context).load(AppUtilsLy.checkImgBaseRrl(data.imgUrl!!)).diskCacheStrategy(DiskCacheStrategy.ALL).into(mIm)
        }
    }
    override fun getItemLayoutId(itemType: Int): Int {
        return R.layout.item_research_level_achievement
    }

}
