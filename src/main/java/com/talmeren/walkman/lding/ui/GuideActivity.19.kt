package com.talmeren.walkman.lding.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import com.arialyy.aria.core.download.DownloadTaskListener
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.interfaces.GuideFloorCheck
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.widget.ScrollLayout
import com.talmeren.walkman.lding.widget.marker.AmapMarkUtils
import com.talmeren.walkman.lding.widget.marker.Mark
import com.talmeren.walkman.library.map.clusterutil.MyMarker
import com.talmeren.walkman.library.map.clusterutil.clustering.ClusterManager
import com.talmeren.walkman.library.map.clusterutil.clustering.view.ClusterMarkerData
import com.talmeren.walkman.library.map.clusterutil.ui.IconJuHe
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GuideActivity : BaseActivity(),
    View.OnClickListener, VMContract.ScenicDetailsRspView,
    VMContract.SaveUserPositionRspView, VMContract.InfoRspView,
    VMContract.ScenicLineRspView, VMContract.GuideDataView,
    BaiduMap.OnMarkerClickListener, BaiduMap.OnMapLoadedCallback,
    BaiduMap.OnMapClickListener,TabLayout.OnTabSelectedListener, VMContract.LocationDataView,
    VMContract.FloorListView, GuideFloorCheck, VMContract.DownLoadScenicByScenicIdView,
    DownloadTaskListener, VMContract.SaveGuideCollectView {

    lateinit var mScrollLayout: ScrollLayout//上滑Layout


    private lateinit var linesOverlayIcon: Marker


    lateinit var tvCancelLineDelay: TextView
    /**
     * Point count of the route drawn last. 0 means there is nothing to remove.
     */
    private var showLine = 0


    var jumpLineAnimation = false //是否跳过动画
    /**
     * Checked on every drawing step. Setting it stops the route where it is.
     */
    private var linesBreak = false//是否取消生成线路
    private var workLife2: Job? = null
    var mBaiduMap: BaiduMap? = null
    private var latLngListNewBd = arrayListOf<LatLng>()
    private var lineListBd = arrayListOf<Overlay>() // 新增：动态添加的 Overlay 集合


    private var linesOverlay = arrayListOf<Overlay>() // 新增：动态添加的线路集合
    private var mClusterManager: ClusterManager<MyMarker>? = null
    private var iconJuHe: IconJuHe? = null
    private val markerOptions = MarkerOptions()
    var count = 0

    private val markerTagList =
        hashMapOf<String, GuideDataRsp.ContentDTO.GuideTab.GuideMarker>()

    //百度专用
    private val markerTag = arrayListOf<Marker>()


    //临时的点位暂存
    companion object {


        //标记点是否隐藏
        @JvmField
        var IS_SHOW_MARKER = true
        @JvmField
        var smallMarkerListInner = arrayListOf<ClusterMarkerData>()

    }

    //新增百度专用
    private fun addPolylinesBd(latLngList: ArrayList<LatLng>, icon: Bitmap,latLngMarkList :  ArrayList<Int> ) {

        tvCancelLineDelay.visible() //显示是否取消演绎
        // This is cleared before each launch, so a stop request from an earlier route cannot halt
        // the new one.
        linesBreak = false
        // The job is kept in workLife2 so the drawing can be cancelled. The work switches straight
        // to Main because every map and view call below has to run on the UI thread.
        workLife2 = lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                showMapLineBd(latLngList, icon,latLngMarkList)
            }
        }
    }

    //显示百度地图路线
    suspend fun showMapLineBd(latLngList: ArrayList<LatLng>, icon: Bitmap,latLngMarkList :  ArrayList<Int> ) {

        mScrollLayout.visibility = View.GONE
        // IS_SHOW_MARKER lives in the companion, so it is shared by all instances. It is set
        // before the addInnerPlay calls, which receive it.
        IS_SHOW_MARKER = false//隐藏标记点
        zoomMap(false)
        //隐藏
        for (item in markerTag) {
            val marker = item
            // Markers are matched to their data by title. A marker with no entry is skipped.
            val data = markerTagList.get(item.title) ?: continue
            if (data.isRelatedInside() == null) {
                continue
            } else if (data.isRelatedInside() == 1) {
                Glide.with(this@GuideActivity)
                    .load(AppUtilsLy.checkImgBaseRrl(data.insideImg))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            AmapMarkUtils.setTagInnerToMap(
                                this@GuideActivity, resource, data, false, marker,iconJuHe
                            )
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
            }

        }
        for (i in 0 until smallMarkerListInner.size) {
            val item = smallMarkerListInner[i]
            AmapMarkUtils.addInnerPlay(
                this,
                item.innerImg,
                item.marker,
                item.markerName!!,
                item.isShowMarker,
                IS_SHOW_MARKER,
                false,
                item,
                iconJuHe = iconJuHe
            )
        }
        setMarkerStatues2()
        delay(500)

        // mClusterManager must be set before a route is shown.
        mClusterManager!!.cluster()
        // showLine > 0 means an earlier route was drawn, so linesOverlayIcon is initialised.
        // Removing it before any route was drawn would throw on the lateinit.
        if (showLine > 0) {
            mBaiduMap!!.removeOverLays(lineListBd)
            lineListBd.clear()
            for (item in linesOverlay) {
                item.remove()
            }
            mBaiduMap!!.removeOverLays(linesOverlay)
            linesOverlay.clear()
            linesOverlayIcon.remove()
        }
        latLngListNewBd.clear()
        showLine = 0
        latLngListNewBd.clear()
        //添加一个起点
        markerOptions
            .position(latLngList[0]) // 设置初始 Marker 的位置
            .draggable(false)   // 设置是否可拖动
            .icon(BitmapDescriptorFactory.fromBitmap(icon))
            .zIndex(110)
        // latLngList must not be empty. The start icon is added before the size check, so an empty
        // list throws here.
        linesOverlayIcon = mBaiduMap?.addOverlay(markerOptions) as Marker

        // A one-point route shows only the start icon and draws no polyline.
        if (latLngList.size < 2) {
            return
        }

        mBaiduMap!!.removeOverLays(lineListBd)
        // The polyline starts with the first two points, so it has at least two points from the
        // moment it is added.
        latLngListNewBd.add(latLngList[0])
        latLngListNewBd.add(latLngList[1])
        lineListBd.clear()
        //直接先画两个点
        val polylineOptions = PolylineOptions()
            .points(latLngListNewBd)
            .width(6f)
            .zIndex(89)
            .color(Color.RED)// 线条颜色
        val lineOverlay = mBaiduMap?.addOverlay(polylineOptions)
        lineListBd.add(lineOverlay!!)
        val polyline = lineOverlay as Polyline
        // count numbers the cut-point icons from 1. Both drawing paths share it, so a skip partway
        // through carries on the same numbering.
        count = 1

        //温柔的滑动
        showLine = latLngList.size
        // 每隔 100 毫秒显示一个线路图标
        var i = 0
        if (!jumpLineAnimation) {
            var k = 0
            // Steps 0 and 1 overwrite the seeded entries and later steps append. This keeps
            // latLngListNewBd[k] equal to latLngList[k], which markWaypointBd relies on. For
            // example, after k = 3 the list holds 4 points.
            while (k < latLngList.size && !linesBreak) {
                // jumpLineAnimation can change while suspended in delay. i = k resumes at the
                // first point not yet drawn.
                if (jumpLineAnimation) {
                    // 跳过动画时从当前点开始一次性画完
                    i = k
                    break
                }
                // One point every 100 ms, so a 50-point route takes about 5 s.
                delay(100)
                when (k) {
                    0 -> {
                        latLngListNewBd[0] = latLngList[k]
                    }

                    1 -> {
                        latLngListNewBd[1] = latLngList[k]
                    }

                    else -> latLngListNewBd.add(latLngList[k])
                }
                polyline.points = latLngListNewBd
                // If the skip arrives during the delay, the icon is left in place and the final
                // block moves it to the last point.
                if (!jumpLineAnimation) {
                    linesOverlayIcon.position = latLngList[k]
                }
                markWaypointBd(latLngListNewBd[k], k,latLngMarkList)
                k += 1
            }
        }


        //最后直接显示所有
        if (jumpLineAnimation) {
            val optionsTabTmp = arrayListOf<OverlayOptions>()
            for (j in i until latLngList.size) {
                if (linesBreak) {
                    break
                }
                // latLngMarkList is either empty, meaning no cut points, or the same length as
                // latLngList. A shorter non-empty list throws here.
                if (latLngMarkList.isNotEmpty()) {
                    //标记点
                    if (latLngMarkList[j] == 1) {
                        //是切点
                        optionsTabTmp.add(
                            MarkerOptions()
                                .position(latLngList[j])
                                .icon(Mark.customizeMarkerIconBd(this, count))
                                .zIndex(100)
                                .clickable(false) // 设置不可点击
                                .draggable(false)
                        )
                        count++
                    }
                }
                latLngListNewBd.add(latLngList[j])
            }
            // Markers go into linesOverlay so the next call's cleanup removes them.
            linesOverlay.addAll(mBaiduMap?.addOverlays(optionsTabTmp)!!)
            linesOverlayIcon.position = latLngList.last()
            polyline.points = latLngListNewBd
        }
    }


    /**
     * 标记点位  百度专用
     */
    private fun markWaypointBd(point: LatLng, i: Int,latLngMarkList :  ArrayList<Int> ) {

        if (latLngMarkList.isNotEmpty()) {
            //标记点
            if (latLngMarkList[i] == 1) {
                //是切点
                markerOptions.position(point)
                    .icon(Mark.customizeMarkerIconBd(this, count))
                    .zIndex(100)
                    .clickable(false) // 设置不可点击
                    .draggable(false)
                val ex = mBaiduMap?.addOverlay(
                    markerOptions
                ) as Marker
                linesOverlay.add(ex)
                count++
            }
        }
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode {
        return BaseAppCompatActivity.TransitionMode.FADE
    }


    /**
     * 关闭底部的弹框
     */
    private fun hideEvaluationView() :Boolean {
        // Returns true only when the sheet was expanded and has now been hidden.
        var showing = false
        val params = this.getFlCoordinator().layoutParams as CoordinatorLayout.LayoutParams
        // The view's behavior must be a BottomSheetBehavior, or this cast throws.
        val behavior = params.behavior as BottomSheetBehavior<*>

        if (behavior.state == BottomSheetBehavior.STATE_EXPANDED){
            //隐藏
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN)
            showing = true
        }
        return showing
    }


}
