/*
 * Lists the floors of a guided tour, darkening the selected floor's label and leaving the rest
 * grey. Tapping a floor hands its data to the GuideFloorCheck passed in.
 */
package com.talmeren.walkman.lding.rerxmvp.adapter

import android.content.Context
import android.graphics.Color
import android.widget.TextView

import com.talmeren.walkman.R
import com.talmeren.walkman.lding.rerxmvp.interfaces.GuideFloorCheck
import com.talmeren.walkman.lding.ui.guided_tours.GuideScendData
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter

class GuideFloorAdapter(private val context: Context, private val guideFloorCheck: GuideFloorCheck) :
    BaseRecyclerAdapter<GuideScendData>() {

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_guide_floor
    }

    override fun setUpData(holder: CommonHolder?, position: Int, viewType: Int, data: GuideScendData) {
        val tvFloor = getView<TextView>(holder, R.id.tv_floor)

        tvFloor.text=data.floorName
        tvFloor.setTextColor(Color.parseColor("#959494"))
        if (data.isSel){
            tvFloor.setTextColor(Color.parseColor("#2E2D2D"))
        }else{
            tvFloor.setTextColor(Color.parseColor("#959494"))
        }

        // The listener is replaced on every bind so it always refers to the currently bound item.
        // Items without a floorName ignore taps.
        tvFloor.setOnClickListener {  //点击事件
            if (data.floorName!=null){
                guideFloorCheck.checkFloor(data)
            }
        }

    }
}
