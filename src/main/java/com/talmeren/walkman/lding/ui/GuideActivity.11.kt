package com.talmeren.walkman.lding.ui

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.arialyy.aria.core.download.DownloadTaskListener
import com.baidu.mapapi.map.BaiduMap
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.FloorListRsp
import com.talmeren.walkman.lding.rerxmvp.adapter.GuideFloorAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.interfaces.GuideFloorCheck
import com.talmeren.walkman.lding.ui.guided_tours.GuideScendData
import com.talmeren.walkman.lding.widget.GuideLoading
import com.talmeren.walkman.lding.widget.LinearTopSmoothScroller
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.AutoSizeUtils
import kotlin.math.roundToInt

class GuideActivity : BaseActivity(), View.OnClickListener, VMContract.ScenicDetailsRspView,
    VMContract.SaveUserPositionRspView, VMContract.InfoRspView, VMContract.ScenicLineRspView,
    VMContract.GuideDataView, BaiduMap.OnMarkerClickListener, BaiduMap.OnMapLoadedCallback,
    BaiduMap.OnMapClickListener, TabLayout.OnTabSelectedListener, VMContract.LocationDataView,
    VMContract.FloorListView, GuideFloorCheck, VMContract.DownLoadScenicByScenicIdView,
    DownloadTaskListener, VMContract.SaveGuideCollectView {

    private lateinit var reLineList: RelativeLayout

    private var multiFloorData = ArrayList<GuideScendData>()

    private var guideFloorAdapter: GuideFloorAdapter? = null
    private var layoutManager: LinearLayoutManager? = null

    private var guideFloorId: String? = null

    private var isGuideEn = false

    private var floorItemHeight: Int = 0
    private var floorScrollY: Int = 0


    override fun checkFloor(data: GuideScendData) {
        // Picking the floor that is already shown changes nothing.
        if (data.floorId == guideFloorId) {
            return
        }
        changeMultiFloor(data)


        val size = multiFloorData.size
        for (i in 0 until size) {
            multiFloorData[i].sel = false
            if (multiFloorData[i].floorId == data.floorId) {
                multiFloorData[i].sel = true
                currentFloor = i
            }

        }

        guideFloorAdapter!!.notifyDataSetChanged()
        currentFloor()

    }

    override fun getFloorListSuccess(dataRsp: FloorListRsp) {
        if (dataRsp.success) {
            // 楼层列表
            setFloorList(dataRsp)
        }
    }

    private fun setFloorList(dataRsp: FloorListRsp) {
        dataRsp.content?.let { content ->
            if (content.floorList!!.isEmpty()) {
                gone(getReFloor())
                return
            }
            multiFloorData.clear()
            // 首尾的空项用于占位
            multiFloorData.add(GuideScendData(null, false, null, null, null).apply {
                floorName = null
            })
            for (i in content.floorList!!.indices) {
                val guideScendData = GuideScendData(null, false, content.floorList!![i].scenicId, scenicName, showType).apply {
                    sel = false



                    if (content.floorList!![i].id == guideFloorId) {
                        sel = true
                        // If guideFloorId matches no floor, currentFloor keeps its previous value.
                        currentFloor = i + 1
                    }
                    drawUrl = content.floorList!![i].drawUrl
                    floorId = content.floorList!![i].id
                    floorName = content.floorList!![i].floorName
                }

                multiFloorData.add(guideScendData)
            }

            multiFloorData.add(GuideScendData(null, false, null, null, null).apply {
                floorName = null
            })
            guideFloorAdapter!!.setDatas(multiFloorData)
            // The scroll runs 500 ms after setDatas, in lifecycleScope, so it is cancelled if the
            // activity is destroyed first.
            lifecycleScope.launch {
                delay(500)
                currentFloor()
            }
        }
    }
    private fun currentFloor(){
        getXreFloor().post {
            val mLinearSmoothScroller = LinearTopSmoothScroller(this@GuideActivity, false)
            // Scrolls to the row above the selection so the selected floor is not the top row; the
            // first real floor (index 1) targets row 0.
            mLinearSmoothScroller.targetPosition = currentFloor - 1
            layoutManager!!.startSmoothScroll(mLinearSmoothScroller)
        }
    }
    private var currentFloor = 0
    private lateinit var ivDownloadOffine: ImageView
    private lateinit var ivVideo: ImageView
    private lateinit var ivEvaluation: ImageView
    private lateinit var ivPart: ImageView
    private lateinit var ivAutomatic: ImageView
    private lateinit var ivItinerary: ImageView
    private lateinit var ivScenic: ImageView
    private fun checkEn() {
        // Only English mode changes the layout; otherwise every view keeps its state.
        if (isGuideEn) {
            val params1 = reLineList.layoutParams as RelativeLayout.LayoutParams
            params1.marginStart = AutoSizeUtils.dp2px(this, 170f)
            reLineList.layoutParams = params1
            gone(getIvMore())
            gone(ivDownloadOffine)
            gone(ivVideo)
            gone(ivEvaluation)
        }
    }


    /**
     * Only types 0 to 3 change an icon; any other type does nothing.
     */
    private fun checkEnIcon(type: Int, isSel: Boolean = false) {

        when (type) {
            0 -> {
                ivScenic.setImageResource(
                    if (isSel)
                        R.mipmap.ic_scenic_yellow
                    else
                        R.mipmap.ic_scenic_grey
                )

            }

            1 -> {
                ivItinerary.setImageResource(
                    if (isSel)
                        R.mipmap.ic_itinerary_yellow
                    else
                        R.mipmap.ic_itinerary_grey
                )
            }

            2 -> {
                ivAutomatic.setImageResource(
                    if (isSel)
                        R.mipmap.ic_automatic_yellow
                    else
                        R.mipmap.ic_automatic_grey
                )
            }

            3 -> {
                ivPart.setImageResource(
                    if (isSel)
                        R.mipmap.ic_part_yellow
                    else
                        R.mipmap.ic_part_grey
                )
            }
        }
    }

internal fun initLoading() {
        GuideLoading.getInstance()!!.show(this)
    }

    internal fun removeLoading() {
        GuideLoading.getInstance()!!.dismiss()
    }

    /**
     * 楼层的智能切换
     */
    private fun scrollFloorItem() {

        // Expects floorItemHeight above zero. Example: floorScrollY 130 and floorItemHeight 50
        // give 2.6, which rounds to 3; currentFloor becomes 4 because index 0 is the leading blank
        // row, and the scroll targets row 3.
        val value = (floorScrollY.toFloat()/floorItemHeight)
        // Returns early while the rounded position still maps to the selected floor, so small
        // scrolls do not rescroll or reload the map.
        if (currentFloor == (value.roundToInt() + 1)) {
            return
        }
       currentFloor = (value.roundToInt() + 1)
        val size = multiFloorData.size
        for (i in 0 until size) {
            multiFloorData[i].sel = false
            if (i == currentFloor) {
                multiFloorData[currentFloor].sel = true
            }
        }

        val mLinearSmoothScroller = LinearTopSmoothScroller(this@GuideActivity, false)
        mLinearSmoothScroller.targetPosition = value.roundToInt()
        layoutManager!!.startSmoothScroll(mLinearSmoothScroller)

        guideFloorAdapter!!.notifyDataSetChanged()
        changeMultiFloor(multiFloorData[currentFloor])
    }


    companion object {

        /**
         * These are read before any floor list is built, and reading one before it is assigned
         * throws UninitializedPropertyAccessException.
         */
        lateinit var scenicId: String
        lateinit var scenicName: String

        lateinit var showType: String
    }

}
