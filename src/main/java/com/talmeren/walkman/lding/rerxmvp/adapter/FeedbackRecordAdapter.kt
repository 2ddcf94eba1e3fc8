/*
 * Lists past feedback entries with type, content and creation time, plus a reply block under each
 * entry that has been answered.
 */
package com.talmeren.walkman.lding.rerxmvp.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.QuestionRecordRsp
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter

class FeedbackRecordAdapter() : BaseRecyclerAdapter<QuestionRecordRsp.Content.QuestionRecordList>() {
    override fun getItemLayoutId(viewType: Int): Int {

        return R.layout.item_feedback_record
    }

    override fun setUpData(
        holder: CommonHolder?, position: Int, viewType: Int,
        data: QuestionRecordRsp.Content.QuestionRecordList
    ) {

        val tv_types = getView<TextView>(holder, R.id.tv_types)
        val tv_des = getView<TextView>(holder, R.id.tv_des)
        val tv_time = getView<TextView>(holder, R.id.tv_time)
        val tv_content = getView<TextView>(holder, R.id.tv_content)
        val cardView = getView<LinearLayout>(holder, R.id.lin_content)

        tv_types.text = data.typeDes
        tv_des.text = data.content
        tv_time.text = data.createTime
        cardView.visibility=View.GONE
        // Only a null reply hides the block; an empty reply still shows it, blank. Setting
        // visibility in both branches resets rows recycled from an answered entry.
        if (data.reply==null){
            cardView.visibility=View.GONE
        }else{
            cardView.visibility=View.VISIBLE
            tv_content.text = data.reply
        }

    }
}
