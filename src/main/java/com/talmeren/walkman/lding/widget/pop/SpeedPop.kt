/*
 * Shows a transparent, focusable popup holding a horizontal list of six fixed playback speeds,
 * from 0.75 to 2.0. The constructor inflates the layout and finds the list before initData runs,
 * because initData fills that list. initData marks the entry whose text matches the stored speed
 * from AppUtilsLy. It hands the caller's click listener straight to the SpeedAdapter, so what
 * happens when a speed is chosen is decided outside this class.
 */
package com.talmeren.walkman.lding.widget.pop

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.GuideSpeedData
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.SpeedAdapter
import com.talmeren.walkman.lding.utils.AppUtilsLy

class SpeedPop(
    private val context: Context,
    private val isMuseum: Boolean = false,
    private var onItemClickListener: BaseViewBindingAdapter.OnItemClickListener<GuideSpeedData>
) : PopupWindow(context) {

    private var view: View
    private var speedRecycle: RecyclerView
    private var adapter: SpeedAdapter? = null
    /**
     * Being focusable and outside-touchable lets a tap outside the popup close it, and the
     * transparent background lets the layout's own shape show.
     */
    init {
        // 背景为透明
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = true
        isOutsideTouchable = true
        isClippingEnabled = false
        isTouchable = true
        view = LayoutInflater.from(context).inflate(R.layout.pop_speed,null)
        speedRecycle = view.findViewById(R.id.speed_list)
        contentView = view
        initData()
    }

    private fun initData() {
        //init data
        var datas = ArrayList<GuideSpeedData>()
        var  data_075 =   GuideSpeedData()
        data_075.scenicSpeed = "0.75"
        data_075.isSel = false
        data_075.scenicId = ""

        var  data_085 =   GuideSpeedData()
        data_085.scenicSpeed = "0.85"
        data_085.isSel = false
        data_085.scenicId = ""

        var  data_10 =   GuideSpeedData()
        data_10.scenicSpeed = "1.0"
        data_10.isSel = true
        data_10.scenicId = ""

        var  data_125 =   GuideSpeedData()
        data_125.scenicSpeed = "1.25"
        data_125.isSel = false
        data_125.scenicId = ""

        var  data_15 =   GuideSpeedData()
        data_15.scenicSpeed = "1.5"
        data_15.isSel = false
        data_15.scenicId = ""

        var  data_2 =   GuideSpeedData()
        data_2.scenicSpeed = "2.0"
        data_2.isSel = false
        data_2.scenicId = ""

        datas.add(data_075)
        datas.add(data_085)
        datas.add(data_10)
        datas.add(data_125)
        datas.add(data_15)
        datas.add(data_2)

        // Speeds are compared as strings, so a stored "1" would not match "1.0". Every flag is
        // cleared first, which replaces the default on "1.0", and if nothing matches, no entry
        // stays selected.
        val guideBean = AppUtilsLy.getSpeed()
        for (i in 0 until datas.size) {
            datas[i].isSel = false
            if (guideBean.scenicSpeed == datas[i].scenicSpeed){
                datas[i].isSel = true
            }
        }
        // The horizontal layout puts all six options in one row.
        var lyManager = LinearLayoutManager(context)
        lyManager.orientation = LinearLayoutManager.HORIZONTAL
        speedRecycle.layoutManager = lyManager
        adapter = SpeedAdapter(isMuseum)
        speedRecycle.adapter = adapter
        // Data and listener are set after the adapter is attached to the list, and the listener
        // receives the GuideSpeedData items built above.
        adapter!!.setData(datas)
        adapter!!.setOnItemClickListener(onItemClickListener)
    }
}
