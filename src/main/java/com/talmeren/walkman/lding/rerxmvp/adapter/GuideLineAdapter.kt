/*
 * Lists tour routes and highlights the one at the selected position in blue. A route without a
 * lineName shows the guide_route label instead.
 */
package com.talmeren.walkman.lding.rerxmvp.adapter

import android.content.Context
import android.graphics.Color
import android.widget.TextView

import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.ScenicLineContentDTO
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter

import java.util.ArrayList

class GuideLineAdapter(val context: Context) : BaseRecyclerAdapter<ScenicLineContentDTO>() {
    private var selPosition = 0
    var itAwayOrNot = false

    /**
     * Redraws all rows so the old and new selections both update.
     */
    fun setCurrectPosition(selPosition: Int) {
        this.selPosition = selPosition
        notifyDataSetChanged()
    }

    /**
     * When true, datas is ignored and the list shows one freshly created route entry; when false,
     * datas replaces the list. The flag itself is only stored, not read during binding.
     */
    fun setAwayOrNot(itAwayOrNot: Boolean, datas: ArrayList<ScenicLineContentDTO>) {
        this.itAwayOrNot = itAwayOrNot
        if (itAwayOrNot) {
            val mm = ScenicLineContentDTO()
            val mList = ArrayList<ScenicLineContentDTO>()
            mList.add(mm)
            setDatas(mList)
        } else {
            setDatas(datas)
        }
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_guide_line
    }

    override fun setUpData(
        holder: CommonHolder?,
        position: Int,
        viewType: Int,
        data: ScenicLineContentDTO?
    ) {
        val guideLineName = getView<TextView>(holder, R.id.guide_line_name)
        // Reset to the default color first so a recycled row does not stay blue.
        guideLineName.setTextColor(Color.parseColor("#17171A"))
        guideLineName.text = if (data?.lineName == null) {
            context.getString(R.string.guide_route) + "  "
        } else {
            if (selPosition == position) {
                guideLineName.setTextColor(Color.parseColor("#0066FF"))
            }
            data.lineName
        }

    }


}
