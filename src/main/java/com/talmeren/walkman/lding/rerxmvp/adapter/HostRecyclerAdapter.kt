/*
 * Binds the hot scenic list. Each row gets its name, audio point count, location, type, a rank
 * label derived from its position, and an image loaded with Glide.
 */
package com.talmeren.walkman.lding.rerxmvp.adapter

import android.content.Context
import android.graphics.Color
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.HotScenicRsp
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.widget.img.RoundCornerImageView
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter

class HostRecyclerAdapter(
    private val context : Context
) :
    BaseRecyclerAdapter<HotScenicRsp.ContentDTO>() {

    private var searchContent: String? = null

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_host_result
    }

    override fun setUpData(commonHolder: CommonHolder, position: Int, viewType: Int, data: HotScenicRsp.ContentDTO) {
        val view = getView(commonHolder, R.id.iv_host_img) as RoundCornerImageView
        val tv_label = getView(commonHolder, R.id.tv_label) as TextView
        val tv_hot_title = getView(commonHolder, R.id.tv_hot_title) as TextView
        val tv_hot_text = getView(commonHolder, R.id.tv_hot_text) as TextView
        val tv_hot_text1= getView(commonHolder, R.id.tv_hot_text1) as TextView
        val tv_hot_history = getView(commonHolder, R.id.tv_hot_history) as TextView

        tv_hot_title.text = data.scenicName
        // An audioNum of 12 reads "12个讲解点".
        tv_hot_text.text=data.audioNum.toString()+ "个讲解点"
        tv_hot_text1.text=(data.country ?: "")+"·"+data.city
        tv_hot_history.text=data.scenicType



        val color = "#121212"
        // The label starts with white text, and each branch below then sets its own background and
        // text color.
        tv_label.setTextColor(Color.parseColor("#ffffff"))
        // Positions 0 to 4 get the red label with white text, and 5 to 8 get the pale label with
        // #121212 text. Both groups are padded with a leading 0, so position 0 shows "01" and 8
        // shows "09". From position 9 on, the plain number is used, so 9 shows "10".
        when (position) {
            0,1,2,3,4 -> {
                tv_label.setBackgroundResource(R.mipmap.ic_red_label)
                tv_label.text = "0" + (position + 1).toString()
                tv_label.setTextColor(Color.parseColor("#ffffff"))
            }
            5,6,7,8 -> {
                tv_label.setBackgroundResource(R.mipmap.ic_pale_label)
                tv_label.text = "0" + (position + 1).toString()
                tv_label.setTextColor(Color.parseColor(color))
            }
            else -> {
                tv_label.setBackgroundResource(R.mipmap.ic_pale_label)
                tv_label.text = (position + 1).toString() + ""
                tv_label.setTextColor(Color.parseColor(color))
            }
        }

        // An item without an image URL loads nothing, so its row shows no image.
        Glide.with(context)
            .load(data.imgUrl?.let { AppUtilsLy.checkImgBaseRrl(it) })
            .into(view)

    }

}
