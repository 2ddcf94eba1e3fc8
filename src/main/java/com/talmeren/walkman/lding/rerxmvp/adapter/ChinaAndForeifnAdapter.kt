/*
 * Fills scenic-spot cards from ChinaAndForeignRsp list items. Each bind hides the optional type,
 * level and narration sections, then shows each one only when its field has a usable value. The
 * location line changes with JGtype, and the picture loads through Glide after a default
 * placeholder is set.
 */
package com.talmeren.walkman.lding.rerxmvp.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.ChinaAndForeignRsp
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter

/**
 * JGtype 2 prefixes the location with the country; any other value shows the city alone.
 */
class ChinaAndForeifnAdapter(
        private val context: Context,
        private val JGtype: Int
) :
        BaseRecyclerAdapter<ChinaAndForeignRsp.TabValue.ListData>() {
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_china_and_foreign
    }

    override fun setUpData(commonHolder: CommonHolder, position: Int, viewType: Int, data: ChinaAndForeignRsp.TabValue.ListData) {
        val tvAudioNum = getView(commonHolder, R.id.tv_audioNum) as TextView//多少个讲解
        val tvScenicName = getView(commonHolder, R.id.tv_scenicName) as TextView//景点名
        val llLevel = getView(commonHolder, R.id.ll_Level) as LinearLayout//等级及隐藏
        val linNum = getView(commonHolder, R.id.lin_num) as LinearLayout//讲解等及隐藏
        val tvScenicLevel = getView(commonHolder, R.id.tv_scenicLevel) as TextView//景点等级
        val tvScenicType = getView(commonHolder, R.id.tv_scenicType) as TextView//景点种类
        val tvBrowseAmount = getView(commonHolder, R.id.tv_browseAmount) as TextView//浏览量
        tvScenicName.text = data.scenicName
        // These sections are hidden up front because rows are recycled; later checks only turn
        // them back on.
        linNum.visibility = View.GONE
        tvScenicType.visibility = View.GONE
        llLevel.visibility = View.GONE
        tvScenicLevel.text = data.scenicLevel
        // The type label needs a non-null, non-empty scenicType, so both null and "" keep it
        // hidden.
        if (data.scenicType != null) {
            if (data.scenicType!!.length > 0) {
                tvScenicType.text = data.scenicType
                tvScenicType.visibility = View.VISIBLE
            } else {
                tvScenicType.visibility = View.GONE
            }
        } else {
            tvScenicType.visibility = View.GONE
        }

        tvBrowseAmount.text = data.city
        // A null country becomes an empty string, so country "Japan" with city "Tokyo" gives
        // "Japan Tokyo", while a null country gives " Tokyo" with a leading space.
        if (JGtype == 2) {
            tvBrowseAmount.text = (data.country ?: "") + " " + data.city
        } else {
            tvBrowseAmount.text = data.city
        }

        // The level text is always assigned above; this check only decides whether its container
        // shows, which needs scenicLevel to be non-null and non-empty.
        if (data.scenicLevel != null && data.scenicLevel != "") {
            llLevel.visibility = View.VISIBLE
        } else {
            llLevel.visibility = View.GONE
        }

        // audioNum is parsed as an integer. A missing value, 0 or one that is not a number leaves
        // the count hidden; other values show it with a suffix, e.g. "12" → "12处讲解".
        if ((data.audioNum?.toIntOrNull() ?: 0) != 0) {
            linNum.visibility = View.VISIBLE
            tvAudioNum.text = data.audioNum + "处讲解"
        }
        val iv_img = getView(commonHolder, R.id.iv_img) as ImageView
        iv_img.scaleType = ImageView.ScaleType.FIT_XY
        // The default image is set before loading so a recycled card does not keep showing the
        // previous picture while Glide loads. imgUrl must be non-null because of the !! below.
        iv_img.setImageResource(R.mipmap.default_img)
        Glide.with(context).load(AppUtilsLy.checkImgBaseRrl(data.imgUrl!!)).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_img)
    }
}
