/*
 * Binds scenic spots to cards, sizing each card's image and side margins by its position before
 * filling name, level, browse count, attraction count and image. Sizes are converted from dp with
 * AutoSizeUtils. Holders are recycled, so every view whose visibility or text depends on the data
 * is set in both branches, and no state carries over from a previous item.
 */
package com.talmeren.walkman.lding.rerxmvp.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.net.EnScenicListData
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter

import me.jessyan.autosize.utils.AutoSizeUtils

class EnScenicAdapter(private val context: Context) : BaseRecyclerAdapter<EnScenicListData>() {
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_en_scenic
    }

    override fun setUpData(
        commonHolder: CommonHolder,
        position: Int,
        i1: Int,
        data: EnScenicListData
    ) {
        val linNums = getView<LinearLayout>(commonHolder, R.id.lin_nums)
        val tvScenicName = getView<TextView>(commonHolder, R.id.tv_scenicName)
        val tvScenicLevel = getView<TextView>(commonHolder, R.id.tv_scenicLevel)
        val tvBrowseAmount = getView<TextView>(commonHolder, R.id.tv_browseAmount)
        val tvAudioNum = getView<TextView>(commonHolder, R.id.tv_audioNum)
        val llLevel = getView<LinearLayout>(commonHolder, R.id.ll_Level)
        val icEyeGuonei = getView<ImageView>(commonHolder, R.id.ic_eye_guonei)
        val llOrderInfoGuonei = getView<LinearLayout>(commonHolder, R.id.ll_order_info_guonei)
        val cardView = getView<CardView>(commonHolder, R.id.cardView)
        val reImg = getView<RelativeLayout>(commonHolder, R.id.re_img)
        // The casts require the card to sit in a RelativeLayout and the image box in a
        // LinearLayout; any other parent throws ClassCastException.
        var reParams =  cardView.layoutParams as RelativeLayout.LayoutParams
        var imLayoutParams =  reImg.layoutParams as LinearLayout.LayoutParams
        // These defaults are overwritten by every branch below.
        imLayoutParams .height = AutoSizeUtils.dp2px(context, 120f)
        reParams.setMargins(AutoSizeUtils.dp2px(context, 15f), 0, AutoSizeUtils.dp2px(context, 3f),
            AutoSizeUtils.dp2px(context, 10f))

        // Positions 0 and 1 are special. From 2 on, even positions get a 4dp left and 15dp right
        // margin and odd ones the reverse. So position 2 matches position 1, and position 3
        // matches position 0 apart from its 120dp image height.
        if (position == 0) {
            //第一个
            imLayoutParams .height = AutoSizeUtils.dp2px(context, 152f)
            reParams.setMargins(AutoSizeUtils.dp2px(context, 15f), 0, AutoSizeUtils.dp2px(context, 4f),
                AutoSizeUtils.dp2px(context, 10f))
        } else if (position == 1) {
            imLayoutParams .height = AutoSizeUtils.dp2px(context, 120f)
            reParams.setMargins(AutoSizeUtils.dp2px(context, 4f), 0, AutoSizeUtils.dp2px(context, 15f),
                AutoSizeUtils.dp2px(context, 10f))
        } else {
            imLayoutParams .height = AutoSizeUtils.dp2px(context, 120f)
            if (position % 2 == 0) {
                reParams.setMargins(
                    AutoSizeUtils.dp2px(context, 4f),
                    0,
                    AutoSizeUtils.dp2px(context, 15f),
                    AutoSizeUtils.dp2px(context, 10f)
                )
            } else {
                reParams.setMargins(
                    AutoSizeUtils.dp2px(context, 15f),
                    0,
                    AutoSizeUtils.dp2px(context, 4f),
                    AutoSizeUtils.dp2px(context, 10f)
                )
            }
        }

        // Reassigning the mutated params makes the views request a new layout with the new sizes.
        cardView.layoutParams = reParams
        reImg.layoutParams = imLayoutParams
        llOrderInfoGuonei.visibility = View.VISIBLE
        tvScenicName.setText(data.scenicName)
        if (data.scenicLevel.isNullOrEmpty()) {
            llLevel.visibility = View.GONE

        } else {
            tvScenicLevel.text = "" + data.scenicLevel
            llLevel.visibility = View.VISIBLE
        }

        // With a positive count, the eye icon is shown along with browseAmountString plus a
        // trailing space. Zero or less hides the icon and clears the text.
        if (data.browseAmount>0){
            icEyeGuonei.visibility=View.VISIBLE
            icEyeGuonei.setImageResource(R.mipmap.ic_eye)
            tvBrowseAmount.setTextColor(Color.parseColor("#A1A1A1"))
            tvBrowseAmount.setText(data.browseAmountString+" ")
        }else{
            icEyeGuonei.visibility=View.GONE
            tvBrowseAmount.setText("")
        }

        linNums.visibility=View.VISIBLE
        // Zero attractions hides the counter; otherwise, for 3, it reads "3 Attractions".
        if (data.audioNum == 0) {
            linNums.visibility = View.GONE
        } else {
            linNums.visibility = View.VISIBLE
            tvAudioNum.text = "${data.audioNum} Attractions"
        }
        val ivImg = getView<ImageView>(commonHolder, R.id.iv_img)
        // RESOURCE caches only the decoded result on disk, not the downloaded original.
        Glide.with(context).load(AppUtilsLy.checkImgBaseRrl(data.imgUrl)).diskCacheStrategy(
            DiskCacheStrategy.RESOURCE).into(ivImg);
    }


}
