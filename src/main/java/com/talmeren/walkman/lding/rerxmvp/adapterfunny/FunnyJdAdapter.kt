/*
 * Binds the scenic entries of a funny-detail response into item_funny_jd rows through
 * BaseRecyclerAdapter, which takes the layout from getItemLayoutId and calls setUpData once per
 * row to fill it.
 */
package com.talmeren.walkman.lding.rerxmvp.adapterfunny

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.funny.FunnyDetailsByFunnyIdRsp
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.DensityUtil
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter

class FunnyJdAdapter(private val context: Context) :
    BaseRecyclerAdapter<FunnyDetailsByFunnyIdRsp.ContentDto.RelationScenic>() {

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_funny_jd
    }

    /**
     * Each optional part is hidden first and shown only when its value is present, so a recycled
     * row never keeps the level, type or audio count of an earlier item.
     */
    override fun setUpData(
        holder: CommonHolder?,
        position: Int,
        viewType: Int,
        data: FunnyDetailsByFunnyIdRsp.ContentDto.RelationScenic
    ) {
        val ivBac = getView(holder, R.id.im_s_bac) as ImageView
        val ll_Level = getView(holder, R.id.ll_Level) as LinearLayout
        val tv_sTitle = getView(holder, R.id.tv_s_title) as TextView
        val tv_scenicLevel = getView(holder, R.id.tv_scenicLevel) as TextView
        val tv_scenicType = getView(holder, R.id.tv_scenicType) as TextView
        val tv_look_num = getView(holder, R.id.tv_look_num) as TextView
        val lin_nums = getView(holder, R.id.lin_nums) as LinearLayout
        val tv_audioNum = getView(holder, R.id.tv_audioNum) as TextView
        // A null imgUrl becomes the text "null" because of the empty-string concatenation. The
        // corner radius is 0 dp.
        AppUtilsLy.loadRoundImage(
            context,
            "" + data.imgUrl,
            DensityUtil.dp2pxF(context, 0f),
            ivBac
        )
        tv_sTitle.text = data.scenicName
        ll_Level.visibility = View.GONE
        // The level row shows only when scenicLevel is neither null nor empty.
        if (data.scenicLevel != null && data.scenicLevel != "") {
            ll_Level.visibility = View.VISIBLE
            tv_scenicLevel.text = data.scenicLevel
        } else {
            ll_Level.visibility = View.GONE
        }
        lin_nums.visibility = View.GONE
        tv_scenicType.visibility = View.GONE
        // TextUtils.isEmpty treats both null and "" as empty, so either one hides the type label.
        if (TextUtils.isEmpty(data.scenicType)) {
            tv_scenicType.visibility = View.GONE
        } else {
            tv_scenicType.visibility = View.VISIBLE
            tv_scenicType.text = data.scenicType
        }
        tv_look_num.text = data.browseAmountString
        // audioNum is text. A value that is not a number hides the row.
        // For example, "3" shows "3处讲解", and "0" hides the row.
        if (data.audioNum != null) {
            // A null audioNum skips this block entirely, leaving the row hidden by the reset
            // above.
            if ((data.audioNum?.toIntOrNull() ?: 0) > 0) {
                lin_nums.visibility = View.VISIBLE
                tv_audioNum.text = data.audioNum + "处讲解"
            } else {
                lin_nums.visibility = View.GONE
            }
        }
    }
}
