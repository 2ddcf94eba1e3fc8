/*
 * Binds audio entries of a university detail list, each row showing an audio image loaded with
 * Glide and the audio name.
 */
package com.talmeren.walkman.lding.rerxmvp.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.net.UniversityAudioList
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter

class UniversityDetailAdapter(val context: Context) : BaseRecyclerAdapter<UniversityAudioList>() {
    override fun setUpData(
        holder: BaseRecyclerAdapter.CommonHolder?,
        position: Int,
        viewType: Int,
        data: UniversityAudioList?
    ) {
        val ivUniversityDetail = getView(holder, R.id.university_img) as ImageView
        val tvUniversityDetailName = getView(holder, R.id.tv_name) as TextView
        //设置缓存设置的图片
        Glide.with(context).load("${data!!.audioImg}")
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(ivUniversityDetail)
        tvUniversityDetailName.text = data.audioName
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_university_detail_audio
    }

}
