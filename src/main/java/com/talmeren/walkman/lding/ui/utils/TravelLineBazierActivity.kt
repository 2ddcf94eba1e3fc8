/*
 * Shows a travel track on a Baidu satellite map and builds it up as a white line, point by point.
 * Once the map reports it has loaded, setMarkerData parses the coordinate string pairs, fits the
 * camera to them and turns gestures off. After a delay it walks each pair of neighbouring points
 * through drawQpath, which projects them to screen pixels, gets curve points from
 * TravelLineBezierUtil and maps them back to LatLng. Those points go into the shared bezierAllPath
 * list, which drawerBezierLine pushes to a single Polyline overlay. A gesture listener then keeps
 * the zoom between minLevel and maxLecel.
 */
package com.talmeren.walkman.lding.ui.utils

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.ZoomControls
import androidx.lifecycle.lifecycleScope
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.LogoPosition
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.PoiTagType
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.map.UiSettings
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.map.TravelLineBezierUtil
import com.vise.log.ViseLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Implements OnMapLoadedCallback so that drawing starts only after the map has loaded; initBaidu
 * registers this activity as that callback.
 */
class TravelLineBazierActivity : BaseActivity(),BaiduMap.OnMapLoadedCallback {


    private val studyTravelLineMap by lazy {
        findViewById<MapView>(R.id.study_travel_line_map)
    }
    /**
     * Track points as string pairs, latitude first and longitude second.
     */
    private var lineCoorList:ArrayList<List<String>>?=null

    fun getLineCoorList()=lineCoorList
    var mBaiduMap: BaiduMap?=null
    private val bezierAllPath= arrayListOf<LatLng>()//贝塞尔曲线的点集合


    private var mUiSettingsBaidu: UiSettings?=null
    /**
     * The listener in onMapLoaded keeps zoom between minLevel and maxLecel. maxLecel is also the
     * zoom used before drawing, and minLevel the zoom used after it.
     */
    var minLevel = 16f // 最小级别 ，放大
    private var maxLecel = 16f //缩小
    /**
     * Holds the same LatLng objects as latLngDatas, so each segment's control point equals its
     * start point.
     */
    var latLngControl = ArrayList<LatLng>()//控制点集合
    var latLngDatas = ArrayList<LatLng>()

    /**
     * polylineOptions stays null until the path first holds three points. setMarkerData does not
     * reset it, so a later run reuses the same overlay.
     */
    private var polylineOptions: PolylineOptions? = null // 贝塞尔point的选项
    private var beaierLineOverly: Polyline? = null

