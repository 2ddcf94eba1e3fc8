/*
 * Lists phone area codes together with letter headers. An item whose pinyin is empty is drawn as a
 * country row with name and code. Any other item is drawn as a header showing its pinyin. The
 * selected country row is tinted in a highlight colour. scrollToSection jumps to the first header
 * sharing the index's first letter, using the LinearLayoutManager passed in through
 * setLayoutManager; until that call it does nothing.
 */
package com.talmeren.walkman.lding.rerxmvp.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.areacode.PhoneAreaCodeRsp
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter

class PhoneAreaCodeAdapter : BaseRecyclerAdapter<PhoneAreaCodeRsp>() {
    /**
     * Used only by scrollToSection, and stays null until setLayoutManager runs.
     */
    private var mLayoutManager: LinearLayoutManager? = null
    override fun setUpData(holder: CommonHolder?, position: Int, viewType: Int, itemData: PhoneAreaCodeRsp?) {
        val tv_area_name = getView<TextView>(holder,R.id.tv_area_name)
        val tv_area_code = getView<TextView>(holder,R.id.tv_area_code)
        val tv_area_pinyin = getView<TextView>(holder,R.id.tv_area_pinyin)
        val re_pinyin = getView<RelativeLayout>(holder,R.id.re_pinyin)
        val re_area = getView<RelativeLayout>(holder,R.id.re_area)
        // Each row is reset to the country-row state and the default colour before the branch, so
        // a recycled view does not keep a header or highlight from an earlier item.
        re_pinyin.visibility = View.GONE
        re_area.visibility = View.VISIBLE
        tv_area_name.setTextColor(Color.parseColor("#050016"))
        tv_area_code.setTextColor(Color.parseColor("#050016"))
        if (itemData!!.pinyin.length == 0) {
            re_pinyin.visibility = View.GONE
            re_area.visibility = View.VISIBLE
            tv_area_name.text = itemData.name
            tv_area_code.text = itemData.areaCode
            if (itemData.isSel){
                tv_area_name.setTextColor(Color.parseColor("#FFCC4E"))
                tv_area_code.setTextColor(Color.parseColor("#FFCC4E"))
            }else{
                tv_area_name.setTextColor(Color.parseColor("#050016"))
                tv_area_code.setTextColor(Color.parseColor("#050016"))
            }
        } else {
            re_pinyin.visibility = View.VISIBLE
            re_area.visibility = View.GONE
            tv_area_pinyin.text = itemData.pinyin
        }
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_phone_area_code
    }

    fun setLayoutManager(mLayoutManager: LinearLayoutManager) {
        this.mLayoutManager = mLayoutManager
    }

    /**
     * Only the first character of index and of each header's pinyin are compared, and the match is
     * case-sensitive. For example, index "Bx" scrolls to the first header starting with "B",
     * placed at the top with offset 0. A null or empty list, or an empty index, returns at once.
     */
    fun scrollToSection(index: String) {
        if (datas == null || datas.isEmpty()) return
        if (TextUtils.isEmpty(index)) return
        for (i in 0 until datas.size) {
            if (datas[i].pinyin.length > 0) {
                if (TextUtils.equals(index.substring(0, 1), datas[i].pinyin.substring(0, 1))) {
                    if (mLayoutManager != null) {
                        mLayoutManager!!.scrollToPositionWithOffset(i, 0)
                        return
                    }
                }
            }
        }
    }
}
