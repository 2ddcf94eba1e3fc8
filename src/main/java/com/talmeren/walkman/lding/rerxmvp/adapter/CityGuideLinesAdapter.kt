/*
 * Shows each city guide line as a numbered title, a stop-count and duration line, and its scenic
 * stops joined into one route string.
 */
package com.talmeren.walkman.lding.rerxmvp.adapter

import android.content.Context
import android.widget.TextView

import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.CityGuideDetailRsp
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter

class CityGuideLinesAdapter(private var context: Context) :
    BaseRecyclerAdapter<CityGuideDetailRsp.ContentDTO.CityGuideLines>() {
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_city_guide_lines
    }

    override fun setUpData(
        holder: CommonHolder?,
        position: Int,
        viewType: Int,
        data: CityGuideDetailRsp.ContentDTO.CityGuideLines?
    ) {
        val tvLinesName = getView(holder, R.id.tv_lines_name) as TextView
        val tvLinesNumDays = getView(holder, R.id.tv_lines_num_days) as TextView
        val tvLines = getView(holder, R.id.tv_lines) as TextView

        // A null item leaves the row's texts unchanged from its previous use.
        if (data != null) {
            // Numbering follows list position, so position 0 with lineName "Old Town" shows "1.Old
            // Town".
            tvLinesName.text = if (data.lineName == null) "" else "${position+1}." + data.lineName
            // Both days and scenicNum must be present for this line to show; if either is null, it
            // is blank.
            tvLinesNumDays.text =
                if (data.days == null || data.scenicNum == null) "" else "${data.scenicNum}个景点 | 约${data.days}天"
            if (data.lineScenic != null) {
                // Joins the stops with "---" and stops at the last one, so there is no trailing
                // separator; ["A","B","C"] gives "A---B---C", and an empty list gives "".
                val str = StringBuilder()
                for (i in 0 until data.lineScenic!!.size) {
                    if (i == data.lineScenic!!.size - 1) {
                        str.append(data.lineScenic!![i])
                        break
                    }
                    str.append(data.lineScenic!![i]).append("---")
                }

                tvLines.text = str.toString()
            } else {
                tvLines.text = ""
            }
        }
    }
}
