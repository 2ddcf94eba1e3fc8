/*
 * Binds one nearby scenic-spot record to each row of a recycler list that uses the item_map_scenic
 * layout. setUpData looks up each child view through the base adapter's getView. It then fills in
 * the title, cover image, level badge, type tag, check-in count and audio-guide count. Each
 * optional part is hidden when its field is null or empty, and its visibility is set again on
 * every bind, so a recycled row does not keep an earlier item's state.
 */
package com.talmeren.walkman.lding.rerxmvp.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.NearScenicListToMapRsp
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.setVisible
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter

class MapScenicAdapter(private var content: Context) : BaseRecyclerAdapter<NearScenicListToMapRsp.Content.MapGuideScenic>() {
    override fun setUpData(holder: CommonHolder?, position: Int, viewType: Int, itemData: NearScenicListToMapRsp.Content.MapGuideScenic) {

        val im_s_bac = getView<ImageView>(holder,R.id.im_s_bac)
        val ll_Level = getView<LinearLayout>(holder,R.id.ll_Level)
        val tv_s_title = getView<TextView>(holder,R.id.tv_s_title)
        val tv_scenicLevel = getView<TextView>(holder,R.id.tv_scenicLevel)
        val tv_scenicType = getView<TextView>(holder,R.id.tv_scenicType)
        val tv_look_num = getView<TextView>(holder,R.id.tv_look_num)

        val lin_nums = getView<LinearLayout>(holder,R.id.lin_nums)
        val tv_audioNum = getView<TextView>(holder,R.id.tv_audioNum)
        val tv_locations = getView<TextView>(holder,R.id.tv_locations)

        // The distance row shows only when toDestinationDistance is non-empty. The elvis operator
        // stops a null from being appended as the literal text "null".
        tv_locations.setVisible(!itemData.toDestinationDistance.isNullOrEmpty())
        tv_locations.text = "距目的地" + (itemData.toDestinationDistance ?: "")

        // The raw URL is passed through AppUtilsLy.checkImgBaseRrl before loading.
        // DiskCacheStrategy.ALL keeps both the source and the resized image on disk.
        Glide.with(content).load(AppUtilsLy.checkImgBaseRrl(itemData.imgUrl.toString()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(im_s_bac)

        tv_s_title.text = itemData.scenicName
        // The badge starts hidden and is shown only when scenicLevel is neither null nor an empty
        // string.
        ll_Level.visibility =View.GONE //景点等级
        if (itemData.scenicLevel!=null&&itemData.scenicLevel !="") {
            ll_Level.visibility =View.VISIBLE
            tv_scenicLevel.text = itemData.scenicLevel
        } else
            ll_Level.visibility =View.GONE
        // The audio row starts hidden on every bind, and a null audioNum skips the block below, so
        // it stays hidden. TextUtils.isEmpty on scenicType treats null and "" alike.
        lin_nums.visibility = View.GONE
        tv_scenicType.visibility = View.GONE
        if (TextUtils.isEmpty(itemData.scenicType)) {
            tv_scenicType.visibility = View.GONE
        }else {
            tv_scenicType.visibility = View.VISIBLE
            tv_scenicType.text = itemData.scenicType
        }

        tv_look_num.text = itemData.browseAmountString +"人打卡"

        val audioNum = itemData.audioNum
        if (audioNum != null) {
            // A count of "0" or one that is not a number hides the row and "3" shows "3处讲解".
            if ((audioNum.toIntOrNull() ?: 0) > 0) {
                lin_nums.visibility = View.VISIBLE
                tv_audioNum.text = audioNum +"处讲解"
            } else {
                lin_nums.visibility = View.GONE
            }
        }
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_map_scenic
    }

}
