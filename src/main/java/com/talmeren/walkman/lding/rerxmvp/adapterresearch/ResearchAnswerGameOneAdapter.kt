/*
 * Binds the answer options of a quiz round. Each row shows the option name on a neutral
 * background. Once the item's sleect flag is set, the row shows a success or error mark and
 * background, and shakes when the answer is wrong. A tap reports the item and position through
 * ResearchAnswerGameOneInterface, but only while isNext is false, so one answer is taken until
 * setNext(false) reopens input.
 */
package com.talmeren.walkman.lding.rerxmvp.adapterresearch

import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.animation.CycleInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.research.ResearchAnswerGameOneRsp
import com.talmeren.walkman.lding.rerxmvp.interfaces.ResearchAnswerGameOneInterface
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter

class ResearchAnswerGameOneAdapter(private val context: Context,private val researchAnswerGameOne: ResearchAnswerGameOneInterface) : BaseRecyclerAdapter<ResearchAnswerGameOneRsp>() {
    /**
     * Shared by every row: the first tap sets it, which blocks further taps on any row.
     */
    private var isNext = false
    fun setNext(isNext: Boolean) {this.isNext = isNext }

    override fun setUpData(commonHolder: CommonHolder, position: Int, viewType: Int, data: ResearchAnswerGameOneRsp) {
        val re_bac= getView<RelativeLayout>(commonHolder,R.id.re_bac)
        val tv_name= getView<TextView>(commonHolder,R.id.tv_name)
        val im_result= getView<ImageView>(commonHolder,R.id.im_result)

        tv_name.text= data.name
        // Reset to the neutral state on every bind because holders are reused; without this, a
        // recycled row would keep a previous result.
        re_bac.setBackgroundResource(R.mipmap.research_answer_game_bac)
        im_result.visibility= View.GONE
        im_result.setImageResource(R.mipmap.research_answer_success)
        if(data.sleect){
            if(data.result){
                //回答正确
                im_result.visibility= View.VISIBLE
                im_result.setImageResource(R.mipmap.research_answer_success)
                re_bac.setBackgroundResource(R.mipmap.research_answer_game_success_bac)
            }else{
                //回答错误
                val objectAnimator = ObjectAnimator.ofFloat(re_bac, View.TRANSLATION_X.name, 0f, 12f)
                objectAnimator.duration = 300L
                objectAnimator.interpolator = CycleInterpolator(2f)
                objectAnimator.start()

                im_result.visibility= View.VISIBLE
                im_result.setImageResource(R.mipmap.research_answer_error)
                re_bac.setBackgroundResource(R.mipmap.research_answer_game_error_bac)
            }
        }
        re_bac.setOnClickListener {
            if(!isNext){
                isNext = true
                researchAnswerGameOne.onClickItem(data,position)
            }
        }

    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_research_answer_game_one
    }
}
