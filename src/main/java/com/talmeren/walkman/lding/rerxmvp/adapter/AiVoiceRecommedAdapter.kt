/*
 * Shows each AI title in a row of item_voice_recommed, choosing its text or enText from the
 * ai_voice_launch flag in KVUtils.
 */
package com.talmeren.walkman.lding.rerxmvp.adapter

import android.widget.TextView

import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.ImageAndTextDetailRsp
import com.talmeren.walkman.lding.utils.KVUtils
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter

class AiVoiceRecommedAdapter : BaseRecyclerAdapter<ImageAndTextDetailRsp.ContentDTO.AiTitle>() {
     override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_voice_recommed
    }

    override fun setUpData(
        holder: CommonHolder?,
        position: Int,
        viewType: Int,
        data: ImageAndTextDetailRsp.ContentDTO.AiTitle?
    ) {
        val tv_recommed = getView(holder, R.id.tv_recommed) as TextView

        // data must be non-null here. The flag defaults to true, which keeps text; false switches
        // to enText.
        tv_recommed.text = data!!.text
        if (KVUtils.instance!!.getBoolean("ai_voice_launch",true)){
            tv_recommed.text = data.text
        }else{
            tv_recommed.text = data.enText
        }
    }
}
