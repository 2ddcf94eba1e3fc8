/*
 * Shows a numbered list of suggested titles, each prefixed with its one-based position, so
 * position 0 reads "1." followed by the title.
 */
package com.talmeren.walkman.lding.rerxmvp.adapter

import android.widget.TextView

import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.ImageAndTextDetailRsp
import com.talmeren.walkman.lding.utils.KVUtils
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter

class DialogRecommedAdapter() : BaseRecyclerAdapter<ImageAndTextDetailRsp.ContentDTO.AiTitle>() {
    override fun getItemLayoutId(viewType: Int): Int {

        return R.layout.item_dialog_recommed
    }

    override fun setUpData(
        holder: CommonHolder?, position: Int, viewType: Int,
        data: ImageAndTextDetailRsp.ContentDTO.AiTitle?
    ) {
        val textView = getView<TextView>(holder, R.id.tv_dialog_recommed)
        textView.text = "${position + 1}." + "${data!!.text}"
        // The stored ai_voice_launch flag picks the text field when true, which is also the
        // default when unset, and enText when false. A null entry throws earlier, at data!!.
        val booleanValue = KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)
        if (booleanValue) {
            textView.text = "${position + 1}." + "${data.text}"
        } else {
            textView.text = "${position + 1}." + "${data.enText}"
        }
    }
}
