/*
 * Binds each scenic list entry into an item_order card, choosing between a domestic block and an
 * overseas block by the entry's numeric type. The base adapter calls setUpData for each position.
 * It first sets the card's side margins by position parity, then fills the block for type 1 or 2,
 * and then fills the shared browse count, audio count and cover image. Rows are reused, so the
 * blocks, type labels, eye icons and audio row get their visibility set explicitly in both
 * directions instead of relying on layout defaults.
 */
package com.talmeren.walkman.lding.rerxmvp.adapterspecial

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.ScenicRsp
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter

import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * The Context is used to convert dp margins to pixels and to start Glide image loads.
 */
class SpecialAdapter(private val context: Context) : BaseRecyclerAdapter<ScenicRsp.ContentDTO.DataListDTO>() {
    /**
     * Every position uses the same layout, so viewType is ignored.
     */
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_order
    }

    /**
     * Runs on every bind, including rebinding a recycled holder, so each view starts with whatever
     * the previous item left in it.
     */
    override fun setUpData(commonHolder: CommonHolder, position: Int, viewType: Int, data: ScenicRsp.ContentDTO.DataListDTO) {

        // 解说
        val lin_nums: LinearLayout = getView(commonHolder, R.id.lin_nums) as LinearLayout
        // 景点
        val tv_scenicName = getView(commonHolder, R.id.tv_scenicName) as TextView
        val tv_scenicLevel = getView(commonHolder, R.id.tv_scenicLevel) as TextView
        val tv_scenicType = getView(commonHolder, R.id.tv_scenicType) as TextView
        val tv_browseAmount = getView(commonHolder, R.id.tv_browseAmount) as TextView
        val tv_audioNum = getView(commonHolder, R.id.tv_audioNum) as TextView
        val ll_Level = getView(commonHolder, R.id.ll_Level) as LinearLayout

        // 海外
        val tv_city_haiwai = getView(commonHolder, R.id.tv_city_haiwai) as TextView
        val tv_scenicType_haiwai = getView(commonHolder, R.id.tv_scenicType_haiwai) as TextView
        val tv_browseAmount_haiwai = getView(commonHolder, R.id.tv_browseAmount_haiwai) as TextView
        // Both eye icons are toggled together below, whichever block is showing.
        val ic_eye_guonei = getView(commonHolder, R.id.ic_eye_guonei) as ImageView
        val ic_eye_haiwai = getView(commonHolder, R.id.ic_eye_haiwai) as ImageView

        // 是否为国内
        val ll_order_info_guonei = getView(commonHolder, R.id.ll_order_info_guonei) as LinearLayout
        val ll_order_info_haiwai = getView(commonHolder, R.id.ll_order_info_haiwai) as LinearLayout
        val cardView = getView(commonHolder, R.id.cardView) as CardView
        // This cast requires the card's parent to be a RelativeLayout, otherwise it throws
        // ClassCastException.
        val layoutParams: RelativeLayout.LayoutParams = cardView.layoutParams as RelativeLayout.LayoutParams
        // Even positions get 16dp left and 8dp right, and odd positions get the mirror, so
        // neighbouring pairs get 16dp outer and 8dp inner margins; for example, position 3 gets
        // left 8dp, top 0 and right 16dp, and every card gets 10dp bottom. Position 0 produces the
        // same result as the even rule.
        if (position == 0) {
            layoutParams.setMargins(AutoSizeUtils.dp2px(context, 16F), 0, AutoSizeUtils.dp2px(context, 8F), AutoSizeUtils.dp2px(context, 10F)) //setMargins参数为（left,top,right,bottom）
        } else {
            if (position % 2 == 0) layoutParams.setMargins(AutoSizeUtils.dp2px(context, 16F), 0, AutoSizeUtils.dp2px(context, 8F), AutoSizeUtils.dp2px(context, 10F)) //setMargins参数为（left,top,right,bottom）
            else layoutParams.setMargins(AutoSizeUtils.dp2px(context, 8F), 0, AutoSizeUtils.dp2px(context, 16F), AutoSizeUtils.dp2px(context, 10F)) //setMargins参数为（left,top,right,bottom）
        }
        // Assigning layoutParams again requests a layout, so the changed margins take effect.
        cardView.layoutParams = layoutParams

        // Only types 1 and 2 are handled; for any other value, the blocks, name and type labels
        // keep what the recycled view last showed.
        when (data.type) {
            1 -> {
                //景点
                ll_order_info_guonei.visibility = View.VISIBLE
                ll_order_info_haiwai.visibility = View.GONE
                tv_scenicName.text = data.scenicName
                tv_scenicLevel.text = data.scenicLevel
                // Here an empty scenicType also hides the label, while the overseas branch hides
                // it only on null.
                if (data.scenicType == null || data.scenicType!!.isEmpty()) tv_scenicType.visibility = View.GONE
                else {
                    tv_scenicType.text = data.scenicType
                    tv_scenicType.visibility = View.VISIBLE
                }
                // The level row is hidden when the level is null or empty, even though its text
                // was already assigned above.
                if (data.scenicLevel == null || data.scenicLevel == "") {
                    ll_Level.visibility = View.GONE
                } else {
                    ll_Level.visibility = View.VISIBLE
                }
            }

            2 -> {
                //海外
                ll_order_info_guonei.visibility = View.GONE
                ll_order_info_haiwai.visibility = View.VISIBLE
                tv_scenicName.text = data.scenicName
                tv_city_haiwai.text = data.city
                if (data.scenicType == null) tv_scenicType_haiwai.visibility = View.GONE
                else {
                    tv_scenicType_haiwai.text = data.scenicType
                    tv_scenicType_haiwai.visibility = View.VISIBLE
                }
            }
        }

        // A positive browseAmount shows both eye icons and the preformatted browseAmountString;
        // zero or below hides the icons and clears both count texts.
        if (data.browseAmount > 0) {
            ic_eye_guonei.visibility = View.VISIBLE
            ic_eye_haiwai.visibility = View.VISIBLE
            ic_eye_guonei.setImageResource(R.mipmap.ic_eye)
            tv_browseAmount.setTextColor(Color.parseColor("#A1A1A1"))
            // An entry with isAnchor equal to the string "1" and a non-null drawUrl switches the
            // domestic icon and count to the highlighted variant. Any other entry is set back to
            // the default, which matters when a recycled row was highlighted before.
            if (data.isAnchor == "1" && data.drawUrl != null) {
                ic_eye_guonei.setImageResource(R.mipmap.ic_eye_yellow)
                tv_browseAmount.setTextColor(Color.parseColor("#FDD303"))
            } else {
                ic_eye_guonei.setImageResource(R.mipmap.ic_eye)
                tv_browseAmount.setTextColor(Color.parseColor("#A1A1A1"))
            }
            // Both count texts are filled even though only one block is visible.
            tv_browseAmount.text = "" + data.browseAmountString
            tv_browseAmount_haiwai.text = "" + data.browseAmountString
        } else {
            ic_eye_guonei.visibility = View.GONE
            ic_eye_haiwai.visibility = View.GONE
            tv_browseAmount.text = ""
            tv_browseAmount_haiwai.text = ""
        }

        // The audio row shows for any nonzero audioNum, negative values included, as the count
        // followed by a fixed suffix; for example, 3 becomes "3处讲解".
        lin_nums.visibility = View.VISIBLE
        if (data.audioNum == 0) lin_nums.visibility = View.GONE
        else {
            lin_nums.visibility = View.VISIBLE
            tv_audioNum.text = data.audioNum.toString() + "处讲解"
        }


        val img: ImageView = getView(commonHolder, R.id.iv_img) as ImageView
        img.scaleType = ImageView.ScaleType.FIT_XY
        // The placeholder is set first so a recycled row doesn't keep the previous cover while
        // Glide loads. imgUrl must be non-null, or the !! throws NullPointerException, and the URL
        // passes through AppUtilsLy.checkImgBaseRrl before loading.
        img.setImageResource(R.mipmap.default_img)
        Glide.with(context).load(AppUtilsLy.checkImgBaseRrl(data.imgUrl!!)).into(img)

    }
}
