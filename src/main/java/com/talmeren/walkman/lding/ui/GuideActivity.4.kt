package com.talmeren.walkman.lding.ui

import android.graphics.Point
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import com.arialyy.aria.core.download.DownloadTaskListener
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.UiSettings
import com.baidu.mapapi.model.LatLng
import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.talmeren.walkman.lding.rerxmvp.adapter.PartRecyclerAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.interfaces.GuideFloorCheck
import com.talmeren.walkman.lding.ui.guided_tours.GuideScendData
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.talmeren.walkman.library.map.clusterutil.MyMarker
import com.talmeren.walkman.library.map.clusterutil.clustering.ClusterManager
import com.google.android.material.tabs.TabLayout
import com.vise.log.ViseLog
import com.meltavio.gui.pullrecyclerview.PullRecyclerView
import me.jessyan.autosize.AutoSizeConfig

class GuideActivity : BaseActivity() , View.OnClickListener, VMContract.ScenicDetailsRspView,
    VMContract.SaveUserPositionRspView, VMContract.InfoRspView,
    VMContract.ScenicLineRspView, VMContract.GuideDataView, BaiduMap.OnMarkerClickListener,BaiduMap.OnMapLoadedCallback,BaiduMap.OnMapClickListener ,TabLayout.OnTabSelectedListener,
    VMContract.LocationDataView,VMContract.FloorListView,GuideFloorCheck,VMContract.DownLoadScenicByScenicIdView, DownloadTaskListener,
    VMContract.SaveGuideCollectView {

    companion object{
        /**
         * Shared by every instance and kept across activities. It is overwritten only when a
         * location is available; otherwise it keeps the previous value or 0.0.
         */
        private var latitudeBd: Double = 0.0
        private var longitudeBd: Double = 0.0
    }

    internal var mBaiduMap: BaiduMap? = null
    internal var maxLevel = 0f
    private var mUiSettingsBaidu: UiSettings? = null
    private var mMapBaiduView: MapView? = null
    private var zoomLevel: Float = 0f

    private var screenHeight = 0
    private var screenWidget = 0
    private var statueEndCenter: LatLng? = null
    private lateinit var partRecyclerView: PullRecyclerView
    private lateinit var partAdapter: PartRecyclerAdapter
    private var mLatLngList : ArrayList<LatLng> = ArrayList()
    private lateinit var mClusterManager: ClusterManager<MyMarker>
    private var angleLatLngs:ArrayList<LatLng> = ArrayList()
    private var isGuideImageScale:Boolean = false
    private var guideScendData: ArrayList<GuideScendData> = ArrayList()
    private var  scendGuideList: ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker.Scenic> = ArrayList()
    private var isAngleReset: Boolean = false//是否校正角度
    private var isClickJuBu: Boolean = false//是否点击了景区导览

    private var mapScrollEnadle: Boolean = false//地图可不可以滑动

    private fun initPartRults(){
             // Captured because inside the anonymous listener below, `this` refers to the
             // listener.
             val activity: GuideActivity = this
            partRecyclerView.setGridLayout(false, 1)
            partAdapter = PartRecyclerAdapter(this)
            partAdapter.addDatas(scendGuideList)
            partRecyclerView.setAdapter(partAdapter)
            (partRecyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            partRecyclerView.itemAnimator?.changeDuration = 0

            partRecyclerView.setOnItemClickListener(object :
                PullRecyclerView.OnItemClickListener<GuideDataRsp.ContentDTO.GuideTab.GuideMarker.Scenic?> {
                override fun onItemClick(
                    v: View,
                    position: Int,
                    item: GuideDataRsp.ContentDTO.GuideTab.GuideMarker.Scenic?
                ) {
                    activity.closePartView()
                    activity.isClickJuBu = true
                    // Each click appends an entry, so repeated clicks add duplicates. A null item
                    // gives null ids and a showType of the text "null".
                    activity.guideScendData.add(GuideScendData(customImageView = null,isCheck = false,scenicId = item?.scenicId,scenicName = item?.scenicName, showType = item?.showType.toString()))
                    activity.checkMap()
                }
            })
            partRecyclerView.setIsLoadMoreEnabled(false)
            partRecyclerView.setIsRefreshEnabled(false)
            // With an empty list and no clearing, this only refreshes the adapter over the data
            // added above.
            notifyPartData(arrayListOf(),false)

    }

    /**
     * isShowClear true replaces the adapter's data; false appends to it.
     */
    private fun notifyPartData(datas:ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker.Scenic>, isShowClear: Boolean){
        if(isShowClear){
            partAdapter.setDatas(datas )
        } else{
            partAdapter.addDatas(datas)
        }
        partAdapter.notifyDataSetChanged()
    }


    override fun onMapLoaded() {
        // The listeners are installed only after the map has loaded, so the projection used by
        // getMapImgPoint can map corners to screen points.
        initLoading()
        initMapData()
        mBaiduMap!!.setOnMapTouchListener{ event ->
            val maskedAction: Int = event!!.actionMasked
            when (maskedAction) {
                // 手指抬起或取消时把导览图拉回屏幕内
                MotionEvent.ACTION_UP ,MotionEvent.ACTION_CANCEL-> {
                    getMapImgPoint()
                }

                else -> {}
            }

        }

        mBaiduMap!!.setOnMapGestureListener(object :
            BaiduMap.onMapGestureListener {
            override fun onMapKneading(p0: Point?, p1: Point?, p2: MapStatus?): Boolean {
                mapScrollEnadle = false
                return false
            }

            override fun onMapTwoClick(p0: Point?, p1: Point?, p2: MapStatus?): Boolean {
                mapScrollEnadle = false
                return false
            }

            override fun onMapOverLooking(p0: Point?, p1: Point?, p2: MapStatus?): Boolean {
                return false
            }

            override fun onMapDoubleTouch(p0: Point?, p1: MapStatus?): Boolean {
                isTocuhZoomOut = true
                return false
            }

            override fun onMapScroll(p0: Point?, p1: Point?, p2: MapStatus?): Boolean {
                isTocuhZoomOut = true
                return false
            }

            override fun onMapFling(p0: MotionEvent?, p1: Float, p2: Float,p3: MapStatus?): Boolean {
                return false
            }

            override fun onMapStatusChangeFinish(mapStatus: MapStatus?) {
                ViseLog.d("地图状态发生变化")
                mapStatus?.let {
                    // Keeps zoom at or above zoomLevel. The corrective animation fires another
                    // finish callback, but by then the zoom is in range, so it stops there.
                    if(mapStatus.zoom < zoomLevel){
                        mBaiduMap?.let {
                            mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.zoomTo(zoomLevel))
                        }
                    }
                   // The upper zoom limit applies only when showType is "1".
                   if ((showType == "1")  && (mapStatus.zoom > maxLevel)) {
                       mBaiduMap?.let {
                           mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.zoomTo(maxLevel))
                       }
                    }
                }

                // Double touch and scroll set this flag. It is cleared here, so the image is
                // pulled back once, after the gesture's map change has settled.
                if(isTocuhZoomOut){
                    isTocuhZoomOut = false
                    getMapImgPoint()
                }

            }
        })

    }

    private fun getMapImgPoint(){
        mapScrollEnadle = false
        if (mLatLngList.isEmpty()) return
        // Expects at least four entries, in the order left, top, right, bottom corner of the guide
        // image; an empty list leaves the map where it is.
        var lengLeft: LatLng = mLatLngList[0]
        var lengTop: LatLng = mLatLngList[1]
        var latRight: LatLng = mLatLngList[2]
        var lengBottom: LatLng = mLatLngList[3]

        var left: Point = mBaiduMap!!.projection.toScreenLocation(lengLeft)
        var top: Point = mBaiduMap!!.projection.toScreenLocation(lengTop)
        var right: Point = mBaiduMap!!.projection.toScreenLocation(latRight)
        var bottom: Point = mBaiduMap!!.projection.toScreenLocation(lengBottom)

        if(isAngleReset){
            // With angle correction on, the corrected corners replace the plain ones; if none are
            // stored yet, nothing moves.
            if (angleLatLngs.isEmpty()) return
            lengLeft = angleLatLngs[0]
            lengTop = angleLatLngs[1]
            latRight = angleLatLngs[2]
            lengBottom = angleLatLngs[3]
            left = mBaiduMap!!.projection.toScreenLocation(lengLeft)
            top = mBaiduMap!!.projection.toScreenLocation(lengTop)
            right = mBaiduMap!!.projection.toScreenLocation(latRight)
            bottom = mBaiduMap!!.projection.toScreenLocation(lengBottom)
        }

        // Side effect: this also sets isGuideImageScale, which the centre branches below read.
        screenHeight = computeImageHeight(left, top)
        screenWidget = computeImageWidget(top, right)
        statueEndCenter = null

        // 根据导览图四角的屏幕位置计算地图应移动到的中心点
        if (top.x > 0 && top.y > 0 && right.y > 0 && left.x > 0){
            ViseLog.e("左上")
            statueEndCenter = mBaiduMap!!.projection.fromScreenLocation(Point((top.x + (screenWidget / 2)), (top.y+  (if(isGuideImageScale) (screenHeight / 2) else (screenHeight / 2)) )))

        }
        if (bottom.x < screenWidget && bottom.y < screenHeight && right.x < screenWidget && left.y < screenHeight){
            ViseLog.e("右下")
            statueEndCenter = mBaiduMap!!.projection.fromScreenLocation(Point((bottom.x - (screenWidget / 2)), (bottom.y - (screenHeight / 2))))
        }
        if (left.x < 0 && bottom.x > screenWidget && left.y < screenHeight && bottom.y < screenHeight){
            ViseLog.e("下")
            statueEndCenter = mBaiduMap!!.projection.fromScreenLocation(Point((screenWidget / 2), (bottom.y - (screenHeight / 2))))
        }

        if (top.x < 0 && top.y > 0 && right.x > screenWidget && right.y > 0){
            ViseLog.e("上")
            statueEndCenter = mBaiduMap!!.projection.fromScreenLocation(Point((screenWidget / 2), (top.y + (if(isGuideImageScale) (screenHeight / 2) else (screenHeight / 2)) )))
        }

        if (right.x < screenWidget && right.y > 0 && top.y > 0 && bottom.x < screenWidget){
            ViseLog.e("右上")
            statueEndCenter = mBaiduMap!!.projection.fromScreenLocation(Point(right.x - (screenWidget / 2), right.y + (if(isGuideImageScale) (screenHeight / 2) else (screenHeight / 2)) ))
        }

        if (left.x > 0 && left.y > screenHeight && top.x > 0 && top.y<0){
            ViseLog.e("左")
            statueEndCenter = mBaiduMap!!.projection.fromScreenLocation(Point((top.x + (screenWidget / 2)), (screenHeight / 2)))
        }

        if (left.x>0 && left.y < screenHeight && top.x > 0 && bottom.y < screenHeight){
            ViseLog.e("左下")
            statueEndCenter = mBaiduMap!!.projection.fromScreenLocation(Point((left.x + (screenWidget / 2)), (left.y - (screenHeight / 2)) ))
        }

        if (right.y < 0 && right.x < screenWidget && bottom.x < screenWidget && bottom.y > screenHeight) {
            ViseLog.e("右")
            statueEndCenter = mBaiduMap!!.projection.fromScreenLocation(Point(right.x - (screenWidget / 2), screenHeight / 2))
        }

        // Only animates when some branch matched; otherwise the map stays put.
        statueEndCenter?.let {
            mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newLatLng(statueEndCenter!!))
            statueEndCenter = null
        }

    }


    /**
     * Takes the smaller of the image height on screen and the map view height. Example: left.y
     * 900, top.y 300, view 1600 gives 600 and marks the image as smaller than the view.
     */
    private fun computeImageHeight(left:Point, top:Point):Int{
       return  if((left.y - top.y) < mMapBaiduView!!.height)  {
            isGuideImageScale = true
            (left.y - top.y)
        }
        else{
            isGuideImageScale = false
            (mMapBaiduView!!.height)
        }

    }

    /**
     * Same clamp for width against the screen width. Example: top.x 100, right.x 1300, screen 1080
     * gives 1080.
     */
    private fun computeImageWidget(top:Point, right:Point): Int{
        return if((right.x  - top.x) < AutoSizeConfig.getInstance().screenWidth) (right.x - top.x) else AutoSizeConfig.getInstance().screenWidth
    }


    internal var isTocuhZoomOut:Boolean = false

    private fun initBaidu(){


        mBaiduMap = mMapBaiduView!!.map
        mUiSettingsBaidu = mBaiduMap?.uiSettings
        mBaiduMap?.setOnMapLoadedCallback(this)
        mBaiduMap?.setOnMapClickListener(this)

        // The cluster manager listens to map status changes so markers are re-clustered whenever
        // the view moves or zooms.
        mClusterManager =  ClusterManager(this, this.mBaiduMap, 1)
        //设置地图监听，当地图状态发生改变时，进行点聚合运算
        this.mBaiduMap!!.setOnMapStatusChangeListener(mClusterManager)
        mBaiduMap?.setOnMarkerClickListener(this)
        mBaiduMap!!.setOnMarkerClickListener(mClusterManager)

        LoadingApp.bdLocation?.let {
            latitudeBd = it.latitude
            longitudeBd = it.longitude
        }

        initLocationBaidu()
        baiduSensor()
        customiconLocation()
        updateGesture()
    }
    private fun initMapTyep(){
        // Both known types select the normal map; any other showType leaves the map type
        // unchanged.
        if(showType == "1"){
            mBaiduMap?.mapType = BaiduMap.MAP_TYPE_NORMAL
        } else if(showType == "2"){
            mBaiduMap?.mapType = BaiduMap.MAP_TYPE_NORMAL
        }
    }

}
