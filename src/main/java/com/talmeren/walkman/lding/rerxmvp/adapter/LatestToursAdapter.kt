/*
 * Binds the latest tours list from the same item type as the guide list. Cover, name, location,
 * level, type, view count and audio point count go into views taken straight from the holder, with
 * no click handling or extra state.
 */
package com.talmeren.walkman.lding.rerxmvp.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.FootMarkGuideListRsp
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.DensityUtil
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter

class LatestToursAdapter: BaseRecyclerAdapter<FootMarkGuideListRsp.Content.DataListDTO>{

    val context : Context

    constructor(context: Context) : super(){
        this.context = context
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_latest_tours
    }


    override fun setUpData(
        holder: CommonHolder?,
        position: Int,
        viewType: Int,
        data: FootMarkGuideListRsp.Content.DataListDTO
    ) {
        val im_s_bac = getView(holder,R.id.im_s_bac) as ImageView
        val ll_Level = getView(holder, R.id.ll_Level) as LinearLayout
        val tv_s_title = getView(holder, R.id.tv_s_title) as TextView
        val tv_scenicLevel = getView(holder, R.id.tv_scenicLevel) as TextView
        val tv_scenicType = getView(holder, R.id.tv_scenicType) as TextView

        val tv_look_num = getView(holder, R.id.tv_look_num) as TextView

        val lin_nums = getView(holder, R.id.lin_nums) as LinearLayout
        val tv_audioNum = getView(holder, R.id.tv_audioNum) as TextView
        val tv_location = getView(holder, R.id.tv_location) as TextView

        // A radius of 0 dp means the cover is drawn without corner rounding.
        AppUtilsLy.loadRoundImage(context, data.imgUrl.toString() + "", DensityUtil.dp2pxF(context, 0f), im_s_bac)

        tv_s_title.text = data.scenicName
        // ll_Level starts hidden and is shown only when scenicLevel is non-null and not empty.
        ll_Level.visibility = View.GONE

        // Country and city are joined with two spaces, and a missing country becomes empty.
        tv_location.text = (data.country ?: "") + "  " +data.city
        if (data.scenicLevel != null && data.scenicLevel != "") {
            ll_Level.visibility = View.VISIBLE
            tv_scenicLevel.text = data.scenicLevel
        } else {
            ll_Level.visibility = View.GONE
        }
        
        // Each optional view has its visibility set on every bind, both when shown and when
        // hidden, so a holder bound earlier keeps none of its old state.
        lin_nums.visibility = View.GONE
        tv_scenicType.visibility = View.GONE
        if(TextUtils.isEmpty(data.scenicType)){
            tv_scenicType.visibility = View.GONE
        }else{
            tv_scenicType.visibility = View.VISIBLE
            tv_scenicType.text = data.scenicType
        }

        tv_look_num.text=data.browseAmountString
        val is_num = data.audioNum
        // An audio count of 5 shows "5处讲解", and zero or less hides lin_nums.
        if (is_num > 0) {
            lin_nums.visibility = View.VISIBLE
            tv_audioNum.text = is_num.toString()+"处讲解"
        }else{
            lin_nums.visibility = View.GONE
        }
    }
}
