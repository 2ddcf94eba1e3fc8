/*
 * Binds entries from FunnyListByPageRsp into cards inflated from item_funny_list, loading each
 * cover image and title. The base adapter calls getItemLayoutId to inflate a row and setUpData to
 * fill it. setUpData also sets card margins that alternate between even and odd positions: even
 * items get the wider gap on the left, odd items on the right.
 */
package com.talmeren.walkman.lding.rerxmvp.adapterfunny

import android.content.Context
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.funny.FunnyListByPageRsp
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.DensityUtil
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter
import me.jessyan.autosize.utils.AutoSizeUtils

class FunnyListAdapter(
    private val context: Context,
    private val spanCount: Int,
    private val leftRight: Int,
    private val topBottom: Int
) :
    BaseRecyclerAdapter<FunnyListByPageRsp.ContentDto.TuTuFunnyList>() {
    override fun setUpData(
        holder: CommonHolder?,
        position: Int,
        viewType: Int,
        data: FunnyListByPageRsp.ContentDto.TuTuFunnyList
    ) {
        // The casts assume item_funny_list holds a CardView, an ImageView and a TextView with
        // these ids; a view of another type throws ClassCastException.
        val cardView: CardView = getView(holder, R.id.card_view_funny) as CardView
        val imFunny = getView(holder, R.id.im_funny) as ImageView
        val tvFunny = getView(holder, R.id.tv_funny) as TextView

        // The cover loads with a corner radius converted from 0 dp; appending "" leaves the string
        // unchanged.
        AppUtilsLy.loadRoundImage(context, data.coverImg.toString() + "",
            DensityUtil.dp2pxF(context, 0.0f).toFloat(), imFunny)
        tvFunny.text = data.title + " "
        val layoutParams = cardView.layoutParams
        // This cast holds only while the card's parent in item_funny_list is a RelativeLayout;
        // otherwise it throws.
        val layoutParams1 = layoutParams as RelativeLayout.LayoutParams
        // Position 0 and every other even position get 12 dp left, 9 dp top and 6 dp right; odd
        // positions swap the sides, so position 3 gets 6 dp left and 12 dp right. Bottom is always
        // 0.
        if (position == 0) {
            layoutParams1.setMargins(
                AutoSizeUtils.dp2px(context, 12f), AutoSizeUtils.dp2px(context, 9f),
                AutoSizeUtils.dp2px(context, 6f), 0
            )
        } else {
            if (position % 2 == 0) {
                layoutParams1.setMargins(
                    AutoSizeUtils.dp2px(context, 12f), AutoSizeUtils.dp2px(context, 9f),
                    AutoSizeUtils.dp2px(context, 6f), 0
                )
            } else {
                layoutParams1.setMargins(
                    AutoSizeUtils.dp2px(context, 6f), AutoSizeUtils.dp2px(context, 9f),
                    AutoSizeUtils.dp2px(context, 12f), 0
                )
            }
        }
        // Assigning the params back makes the view request a new layout, so the new margins take
        // effect.
        cardView.layoutParams = layoutParams1
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_funny_list
    }
}
