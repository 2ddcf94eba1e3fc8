/*
 * Binds one city guide survey entry per row of a pull-to-refresh list. Glide loads the image from
 * the address that AppUtilsLy.checkImgBaseRrl returns for imgUrl. The title, name, intro, year
 * span and view count go into text views looked up from the row holder. A null entry leaves the
 * recycled row exactly as it was.
 */
package com.talmeren.walkman.lding.rerxmvp.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.CityGuideSurveryRsp
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter

class CityGuideOverviewAdapter(private val context: Context) :
    BaseRecyclerAdapter<CityGuideSurveryRsp.ContentDTO.CityGuideSurveys>() {
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_city_guide_overview
    }

    override fun setUpData(
        commonHolder: CommonHolder?,
        position: Int,
        i1: Int,
        data: CityGuideSurveryRsp.ContentDTO.CityGuideSurveys?
    ) {

        val overviewImg: ImageView = getView(commonHolder, R.id.overview_img)
        val tv_title: TextView = getView(commonHolder, R.id.tv_title)
        val tv_content: TextView = getView(commonHolder, R.id.tv_content)
        val tv_name = getView<TextView>(commonHolder, R.id.tv_name)
        val tv_time = getView<TextView>(commonHolder, R.id.tv_time)
        val tv_num = getView<TextView>(commonHolder, R.id.tv_num)


        // Whether description is null decides every text field at once. With it, the title is the
        // description plus "..." and the view count is shown with its suffix. Without it, all
        // fields are blank and the counter reads zero.
        data?.let {

            // With no imgUrl, any pending load is cleared and the image view is emptied.
            if (it.imgUrl != null) {
                Glide.with(context).load(AppUtilsLy.checkImgBaseRrl(it.imgUrl!!)).into(overviewImg)
            } else {
                Glide.with(context).clear(overviewImg)
                overviewImg.setImageDrawable(null)
            }
            tv_title.setText(if (data.description != null) data.description+"..." else "")
            tv_name.setText(if (data.description != null) data.surveryName else "")
            tv_content.setText(if (data.description != null) data.briefIntro else "")
            tv_time.setText(if (data.description != null) data.yearInterval else "")
            tv_num.setText(if (data.description != null) "${data.views}播放" else "0播放")
        }


    }
}