    private fun setMarkerData() {
        // With no track given there is nothing to draw, so the map stays as loaded.
        if (lineCoorList == null) return
        latLngDatas.clear()
        latLngControl.clear()//清空原来的点集合
        // Each entry holds latitude at index 0 and longitude at index 1 as strings. A non-numeric
        // value throws NumberFormatException.
        for (i in lineCoorList!!.indices) {
            val latitude = lineCoorList!![i][0]
            val longitude = lineCoorList!![i][1]
            val latitudeDouble = latitude.toDouble()
            val longitudeDouble = longitude.toDouble()
            val latLng = LatLng(latitudeDouble, longitudeDouble)
            latLngDatas.add(latLng)
            latLngControl.add(latLng)//LatlngControl是贝塞尔的控制点

        }
        // polylines must be filled before drawableBoundsShow, which builds the camera bounds from
        // it.
        polylines.clear()
        bezierAllPath.clear()
        polylines.addAll(latLngDatas)

        // Gestures stay off while the line is built and are turned back on at the end of the
        // coroutine below.
        uiSettingEnabl(false) // 禁止地图手势
        drawableBoundsShow() // 根据轨迹点的边界展示合适的地图，放大地图显示出轨迹

        // An empty list throws here on index 0. A single point zooms but draws nothing, since the
        // loop below runs size-1 times.
        mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLngDatas[0], maxLecel)) // 设置动画之前，先把地图放大

        // The coroutine is cancelled when the activity's lifecycle is destroyed. drawQpath
        // projects with the map state at call time, so the delay lets the camera move for a second
        // before any conversion.
        lifecycleScope.launch {
            delay(1000)
            withContext(Dispatchers.Main){
                //经过贝塞尔的直线
                for (i in 0 until latLngDatas.size-1){
                    val p0 = latLngDatas[i]
                    val p1 = latLngDatas[i + 1]
                    val p2 = latLngControl[i]
                    drawQpath(mutableListOf(p0, p2, p1))//经纬度转屏幕像素

                }
                //恢复地图到适当的手势级别
                delay(200)
                // After a 200 ms pause the camera returns to the first point at minLevel.
                mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLngDatas[0], minLevel))

                uiSettingEnabl(true)
            }

        }

    }

    /**
     * Converts with the live projection, then appends every resulting LatLng to bezierAllPath,
     * which keeps growing across all segments of one run.
     */
    fun drawQpath(bezierThreePoint: List<LatLng>) { // 在每一段线段上做贝塞尔曲线
        // 屏幕的像素坐标
        val p0 = mBaiduMap?.projection!!.toScreenLocation(bezierThreePoint[0])
        val p1 = mBaiduMap?.projection!!.toScreenLocation(bezierThreePoint[1])
        val p2 = mBaiduMap?.projection!!.toScreenLocation(bezierThreePoint[2])

        val beziers = TravelLineBezierUtil()
        val latLngs = beziers.getBezierPoints(p0, p1, p2) // 贝塞尔曲线的点集合

        for (m in latLngs.indices) { // 像素坐标转为经纬度
            val latLng = mBaiduMap?.projection!!.fromScreenLocation(latLngs[m])
            bezierAllPath.add(latLng)
            // The overlay is created once the path holds three points and is refreshed after each
            // later point, so every segment extends the same line.
            if (bezierAllPath.size > 2) { // 边界检测
                drawerBezierLine()
            }
        }
    }

    /*
     * 在界面上画出贝塞尔曲线
     */
    private fun drawerBezierLine() {
        // The first call adds a 3dp white geodesic line with round joins. Later calls hand the
        // whole accumulated list to that overlay.
        if (polylineOptions == null) {
            polylineOptions =
                PolylineOptions().isGeodesic(true).lineJoinType(PolylineOptions.LineJoinType.LineJoinRound)
                    .points(bezierAllPath).width(AutoSizeUtils.dp2px(this, 3f)).color(Color.WHITE)
            beaierLineOverly =  mBaiduMap!!.addOverlay(polylineOptions) as Polyline
        } else {
            beaierLineOverly!!.points = bezierAllPath // 动态增加贝塞尔曲线的轨迹点
        }

    }

    private var polylines= ArrayList<LatLng>()
    /**
     * Fits the camera to every point in polylines, with 44dp padding on each side.
     */
    private fun drawableBoundsShow() {
        val finalBoundPadding = AutoSizeUtils.dp2px(this, 44f)
        mBaiduMap!!.animateMapStatus(
            MapStatusUpdateFactory.newLatLngBounds(
                LatLngBounds.Builder().include(polylines).build(), // 轨迹点的集合
                finalBoundPadding,
                finalBoundPadding,
                finalBoundPadding,
                finalBoundPadding
            )
        )
    }


    /**
     * Enabling calls updateGesture after setAllGesturesEnabled, so rotation, overlooking and fling
     * end up off again while zoom and scroll stay on.
     */
    fun uiSettingEnabl(isOPen:Boolean){
        mUiSettingsBaidu!!.setAllGesturesEnabled(isOPen)
        mUiSettingsBaidu!!.setZoomGesturesEnabled(isOPen)
        if (isOPen){
            updateGesture()
        }
    }

    /**
     * 设置地图手势
     */
    private fun updateGesture() {
        // Also runs once from initBaidu, before any track is drawn.
        mUiSettingsBaidu?.setZoomGesturesEnabled(true)//设置是否可以通过手势缩放地图
        mUiSettingsBaidu?.setScrollGesturesEnabled(true)//设置是否可以通过手势移动地图
        mUiSettingsBaidu?.setRotateGesturesEnabled(false)//设置是否可以通过手势旋转地图
        mUiSettingsBaidu?.setOverlookingGesturesEnabled(false)//设置是否可以通过上下的手势改变俯视角的角度：
        mUiSettingsBaidu?.setFlingEnable(false)//设置地图是否可以滑翔，即保持一段匀减速滑动
        mUiSettingsBaidu?.setEnlargeCenterWithDoubleClickEnable(false)//设置双击地图时，是否以双击点为中心进行放大操作
        mUiSettingsBaidu?.setCompassEnabled(false)//设置是否显示指南针
        studyTravelLineMap.setLogoPosition(LogoPosition.logoPostionleftBottom)// 设置百度地图logo位置
        //隐藏缩放控件
        val view = studyTravelLineMap.getChildAt(1)
        // Child index 1 of the MapView is hidden only when it is an ImageView or ZoomControls; any
        // other view there stays visible.
        if (view is ImageView || view is ZoomControls) {
            view.visibility = View.INVISIBLE
        }
        //隐藏比例尺控件
        studyTravelLineMap.showScaleControl(false)
        // 隐藏缩放控件
        studyTravelLineMap.showZoomControls(false)
        //强制显示POI灯
        mBaiduMap?.setPoiTagEnable(PoiTagType.Travel,true)

    }



    /**
     * Sets mBaiduMap before initBaidu reads its UI settings. uiSettingEnabl dereferences those
     * settings with !!, so it depends on this having run.
     */
    override fun initView() {
        mBaiduMap = studyTravelLineMap.map
        initBaidu()
    }

    private fun initBaidu() {
        mUiSettingsBaidu= mBaiduMap?.getUiSettings()
        mBaiduMap?.setDEMEnable(true)
        updateGesture()

        // Registering here means onMapLoaded, and with it the drawing, starts only after the map
        // has loaded.
        mBaiduMap?.setOnMapLoadedCallback(this)
    }

    override fun onDestroy() {
        // Overlays are cleared before the MapView is destroyed. onPause and onResume below forward
        // the lifecycle to the MapView.
        mBaiduMap?.clear()
        studyTravelLineMap.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        studyTravelLineMap.onPause()
    }

    override fun onResume() {
        super.onResume()
        studyTravelLineMap.onResume()
    }

    override fun initBundleData(savedInstanceState: Bundle?) {

    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_travel_line
    }

    override fun getHttpData(context: Context) {

    }

    override fun onWidgetClick(view: View) {

    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        return true
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun isShowFloat(): Boolean {
        return true
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }


    /**
     * The listener is installed after setMarkerData returns, while the drawing coroutine is still
     * waiting on its delay.
     */
    override fun onMapLoaded() {
        mBaiduMap?.setMapType(BaiduMap.MAP_TYPE_SATELLITE)//切换到卫星图
        setMarkerData()
        mBaiduMap!!.setOnMapGestureListener(object :
            BaiduMap.onMapGestureListener {
            // Each callback that returns a Boolean returns false and does nothing else with the
            // gesture.
            override fun onMapScroll(motionEvent: Point, motionEvent1: Point, mapStatus: MapStatus): Boolean {
                return false
            }

            override fun onMapStatusChangeFinish(mapStatus: MapStatus?) { //地图手势导致地图状态被打破，会执行这个方法
                ViseLog.d("地图状态发生变化")
                if (mapStatus != null) {
                    // With both limits at 16, a change ending at 15 or at 18 is animated back to
                    // 16.
                    if (mapStatus.zoom < minLevel) { // 每次地图被改变了（被改变了），然后就会进入到这个方法，监听
                        mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.zoomTo(minLevel)) // 恢复正确的缩放级别
                    }
                    if (mapStatus.zoom > maxLecel) {
                        mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.zoomTo(maxLecel)) // 恢复正确的缩放级别
                    }
                }
            }

            override fun onMapDoubleTouch(point: Point, mapStatus: MapStatus): Boolean {
                return false
            }

            override fun onMapFling(
                motionEvent: MotionEvent,
                v: Float, v1: Float, mapStatus: MapStatus
            ): Boolean {
                return false
            }

            override fun onMapKneading(motionEvent: Point, motionEvent1: Point, mapStatus: MapStatus): Boolean {
                return false
            }

            override fun onMapOverLooking(motionEvent: Point, motionEvent1: Point, mapStatus: MapStatus): Boolean {
                return false
            }

            override fun onMapTwoClick(motionEvent: Point, motionEvent1: Point, mapStatus: MapStatus): Boolean {
                return false
            }
        })

    }


}
