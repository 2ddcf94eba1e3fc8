/*
 * Shows a scenic area on a Baidu map and plans walking routes from the user's position to a chosen
 * spot inside it. Scenic details and guide markers come from the intent. Once the map reports it
 * has loaded, the area bounds, zoom limits and compass rotation are applied, along with either a
 * tile layer or a split hand-drawn ground overlay; guide markers are then clustered, and a
 * draggable centre marker stands for the destination. A destination can come from dragging that
 * marker, picking a POI search result or tapping Go in a marker's info window; each path sets
 * endNode and asks RoutePlanUtils for a walking route, whose callback draws the first line.
 * EventBus location and heading events keep latitudeBd/longitudeBd current, and while a route is
 * shown with following on, they also recentre the map.
 */
package com.talmeren.walkman.lding.ui

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.FileTileProvider
import com.baidu.mapapi.map.GroundOverlay
import com.baidu.mapapi.map.GroundOverlayOptions
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.LogoPosition
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.PolygonOptions
import com.baidu.mapapi.map.Stroke
import com.baidu.mapapi.map.Tile
import com.baidu.mapapi.map.TileOverlay
import com.baidu.mapapi.map.TileOverlayOptions
import com.baidu.mapapi.map.UiSettings
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.route.WalkingRouteLine
import com.baidu.mapapi.search.route.WalkingRouteResult
import com.baidu.mapapi.utils.DistanceUtil
import com.baidu.mapapi.utils.SpatialRelationUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.config.event.EventMessageLocation
import com.talmeren.walkman.lding.config.music.MusicEvent
import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.talmeren.walkman.lding.entity.GuideDataRsp.ContentDTO.GuideTab.GuideMarker
import com.talmeren.walkman.lding.entity.PlayViewData
import com.talmeren.walkman.lding.entity.ScenicDetailsRsp
import com.talmeren.walkman.lding.net.UniversityModel
import com.talmeren.walkman.lding.rerxmvp.adapter.NavigationAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.WalkingPoiSearchAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.ui.guide_utils.BitmapSplitter
import com.talmeren.walkman.lding.ui.utils.DownloadOfflineUtils
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.Permissionly
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.map.GeoCoderUtils
import com.talmeren.walkman.lding.utils.map.PoiSearchUtils
import com.talmeren.walkman.lding.utils.map.RoutePlanUtils
import com.talmeren.walkman.lding.utils.map.WalkingRouteOverlay
import com.talmeren.walkman.lding.widget.dialog.DialogAutoLocation
import com.talmeren.walkman.lding.widget.dialog.DialogAutoLocationService
import com.talmeren.walkman.lding.widget.marker.Mark
import com.talmeren.walkman.lding.widget.sharpview.SharpRelativeLayout
import com.talmeren.walkman.library.map.clusterutil.MyMarker
import com.talmeren.walkman.library.map.clusterutil.clustering.ClusterManager
import com.talmeren.walkman.library.map.clusterutil.clustering.view.ClusterMarkerData
import com.talmeren.walkman.library.map.clusterutil.ui.IconJuHe
import com.talmeren.walkman.library.map.clusterutil.ui.IconText
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.vise.log.ViseLog
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils.dp2px
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGView
import java.io.File
import java.text.DecimalFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WalkingRouteActivity : BaseActivity(), BaiduMap.OnMapLoadedCallback, BaiduMap.OnMarkerClickListener,
    BaiduMap.OnMarkerDragListener, GeoCoderUtils.CoderResultListener, RoutePlanUtils.WalkingRouteResultListener,
    PoiSearchUtils.PoiResultListener, BaiduMap.OnMapClickListener {

    /*百度图层*/
    var mBaiduMap: BaiduMap? = null

    /*百度自定义位置图层**/
    private var myLocationData: MyLocationData? = null
    lateinit var mCurrentMode: LocationMode

    /*百度控键*/
    private var mUiSettingsBaidu: UiSettings? = null

    /**
     * Writes false under isFristLaunch so that any recreation from this bundle can be recognised
     * in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isFristLaunch", false)
    }

    private var isFristLaunch = true

    /**
     * A fresh start has no bundle and keeps isFristLaunch true. A recreation reads the saved false
     * and calls finish() straight after super.onCreate, so the map screen is not rebuilt from
     * saved state. Keeping the screen on applies in both cases.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (savedInstanceState != null) {
            isFristLaunch = savedInstanceState.getBoolean("isFristLaunch", true)
        }
        if (!isFristLaunch) {
            finish()
        }
    }


    /**
     * MapView has to receive the host's onResume/onPause/onDestroy to manage its rendering, hence
     * the forwarding here and in onPause and onDestroy. The stored play_view JSON is compared with
     * the scenic id held by GuideActivity. A record from another scenic area is wiped to an empty
     * string and the floating play button is hidden, while an empty record is left alone.
     */
    override fun onResume() {
        super.onResume()
        walkingMap.onResume()
        val playValue = KVUtils.instance!!.getString("play_view")
        if (!playValue.isNullOrEmpty()) {
            val playViewData = JSONObject.parseObject(playValue, PlayViewData::class.java)
            if (playViewData.scenicId != GuideActivity.scenicId) {
                KVUtils.instance!!.putString("play_view", "")
                floatButtonShow(false)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        walkingMap.onPause()
    }

    /*清除列表数据*/
    private fun clearList() {
        // Empties every per-screen list, including the companion walkingMarkerList, which is
        // shared through a static field and would otherwise keep its entries after this screen is
        // gone.
        mLatLngList.clear()
        poiSearchRecommendData.clear() //搜索推荐地点列表数据
        walkingMarkerList.clear()
        angleLatLngs.clear()
        markerClickList.clear()
        markerTagList.clear()
    }

    /**
     * Teardown runs in this order: stop the location animation, drop the cluster items and
     * renderer, destroy and null the geocoder, route planner and POI search, remove the route
     * overlay, detach the map listeners, then free markers and caches. After that comes
     * MapView.onDestroy and finally super.onDestroy. The !! calls assume initView ran, since these
     * utilities are created only in initBaidu.
     */
    override fun onDestroy() {
        locationPag?.stop()
        mClusterManager?.apply {
            clearItems()
            removeRenderer()
            mClusterManager = null
        }
        geoCoderUtils!!.desGeoCoder()
        geoCoderUtils = null
        routePlanUtils!!.desRoutePlan()
        routePlanUtils = null
        poiSearchUtils!!.desPoiSearch()
        poiSearchUtils = null
        walkingRouteMarker!!.removeFromMap()
        walkingRouteMarker = null
        mBaiduMap?.let {
            it.isMyLocationEnabled = false
            it.setOnMapStatusChangeListener(null)
            it.setOnMarkerClickListener(null)
            it.removeMarkerClickListener(this)
            it.setOnMapLoadedCallback(null)
            it.setOnMapClickListener(null)
        }
        clearList()
        mBaiduMap?.let {b ->
            val markersInBounds = b.getMarkersInBounds(mapCenter)
            // Markers inside the scenic bounds held in mapCenter have their icon bitmaps recycled,
            // and then all of them are removed in a single removeOverLays call.
            if (markersInBounds != null) {
                val removeMarkerList = ArrayList<Overlay>()
                for (i in markersInBounds.indices) {
                    val icon = markersInBounds[i].icon
                    if (icon != null) {
                        icon.recycle()
                    }
                    removeMarkerList.add(markersInBounds[i])
                }
                mBaiduMap?.removeOverLays(removeMarkerList)
            }
        }
        mBaiduMap?.apply {
            clear()
            cleanCache(mapType)
            isMyLocationEnabled = false
        }
        walkingMap.onDestroy()
        super.onDestroy()
    }


    /**
     * Wires the map once the view exists. The cluster manager follows map status changes, and this
     * activity receives marker taps, drags and map clicks. Each search utility is created,
     * initialised and pointed back at this activity as its result listener. onMapLoaded is
     * registered last, so the scenic setup there happens after the rest of this wiring.
     */
    private fun initBaidu() {
        mBaiduMap = walkingMap.map
        walkingRouteMarker = WalkingRouteOverlay(mBaiduMap)
        mUiSettingsBaidu = mBaiduMap?.uiSettings
        mClusterManager =
            ClusterManager(this, mBaiduMap, 2)
        mBaiduMap!!.setOnMapStatusChangeListener(mClusterManager)
        mBaiduMap!!.setOnMarkerClickListener(mClusterManager)
        mBaiduMap!!.setOnMarkerClickListener(this)
        mBaiduMap!!.setOnMarkerDragListener(this)
        mBaiduMap!!.setOnMapClickListener(this)
        geoCoderUtils = GeoCoderUtils()
        routePlanUtils = RoutePlanUtils()
        poiSearchUtils = PoiSearchUtils()
        geoCoderUtils!!.geoCoderInstance()
        routePlanUtils!!.routePlanInstance()
        poiSearchUtils!!.poiSearchInstance()
        geoCoderUtils!!.setCoderResultListener(this)
        routePlanUtils!!.setWalkingRouteResultListener(this)
        poiSearchUtils!!.setPoiResultListener(this)

        customiconLocation() //加载自定位置信息
        updateGesture() //更新手势
        mBaiduMap?.isMyLocationEnabled = true
        mBaiduMap?.setOnMapLoadedCallback(this)//地图加载完成回调
    }


    /*加载自定地位置信息*/
    private fun customiconLocation() {
        // Both accuracy-circle colours are fully transparent, so no accuracy ring is drawn around
        // the location icon; the null argument leaves the icon to the SDK default.
        mCurrentMode = LocationMode.NORMAL
        //设置自定义定位图标相关
        mBaiduMap!!.setMyLocationConfiguration(
            MyLocationConfiguration(
                mCurrentMode,
                true,
                null,
                Color.parseColor("#00000000"),
                Color.parseColor("#00000000")
            )
        )
        //添加定位点击事件
        mBaiduMap?.setOnMyLocationClickListener {
            // Returning true consumes taps on the location icon.
            return@setOnMyLocationClickListener true
        }
    }

    /*更新手势*/
    private fun updateGesture() {
        // Only pan and pinch-zoom stay on. Rotation, tilt and fling are off, so the map stays flat
        // and turns only through the rotation applied in setScenicDetails. uiSettingEnabl calls
        // this again after re-enabling all gestures, to switch those off once more.
        mUiSettingsBaidu?.isZoomGesturesEnabled = true //是否允许缩放手势
        mUiSettingsBaidu?.isScrollGesturesEnabled = true //是否允许拖拽手势
        mUiSettingsBaidu?.isRotateGesturesEnabled = false //是否允许旋转手势
        mUiSettingsBaidu?.isOverlookingGesturesEnabled = false //是否允许俯视手势
        mUiSettingsBaidu?.isFlingEnable = false //是否允许甩动手势
        mUiSettingsBaidu?.setEnlargeCenterWithDoubleClickEnable(false) //双击放大是否以地图中心为准
        mUiSettingsBaidu?.isCompassEnabled = false //指南针不能用
        walkingMap.setLogoPosition(LogoPosition.logoPostionleftBottom) //百度logo位置
        walkingMap.showScaleControl(false)
        walkingMap.showZoomControls(false)
        mBaiduMap?.showMapPoi(false)
    }

    /**
     * 设置地图地图样式
     */
    private fun initMapTyep() {
        // showType is compared as text: "1" selects the normal base map and "2" a blank one. Any
        // other value, or a null scenicDetailsRsp (which becomes "null"), leaves the map type
        // untouched.
        val showType = scenicDetailsRsp?.showType.toString()
        if (showType == "1") { //普通地图
            mBaiduMap?.mapType = BaiduMap.MAP_TYPE_NORMAL
        } else if (showType == "2") { //空白地图
            mBaiduMap?.mapType = BaiduMap.MAP_TYPE_NONE
        }
    }


    /**
     * Views are looked up lazily on first use, so none of them may be touched before the content
     * view from getContentViewLayoutId is set.
     */
    private val walkingRouteAction: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.walking_route_action) }

    private val walkingMap: MapView by lazy { findViewById<MapView>(R.id.walking_map) }

    private val compassView: View by lazy { findViewById<View>(R.id.compass_view) }

    private val tvCompassTip: View by lazy { findViewById<View>(R.id.tv_compass_tip) }

    private val ivCompass: View by lazy { findViewById<View>(R.id.iv_compass) }

    private val walkingPoi: TextView by lazy { findViewById<TextView>(R.id.walking_poi) }

    private val tvMyAddress: TextView by lazy { findViewById<TextView>(R.id.tv_my_address) }

    private val tvQzl: TextView by lazy { findViewById<TextView>(R.id.tv_qzl) }

    internal val walkingLocation: ImageView by lazy { findViewById<ImageView>(R.id.walking_location) }

    internal val reRoot: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.re_root) }

    private val reExitRoute: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.re_exit_route) }

    private val tvRouteData: TextView by lazy { findViewById<TextView>(R.id.tv_route_data) }

    /*百度定位点*/
    private var latitudeBd = 0.0
    /**
     * Current user position in Baidu coordinates. It is seeded from GuideActivity in initView and
     * replaced by each permitted location event. Every route request, every distance and the
     * in-scenic check read these two fields.
     */
    private var longitudeBd = 0.0

    /*地理坐标反编译工具*/
    private var geoCoderUtils: GeoCoderUtils? = null

    /*路线规划*/
    private var routePlanUtils: RoutePlanUtils? = null

    /*步行路线覆盖物**/
    private var walkingRouteMarker: WalkingRouteOverlay? = null

    /*poi工具搜索**/
    private var poiSearchUtils: PoiSearchUtils? = null

    /*点击的终点坐标*/
    private var endNode: LatLng? = null

    /*地图标记覆盖物对象模型**/
    private var mClusterManager: ClusterManager<MyMarker>? = null

    /*导视信息*/
    val dataRsp: GuideDataRsp? by lazy { intent?.getSerializableExtra("SCENIC_DATA") as GuideDataRsp? }

    /*景区信息*/
    val scenicDetailsRsp: ScenicDetailsRsp.ContentDTO? by lazy { intent?.getSerializableExtra("SCENIC_DETAIL") as ScenicDetailsRsp.ContentDTO? }

    /*定位角度的扇形*/
    var walkingRouteLocation: View? = null

    /*多边形经纬度*/
    private val mLatLngList = ArrayList<LatLng>()

    /*覆盖物数据组建**/
    private var iconText: IconText? = null
    /**
     * IconText renders the text-label bitmaps for tag markers in setGuideData.
     */
    private var iconJuHe: IconJuHe? = null

    /*信息展示窗**/
    private var infoView: View? = null
    /**
     * One InfoWindow and one inflated infoView are reused for every marker tap; later taps swap
     * the view and position instead of creating a new window.
     */
    private var mInfoWindow: InfoWindow? = null

    /*是否路线规划*/
    var isWalkingRoute = false
    /**
     * isWalkingRoute is true while a walking route is shown. isMoveMap true means the user has
     * taken over the camera; when it is false during a route, each location event recentres the
     * map on the user. The locate button, a finger drag in onMapLoaded and the start of a route
     * all change it.
     */
    var isMoveMap = true

    /*搜索*/
    private var poiSearchDialog: BottomSheetDialog? = null
    private var poiSearchView: View? = null
    private var walkingSearchList: RecyclerView? = null
    private var tvWalkingSearchEmpty: TextView? = null
    private var walkingRecommendList: RecyclerView? = null
    private var walkingPoiSearchAdapter: WalkingPoiSearchAdapter? = null
    private var imgUrl = ""
    /**
     * Scenic id taken from the intent in initView, used for the offline hand-drawn image lookup.
     * Offline marker images and the resume check use GuideActivity.scenicId instead.
     */
    private var scenicId = ""

    //地图位置定位动画
    internal var locationPag: PAGView? = null
    /**
     * Counts location events; a reverse geocode of the user's position is issued on every 30th
     * one.
     */
    private var locationCount = 0
    var zoomLevel = 0f
    private var currentLevel = 0f
    /**
     * zoomLevel starts as the first value of appZoomLevel and is later replaced by the fit zoom
     * found in showPerfectStatue. currentLevel is the start zoom, and maxLevel is the second
     * appZoomLevel value.
     */
    private var maxLevel = 0f

    //覆盖物点击展示信息
    private var inforWindowLeftTopLatLng: LatLng? = null
    /**
     * Corners of the screen area an info window needs, worked out in showPreInforWindow. They are
     * reset to null on each call so that zoomBonds ignores stale values.
     */
    private var inforWindowRithBottomLatLng: LatLng? = null

    //拖拽地图中心marker返回原来位置
    private var dragMarkerStartLocation: LatLng? = null

    //扇形view
    var sharpView: SharpRelativeLayout? = null

    //可视化中心点
    private var visualCenterLatLng: LatLng? = null

    /**
     * 手绘图最大经纬度
     */
    var scenicScopeBd1 = 0.0
    /**
     * Two corner coordinates of the scenic area taken from scenicScopeBd: Bd1/Bd2 is the first
     * point as latitude/longitude and Bd3/Bd4 the second. They build the bounds, the four-corner
     * polygon and the tile overlay extent.
     */
    var scenicScopeBd2 = 0.0
    var scenicScopeBd3 = 0.0
    var scenicScopeBd4 = 0.0

    /*搜索推荐列表适配*/
    private var navigationAdapter: NavigationAdapter? = null

    /*导航数据模型*/
    private val dataModel: UniversityModel by viewModels()

    /*搜索推荐列表数据*/
    private val poiSearchRecommendData = ArrayList<String>()

    override fun getHttpData(context: Context?) {}

    /**
     * initView runs before onMapLoaded; the !! on scenicId means a missing SCENIC_DETAIL extra
     * fails here. The recommendation list is refilled on each emission of navigationData and is
     * read by the search dialog when it opens.
     */
    override fun initView() {
        scenicId = scenicDetailsRsp?.scenicId!!
        latitudeBd = GuideActivity.latitudeBd
        longitudeBd = GuideActivity.longitudeBd
        iconText = IconText(this)
        iconJuHe = IconJuHe(this)
        /*从后台获取推荐数据**/
        dataModel.navigationData.observe(this) { data ->
            poiSearchRecommendData.clear()
            data?.let {
                poiSearchRecommendData.addAll(it.content.navigationPosition)
            }
        }
        dataModel.getNavigationPosition()
        initBaidu()
        addOnClickListeners(R.id.walking_back , R.id.walking_route_action , R.id.walking_location , R.id.re_walking_search)
    }

    override fun initBundleData(bundle: Bundle?) {}

    /**
     * Back clears the split overlays and the single ground overlay before finishing, the same
     * cleanup the hardware back key runs in onKeyDown.
     */
    override fun onWidgetClick(view: View?) {
        when (view?.id) {
            R.id.walking_back -> {
                clearAllTiles()
                mapGroundOverlay?.let {
                    it.image.recycle()
                    it.remove()
                }
                finish()
            }
            // Toggles route mode. Entering needs location permission and a non-null endNode; it
            // then requests a route from the current position and hides the centre marker. Leaving
            // removes the route and refreshes both address lines. It also shows the draggable
            // centre marker again at the centre of the scenic bounds and animates the camera there
            // at zoomLevel.
            R.id.walking_route_action, R.id.re_exit_route -> {
                if (!isWalkingRoute) {
                    if (!isOpenLocationPerm()) return
                    walkingLocation.setImageResource(R.mipmap.ic_scenic_spots_sel)
                    walkingRouteAction.setBackgroundResource(R.drawable.walking_route_bu_un_bac)
                    visible(reExitRoute)
                    gone(tvQzl)
                    isWalkingRoute = true
                    routePlanUtils!!.walkingSearch(LatLng(latitudeBd, longitudeBd), endNode!!, this)
                    myLocationCenterMarker!!.alpha = 0F
                } else {
                    walkingLocation.setImageResource(R.mipmap.ic_scenic_spots)
                    walkingRouteAction.setBackgroundResource(R.drawable.walking_route_bu_bac)
                    gone(reExitRoute)
                    visible(tvQzl)
                    isWalkingRoute = false
                    geoCoderUtils!!.reverseGeoCoder(LatLng(latitudeBd, longitudeBd), this,true)
                    walkingRouteMarker!!.removeFromMap()
                    myLocationCenterMarker!!.alpha = 1F
                    myLocationCenterMarker!!.isDraggable = true
                    geoCoderUtils!!.reverseGeoCoder(mapCenter!!.center, this)
                    myLocationCenterMarker!!.position = mapCenter!!.center
                    mBaiduMap?.animateMapStatus(
                        MapStatusUpdateFactory.newLatLngZoom(
                            mapCenter!!.center,
                            zoomLevel
                        )
                    )
                }
            }
            // Recentres on the user at the current zoom, but only when the position lies inside
            // the scenic polygon. During a route, each tap flips following: if isMoveMap was false
            // it becomes true and the plain icon shows; otherwise following turns on and the
            // selected icon shows.
            R.id.walking_location -> {
                if (!isOpenLocationPerm()) return
                if (isScenics()){
                    if (isWalkingRoute) {
                        if (!isMoveMap) {//未移动地图
                            isMoveMap = true
                            walkingLocation.setImageResource(R.mipmap.ic_scenic_spots)
                        } else {
                            isMoveMap = false
                            walkingLocation.setImageResource(R.mipmap.ic_scenic_spots_sel)
                        }
                    } else {
                        walkingLocation.setImageResource(R.mipmap.ic_scenic_spots)
                    }
                    mBaiduMap!!.animateMapStatus(
                        MapStatusUpdateFactory.newLatLngZoom(
                            LatLng(latitudeBd, longitudeBd),
                            mBaiduMap!!.mapStatus.zoom
                        )
                    )
                } else {
                    ToastUtils.show("检测到您当前不在景区范围内!")
                }
            }
            R.id.re_walking_search -> {
                showSearthPoiDialog()
            }
        }
    }

    /**
     * 判断定位权限有没有开启
     */
    private fun isOpenLocationPerm(): Boolean {
        // Permission is checked before the location service, so at most one dialog appears per
        // call, and false comes back whenever either one is off.
        val checkOp = Permissionly.checkOp(
            this, 2,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        val locationService = Permissionly.isLocationEnabledService()
        if (!checkOp) { //判断定位权限是否开启
            DialogAutoLocation.getInstance(this)?.show(supportFragmentManager, "DialogAutoLocation")
            return false
        } else if (!locationService) { //判断定位服务是否开启
            DialogAutoLocationService.getInstance(this)
                ?.show(supportFragmentManager, "DialogAutoLocationService")
            return false
        }
        return true
    }

    /**
     * 打开poi搜索弹窗
     */
    private fun showSearthPoiDialog() {
        // The dialog, its view, both adapters and the result list are created once and kept. The
        // click listeners and the text watcher below are attached each time the dialog opens.
        if (poiSearchDialog == null) {
            poiSearchDialog =
                BottomSheetDialog(this, R.style.BottomSheetDialog)
            poiSearchView = layoutInflater
                .inflate(R.layout.walking_poi_search, null)
            walkingPoiSearchAdapter = WalkingPoiSearchAdapter(LatLng(latitudeBd, longitudeBd))
            navigationAdapter = NavigationAdapter()
            walkingSearchList = poiSearchView!!.findViewById(R.id.walking_search_list)
            tvWalkingSearchEmpty = poiSearchView!!.findViewById(R.id.tv_walking_search_empty)
        }
        //导航
        val editWalkingSearch = poiSearchView!!.findViewById<EditText>(R.id.edit_walking_search)
        val walkingSearch = poiSearchView!!.findViewById<ImageView>(R.id.walking_search)
        walkingRecommendList = poiSearchView!!.findViewById(R.id.walking_recommend_list)
        walkingRecommendList?.adapter = navigationAdapter
        // Recommendations show first. Tapping one fills the search box and runs a POI search
        // bounded by the scenic area, the same search that typing starts.
        navigationAdapter!!.setDatas(poiSearchRecommendData)
        navigationAdapter!!.setOnItemClickListener { v, position, data ->
            editWalkingSearch.setText(data)
            tvWalkingSearchEmpty?.let { gone(it) }
            walkingSearch.setImageResource(R.mipmap.cp_icon_clear_all)
            poiSearchUtils!!.poiBoundsSearch(mapCenter!!, data!!, this)
        }
        tvWalkingSearchEmpty?.let { gone(it) }
        walkingRecommendList?.let { visible(it) }
        walkingSearchList?.let { gone(it) }
        //设置搜索界面数据
        walkingSearchList!!.adapter = walkingPoiSearchAdapter
        walkingPoiSearchAdapter?.setMyLocation(LatLng(latitudeBd, longitudeBd))
        // Picking a result is the search path into route mode. It closes the dialog, takes the POI
        // name and location as the destination, turns following on by setting isMoveMap false and
        // requests the route.
        walkingPoiSearchAdapter!!.setOnItemClickListener { view, position, info ->
            if (!isOpenLocationPerm()) return@setOnItemClickListener
            poiSearchDialog?.dismiss()
            walkingLocation.setImageResource(R.mipmap.ic_scenic_spots_sel)
            walkingRouteAction.setBackgroundResource(R.drawable.walking_route_bu_un_bac)
            visible(reExitRoute)
            gone(tvQzl)
            tvWalkingSearchEmpty?.let { gone(it) }
            walkingPoi.text = info.name
            isWalkingRoute = true
            isMoveMap = false
            endNode = info.location
            routePlanUtils!!.walkingSearch(LatLng(latitudeBd, longitudeBd), info.location, this)
            myLocationCenterMarker!!.alpha = 0F
        }
        //清空重新搜索
        walkingSearch.setOnClickListener {
            walkingRecommendList?.let { visible(it) }
            walkingSearchList?.let { gone(it) }
            tvWalkingSearchEmpty?.let { gone(it) }
            editWalkingSearch.setText("")
            walkingPoiSearchAdapter!!.setDatas(ArrayList<PoiInfo>())
        }
        editWalkingSearch!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                search: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Each change that leaves text in the box starts a new bounded POI search with the
                // full text. Clearing the box switches back to the recommendation list and empties
                // the results.
                if (!TextUtils.isEmpty(search)) {
                    tvWalkingSearchEmpty?.let { gone(it) }
                    walkingSearch.setImageResource(R.mipmap.cp_icon_clear_all)
                    poiSearchUtils!!.poiBoundsSearch(
                        mapCenter!!,
                        editWalkingSearch.text.toString(), this@WalkingRouteActivity
                    )
                } else {
                    walkingRecommendList?.let { visible(it) }
                    walkingSearchList?.let { gone(it) }
                    walkingSearch.setImageResource(R.mipmap.walking_route_search)
                    walkingPoiSearchAdapter!!.setDatas(ArrayList<PoiInfo>())
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        // The sheet opens fully expanded and full screen: bottom gravity, the screen width from
        // AutoSizeConfig and match_parent height. The content view is set before show().
        val behavior = poiSearchDialog!!.behavior
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        val attributes = poiSearchDialog!!.window!!.attributes
        attributes.gravity = Gravity.BOTTOM //改变lp里面的属性值
        attributes.width = AutoSizeConfig.getInstance().screenWidth
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        poiSearchDialog!!.window!!.attributes = attributes
        poiSearchDialog!!.setContentView(poiSearchView!!)
        poiSearchDialog!!.show()
        // Dismissing clears the query and the result list, so the next opening starts on the
        // recommendations. Because setText("") fires the text watcher, the watcher's empty branch
        // runs as well.
        poiSearchDialog!!.setOnDismissListener {
            editWalkingSearch.setText("")
            tvWalkingSearchEmpty?.let { gone(it) }
            walkingPoiSearchAdapter!!.setDatas(ArrayList<PoiInfo>())
        }
    }

    /*搜索回调**/
    override fun onGetPoiResult(poiList: ArrayList<PoiInfo>) {
        // Results replace the recommendations. Each PoiInfo gets its straight-line distance in
        // whole metres from the user's position, and the list is then sorted nearest first:
        // distances of 820, 95 and 310 m end up ordered 95, 310, 820. An empty list shows the
        // empty-state text instead.
        ViseLog.e(poiList.size)
        walkingRecommendList?.let { gone(it) }
        walkingSearchList?.let { visible(it) }
        if (poiList.isEmpty()) {
            walkingPoiSearchAdapter!!.setDatas(ArrayList<PoiInfo>())
            tvWalkingSearchEmpty?.let { visible(it) }
        } else {
            tvWalkingSearchEmpty?.let { gone(it) }
            poiList.forEach {
                it.distance = DistanceUtil.getDistance(
                    LatLng(latitudeBd, longitudeBd),
                    it.location
                ).toInt()
            }
            //按距离由近到远排序
            poiList.sortWith { o1: PoiInfo, o2: PoiInfo ->
                o1.distance.compareTo(o2.distance)
            }
            walkingPoiSearchAdapter?.setDatas(poiList)
        }
    }

    /*地图加载完成回调**/
    override fun onMapLoaded() {
        // Scenic setup waits for the loaded map because it relies on the projection and the map
        // status. Details come first, so the bounds and zoom levels exist; then the guide markers;
        // then the user's address.
        setScenicDetails(scenicDetailsRsp)
        setGuideData()
        geoCoderUtils!!.reverseGeoCoder(LatLng(latitudeBd, longitudeBd), this, true)
        var isClickMap = false
        // isClickMap is set on every ACTION_MOVE. That lets onMapStatusChangeFinish tell a
        // finger-driven move from programmatic ones such as location following, and only the
        // former turns following off.
        mBaiduMap!!.setOnMapTouchListener {
            if (it.action == MotionEvent.ACTION_MOVE) {//手指 移动
                isClickMap = true
            }
        }

        mBaiduMap?.setOnMapGestureListener(object : BaiduMap.onMapGestureListener {
            override fun onMapDoubleTouch(point: Point?, status: MapStatus?): Boolean {
                return false
            }

            override fun onMapFling(event: MotionEvent?, velocityX: Float, velocityY: Float, status: MapStatus?): Boolean {
                return false
            }

            override fun onMapTwoClick(from: Point?, to: Point?, status: MapStatus?): Boolean = false

            override fun onMapOverLooking(from: Point?, to: Point?, status: MapStatus?): Boolean = false

            override fun onMapKneading(from: Point?, to: Point?, status: MapStatus?): Boolean = false

            override fun onMapScroll(from: Point?, to: Point?, status: MapStatus?): Boolean = false

            override fun onMapStatusChangeFinish(status: MapStatus?) {
                //手指拖动地图后，路线规划时不再跟随定位移动地图
                if (isClickMap) {
                    isClickMap = false
                    // Only a finger drag during a route with following on turns following off and
                    // resets the locate icon; the drag flag is cleared in every case.
                    if (isWalkingRoute && !isMoveMap) {
                        isMoveMap = true
                        walkingLocation.setImageResource(R.mipmap.ic_scenic_spots)
                    }
                }
            }
        })
    }

    /**
     * Takes the angle, bounds, zoom range and visual centre from the scenic details and applies
     * them to the map. data must be present, along with its angle, imgUrl, scenicScopeBd,
     * appCurrentLevel, appZoomLevel and visualCentralCoor, since each is read with !!.
     */
    private fun setScenicDetails(data: ScenicDetailsRsp.ContentDTO?) {
        //设置指南针
        angle = data?.angle!!
        // A positive angle shows the compass, hides its tip after five seconds and rotates the
        // map. Angles up to 180 rotate by -angle and larger ones by 360 - angle, so 90 gives -90
        // and 270 gives 90.
        if (angle > 0) {
            visible(compassView)
            ivCompass.animate().rotation(angle.toFloat()).start()
            tvCompassTip.postDelayed(
                { gone(tvCompassTip) },
                5000L
            )
            val ms = MapStatus.Builder()
            ms.rotate((if (angle <= 180) -angle else 360 - angle).toFloat())
            mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms.build()))
        } else {
            gone(compassView)
        }
        /*图片详情*/
        imgUrl = data.imgUrl!!
        /*手绘图坐标*/
        scenicScopeBd1 = data.scenicScopeBd!![0][0].toDouble()
        scenicScopeBd2 = data.scenicScopeBd!![0][1].toDouble()
        scenicScopeBd3 = data.scenicScopeBd!![1][0].toDouble()
        scenicScopeBd4 = data.scenicScopeBd!![1][1].toDouble()

        /*高精度手绘图*/
        val imgsUrl = data.drawUrl


        //最大可视范围
        val southwest = LatLng(scenicScopeBd1, scenicScopeBd2)
        val northeast = LatLng(scenicScopeBd3, scenicScopeBd4)
        val llmax = LatLngBounds.Builder().include(northeast).include(southwest).build()
        mapCenter = llmax
        mBaiduMap?.setMapStatusLimits(llmax) //设置可视范围
        showType = data.showType.toString()

        // Corners are stored in a fixed order that isScenics and showPerfectStatue depend on:
        // (Bd1,Bd2), (Bd3,Bd2), (Bd3,Bd4), (Bd1,Bd4).
        mLatLngList.add(LatLng(scenicScopeBd1, scenicScopeBd2))
        mLatLngList.add(LatLng(scenicScopeBd3, scenicScopeBd2))
        mLatLngList.add(LatLng(scenicScopeBd3, scenicScopeBd4))
        mLatLngList.add(LatLng(scenicScopeBd1, scenicScopeBd4))

        /*当前地图缩放等级*/
        currentLevel = data.appCurrentLevel!!.toFloat()
        /*地图最大缩放与最小缩放**/
        val mapLevel = data.appZoomLevel
        // appZoomLevel holds two comma-separated numbers, minimum first: "16,21" gives zoomLevel
        // 16 and maxLevel 21. A value with fewer than two parts throws an index error.
        zoomLevel = mapLevel!!.split(",").toTypedArray()[0].toFloat()
        maxLevel = mapLevel.split(",").toTypedArray()[1].toFloat()

        // Fits the scenic bounds, leaving 70 dp of padding at the top of the map view and 165 dp
        // at the bottom.
        mBaiduMap!!.animateMapStatus(
            MapStatusUpdateFactory.newLatLngBounds(
                mapCenter,
                0, dp2px(this, 70f), 0,
                dp2px(this, 165F)
            )
        )
        /*可视化中心点*/
        val visual = data.visualCentralCoor!!.split(",").toTypedArray()
        // visualCentralCoor is read as "latitude,longitude".
        visualCenterLatLng = LatLng(visual[0].toDouble(), visual[1].toDouble())
        /*判断地图类型*/
        if (showType.equals("1")) {
            // In normal-map mode the camera goes to the visual centre and then to the bounds
            // centre at currentLevel. Zoom is limited to the range zoomLevel..maxLevel, tiles come
            // from useOMCMapBaidu and the location animation starts right away. Mode "2" instead
            // loads the hand-drawn image, and that path also reaches drawablePAGLocation through
            // drawerLook.
            mBaiduMap?.animateMapStatus(
                MapStatusUpdateFactory.newLatLngZoom(
                    visualCenterLatLng,
                    currentLevel
                )
            )
            mBaiduMap?.setMaxAndMinZoomLevel(maxLevel, zoomLevel)
            // The IO launch switches straight back to Main, so the tile layer is added on the main
            // thread, after the lines that follow this launch.
            lifecycleScope.launch(Dispatchers.IO) {
                withContext(Dispatchers.Main) {
                    useOMCMapBaidu(data)
                }
            }
            isTocuhZoomOut = true
            mBaiduMap?.let{
                it.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(
                    mapCenter!!.center,
                    currentLevel
                ))
            }
            drawablePAGLocation()
        } else if (showType.equals("2")) {
            if (imgsUrl != null) {
                // isShowMap 1 keeps the normal base map under the hand-drawn overlay, and any
                // other value blanks it. Without a drawUrl, no overlay is drawn.
                if (data.isShowMap == 1) {
                    mBaiduMap?.mapType = BaiduMap.MAP_TYPE_NORMAL//普通地图样式
                } else {
                    mBaiduMap?.mapType = BaiduMap.MAP_TYPE_NONE//空白地图样式
                }
                groundoverlay(imgsUrl)
            }
        }
    }

    /**
     * 方向角度
     */
    private var angle = 0

    /**
     * 地图覆盖物点击弹出展示信息图标（防止多次添加同一个图片）
     */
    private val markerClickList = HashMap<String, GuideMarker>()
    /**
     * 文字tag点击集合
     */
    private val markerTagList = HashMap<String, GuideMarker>()

    var isTocuhZoomOut = false


    /**
     * The centre marker is created invisible at the bounds centre. The PAG animation plays once
     * over the same spot, and its end listener removes the animation view and makes the marker
     * visible and draggable. The animation is positioned after a 500 ms delay, using the
     * projection of the bounds centre at that moment.
     */
    private fun drawablePAGLocation() {
        val llng = mapCenter!!.center
        drawMyLocationCenterMarker(llng)
        //显示成pag动画
        val composition: PAGComposition = PAGFile.Load(assets, "walking_route_location.pag")
        locationPag = PAGView(this)
        locationPag!!.setComposition(composition)
        locationPag!!.setRepeatCount(1)
        locationPag!!.setSync(false)
        locationPag!!.addListener(object : PAGView.PAGViewListener {
            override fun onAnimationStart(pagView: PAGView) {}
            override fun onAnimationEnd(pagView: PAGView) {
                reRoot.removeView(locationPag)
                myLocationCenterMarker?.let{
                    it.alpha = 1F
                    it.isDraggable = true
                }
            }

            override fun onAnimationCancel(pagView: PAGView) {}
            override fun onAnimationRepeat(pagView: PAGView) {}
            override fun onAnimationUpdate(pagView: PAGView) {}
        })
        reRoot.addView(locationPag)
        val with = dp2px(this, 32f)
        val height = dp2px(this, 42f)
        val layoutParams = locationPag!!.layoutParams as RelativeLayout.LayoutParams
        layoutParams.width = with //动画地址位置
        layoutParams.height = height
        locationPag!!.layoutParams = layoutParams
        lifecycleScope.launch {
            delay(500)
            val screenLoc = mBaiduMap!!.projection.toScreenLocation(mapCenter!!.center)
            // Puts the animation's bottom centre on the projected point, matching the marker's
            // 0.5/1.0 anchor. For example, a 96x126 px view at left 0, top 0 with the point at
            // (540, 900) gets left 492, top 774, right 588 and bottom 900.
            setViewLocation(
                locationPag!!,
                locationPag!!.left + screenLoc.x - with / 2,
                locationPag!!.top + screenLoc.y - height,
                locationPag!!.right + screenLoc.x - with / 2,
                screenLoc.y
            )
            locationPag!!.play()
            geoCoderUtils!!.reverseGeoCoder(mapCenter!!.center, this@WalkingRouteActivity)
        }
    }

    /**
     * 绘制定位的中心经纬度
     */
    var myLocationCenterMarker: Marker? = null

    /*绘制地图中心的定位marker*/
    private fun drawMyLocationCenterMarker(latLng: LatLng) {
        // Every call makes latLng the route destination, but the marker is created only once;
        // later calls leave its position unchanged. It starts at alpha 0 and becomes visible when
        // the PAG animation ends or when route mode is left.
        endNode = latLng
        if (myLocationCenterMarker == null) {
            walkingRouteLocation = LayoutInflater.from(this)
                .inflate(R.layout.walking_route_location_view, null)
            sharpView = walkingRouteLocation!!.findViewById(R.id.sharp_view)
            myLocationCenterMarker = mBaiduMap?.addOverlay(
                MarkerOptions()
                    .position(latLng)
                    .icon(viewfromBitmapDescriptor(walkingRouteLocation)!!)
                    .flat(false)
                    .alpha(0f)
                    .anchor(0.5f, 1.0f)
                    .zIndex(1000)
                    .clickable(true)
                    .draggable(true)
            ) as Marker
            /*延时5秒 执行动画完成扇形消失*/
            lifecycleScope.launch {
                // Five seconds after creation, the sector view is hidden and the marker icon is
                // re-rendered from the same layout. Nulling walkingRouteLocation keeps this from
                // running again.
                delay(5000)
                walkingRouteLocation?.let {
                    gone(sharpView!!)
                    myLocationCenterMarker!!.setIcon(viewfromBitmapDescriptor(walkingRouteLocation)!!)//从新绘制
                    myLocationCenterMarker!!.isDraggable = true
                    walkingRouteLocation = null
                }
            }
        }
    }

    /**
     * Renders any view into a marker icon. The view is measured with UNSPECIFIED specs so it takes
     * its natural size, laid out at that size and drawn onto an ARGB_8888 bitmap. A null view or
     * any exception gives null, and the callers in this class apply !! to the result.
     */
    fun viewfromBitmapDescriptor(view: View?): BitmapDescriptor? {
        var bitmap: BitmapDescriptor? = null
        view?.apply {
            try {
                measure(
                    View.MeasureSpec.makeMeasureSpec(
                        0,
                        View.MeasureSpec.UNSPECIFIED
                    ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val bitmapTmp: Bitmap = Bitmap.createBitmap(
                    measuredWidth, measuredHeight,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmapTmp)
                layout(0, 0, measuredWidth, measuredHeight)
                draw(canvas)
                bitmap = BitmapDescriptorFactory.fromBitmap(bitmapTmp)
                bitmapTmp.recycle()
                destroyDrawingCache()
            } catch (e: Exception) {
                bitmap = null
            }
        }
        return bitmap
    }


    /*设置导视数据**/
    private fun setGuideData() {
        // Builds map markers from the first guide tab only, and only when its tabType is "0".
        // Missing data, content, tabs or markers leaves the map without guide markers. Both lookup
        // maps are cleared first, so a repeat call rebuilds them.
        val markerList: MutableList<MyMarker?> = ArrayList()
        markerClickList.clear()
        markerTagList.clear()
        if (dataRsp == null) {
            return
        }
        val content = dataRsp!!.content
        if (content == null) {
            return
        }
        val tabs = content.tabs
        if (tabs == null || tabs.size == 0 || tabs[0].tabType != "0") { //判断是否是显示在地图上
            return
        }
        val markers = tabs[0].markers
        if ((markers == null
                    || markers.isEmpty())
        ) { //没有点位数据
            return
        }
        // The scenic-spot types sc, nsc and ssc become clustered, clickable items registered by
        // markerId. Tag entries become fixed text markers added straight to the map, outside
        // clustering. baiduCoor is read as [latitude, longitude], and markers of any other type
        // are skipped.
        for (i in markers.indices) {
            if (markers[i].markerType == "sc" || markers[i].markerType == "nsc" || markers[i].markerType == "ssc"
            ) { //景点
                markerClickList[markers[i].markerId!!] = markers[i]
                markerList.add(
                    MyMarker(
                        LatLng(
                            markers[i].baiduCoor!![0].toDouble(),
                            markers[i].baiduCoor!![1].toDouble()
                        ), markers[i].markerId!!, true, markers[i]
                    )
                )
            }
            if (markers[i].markerType == "tag") { //文字tag
                markerTagList[markers[i].markerId!!] = markers[i]
                (mBaiduMap!!.addOverlay(
                    MarkerOptions()
                        .position(
                            LatLng(
                                markers[i].baiduCoor!![0].toDouble(),
                                markers[i].baiduCoor!![1].toDouble()
                            )
                        )
                        .icon(iconText!!.makeIcon(markers[i]))
                        .title(markers[i].markerName)
                        .zIndex(90)
                        .yOffset(50)
                        .perspective(true)
                        .clickable(false)
                        .draggable(false)
                ) as Marker).title = markers[i].markerName
            }
        }
        // Items are handed over in one batch. An item tap opens the info window found by the
        // item's title, so titles have to equal the markerId keys of markerClickList.
        mClusterManager!!.addItems(markerList)
        mClusterManager!!.setOnClusterItemClickListener { marker ->
            markersClick(marker.title, marker.position)
            false
        }
        // A cluster tap walks walkingMarkerList in order. At the first entry whose title matches
        // any item in the cluster, each matching item opens the info window in turn, so the last
        // match is the one left showing, and the search stops. With no match, nothing opens.
        mClusterManager!!.setOnClusterClickListener { cluster ->
            val markers = cluster.items.toList()
            var flag = false
            for (i in walkingMarkerList.indices) {
                for (j in markers.indices) {
                    if (markers[j].title == walkingMarkerList[i].marker.title) {
                        markersClick(markers[j].title, markers[j].position)
                        flag = true
                    }
                }
                if (flag) {
                    break
                }
            }
            false
        }
    }

    /**
     * 覆盖物点击添加弹出窗
     */
    private fun markersClick(
        id: String,
        location: LatLng
    ) {
        // Only ids registered as scenic spots in setGuideData open a window; any other id is
        // ignored.
        val info = markerClickList[id]
        if (info != null) {
            addInfoWindows(location, info, false)
        }

    }


    /**
     * Without a picture the window shows at once; with one, it appears only when Glide delivers
     * the bitmap. Both branches compute the straight-line distance from the user, reuse
     * mInfoWindow and lift the window 45 dp above the point. Both then pan the map so the window
     * fits.
     */
    private fun addInfoWindows(
        position: LatLng,
        infoData: GuideMarker?,
        isShowImg: Boolean
    ) {
        if (TextUtils.isEmpty(infoData?.pictureUrl)) {
            if (mInfoWindow == null) {
                val distance =
                    DistanceUtil.getDistance(LatLng(latitudeBd, longitudeBd), position).toInt()
                mInfoWindow = InfoWindow(
                    getInfoWindoView(
                        infoData,
                        null,
                        distance,
                        infoData!!.markerName!!,
                        position
                    ), position,
                    -dp2px(this, 45f)
                )
            } else {
                val distance =
                    DistanceUtil.getDistance(LatLng(latitudeBd, longitudeBd), position).toInt()
                mInfoWindow!!.setView(
                    getInfoWindoView(
                        infoData,
                        null,
                        distance,
                        infoData!!.markerName!!,
                        position
                    )
                )
                mInfoWindow!!.setPosition(position)
                mInfoWindow!!.setYOffset(-dp2px(this, 45f))
            }
            mBaiduMap!!.showInfoWindow(mInfoWindow)
            showPreInforWindow(
                dp2px(this, 180f),
                position,
                dp2px(this, 126f)
            )
        } else {
            // Offline scenic areas use the locally stored marker image and fall back to the remote
            // pictureUrl when none is stored for this markerId.
            val scenicMarkerImg = if (DownloadOfflineUtils.isScenicOffline(GuideActivity.scenicId)) {
                DownloadOfflineUtils.getScenicMarkerImg(
                    GuideActivity.scenicId,
                    infoData!!.markerId!!
                ) ?: infoData.pictureUrl.toString()
            } else {
                "" + infoData!!.pictureUrl
            }
            Glide.with(this)
                .asBitmap()
                .load(scenicMarkerImg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        if (mInfoWindow == null) {
                            val distance = DistanceUtil.getDistance(
                                LatLng(latitudeBd, longitudeBd),
                                position
                            ).toInt()
                            mInfoWindow = InfoWindow(
                                getInfoWindoView(
                                    infoData,
                                    resource,
                                    distance,
                                    infoData!!.markerName!!,
                                    position
                                ),
                                position,
                                -dp2px(this@WalkingRouteActivity, 45f) //改为同一样式后，显示在图片上方
                            )
                        } else {
                            val distance = DistanceUtil.getDistance(
                                LatLng(latitudeBd, longitudeBd),
                                position
                            ).toInt()
                            mInfoWindow!!.setView(
                                getInfoWindoView(
                                    infoData,
                                    resource,
                                    distance,
                                    infoData!!.markerName!!,
                                    position
                                )
                            )
                            mInfoWindow!!.setPosition(position)
                            mInfoWindow!!.setYOffset(-dp2px(this@WalkingRouteActivity, 45f))
                        }
                        mBaiduMap!!.showInfoWindow(mInfoWindow)
                        showPreInforWindow(
                            dp2px(
                                this@WalkingRouteActivity,
                                180f
                            ),
                            position,
                            dp2px(
                                this@WalkingRouteActivity,
                                126f
                            )
                        )
                    }

                    override fun onLoadCleared(placehodler: Drawable?) {}
                })
        }
    }

    /**
     * 根据覆盖物位置弹动地图位置 完成覆盖物展示信息
     *
     * @param wWidth  宽
     * @param latLng  中心点
     * @param hHeight 高
     */
    private fun showPreInforWindow(
        wWidth: Int,
        latLng: LatLng,
        hHeight: Int
    ) {
        // Checks where the window, wWidth wide and hHeight tall above the point, would cross a
        // screen edge. The cases are tested in the order top-left, top, top-right, left, right;
        // the first match fits the map to a target area and returns. A window fully on screen, or
        // one touching an edge at exactly 0, matches no case and the map stays put.
        val screenLoc = mBaiduMap!!.projection.toScreenLocation(latLng)
        val screenWidth = AutoSizeConfig.getInstance().screenWidth
        // The target areas use the screen height minus 170 dp as their height. For example, with
        // wWidth 540 px, hHeight 378 px and a point at (100, 200), both 100 - 270 and 200 - 378
        // are negative. The top-left case then fits the map to the area from (-170, -178) down to
        // (370, -178 plus that height).
        val bootomWidth = AutoSizeConfig.getInstance().screenHeight - dp2px(this, 170f)
        inforWindowLeftTopLatLng = null
        inforWindowRithBottomLatLng = null
        //左上边缘
        if (screenLoc.x - wWidth / 2 < 0 && screenLoc.y - hHeight < 0) {
            inforWindowLeftTopLatLng = mBaiduMap!!.projection.fromScreenLocation(
                Point(
                    screenLoc.x - wWidth / 2,
                    screenLoc.y - hHeight
                )
            )
            inforWindowRithBottomLatLng = mBaiduMap!!.projection.fromScreenLocation(
                Point(
                    screenLoc.x + wWidth / 2, screenLoc.y - hHeight
                            + bootomWidth
                )
            )
            zoomBonds()
            return
        }
        //上的边缘
        if (screenLoc.x - wWidth / 2 > 0 && screenLoc.x + wWidth / 2 < screenWidth && screenLoc.y
            - hHeight < 0
        ) {
            inforWindowLeftTopLatLng = mBaiduMap!!.projection.fromScreenLocation(
                Point(
                    screenLoc.x - wWidth / 2,
                    screenLoc.y - hHeight
                )
            )
            inforWindowRithBottomLatLng = mBaiduMap!!.projection.fromScreenLocation(
                Point(
                    screenLoc.x + wWidth / 2, screenLoc.y - hHeight
                            + bootomWidth
                )
            )
            zoomBonds()
            return
        }
        //右上边缘
        if (screenLoc.x + wWidth / 2 > screenWidth && screenLoc
                .y - hHeight < 0
        ) {
            inforWindowLeftTopLatLng = mBaiduMap!!.projection.fromScreenLocation(
                Point(
                    screenLoc.x - wWidth / 2,
                    screenLoc.y - hHeight
                )
            )
            inforWindowRithBottomLatLng = mBaiduMap!!.projection.fromScreenLocation(
                Point(
                    screenLoc.x + wWidth / 2, screenLoc.y - hHeight
                            + bootomWidth
                )
            )
            zoomBonds()
            return
        }
        //左边
        if (screenLoc.x - wWidth / 2 < 0 && screenLoc.y
            - hHeight > 0
        ) {
            inforWindowLeftTopLatLng = mBaiduMap!!.projection.fromScreenLocation(
                Point(
                    screenLoc.x - wWidth / 2,
                    screenLoc.y - hHeight
                )
            )
            inforWindowRithBottomLatLng = mBaiduMap!!.projection.fromScreenLocation(
                Point(
                    screenLoc.x - wWidth / 2
                            + screenWidth, screenLoc.y
                )
            )
            zoomBonds()
            return
        }
        //右边
        if (screenLoc.x + wWidth / 2 > screenWidth && screenLoc.y
            - hHeight > 0
        ) {
            inforWindowLeftTopLatLng = mBaiduMap!!.projection.fromScreenLocation(
                Point(
                    screenLoc.x + wWidth / 2 - screenWidth,
                    screenLoc.y - hHeight
                )
            )
            inforWindowRithBottomLatLng =
                mBaiduMap!!.projection.fromScreenLocation(Point(screenLoc.x + wWidth / 2, screenLoc.y))
            zoomBonds()
            return
        }
    }

    /**
     * 左右屏幕经纬度范围 位移
     */
    private fun zoomBonds() {
        // Fits the map to the two stored corners. The bounds builder works out which corner is
        // south-west and which north-east, so the order they are passed in makes no difference.
        // Nothing happens unless both corners are set.
        if (inforWindowLeftTopLatLng != null && inforWindowRithBottomLatLng != null) {
            val north = inforWindowRithBottomLatLng
            val south = inforWindowLeftTopLatLng
            val llmax = LatLngBounds.Builder().include(
                south!!
            ).include(north!!).build()
            mBaiduMap!!.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(llmax))
        }
    }

    /**
     * 信息展示窗
     */
    private fun getInfoWindoView(
        infoData: GuideMarker?,
        img: Bitmap?,
        distance: Int,
        name: String,
        position: LatLng
    ): View {
        // Fills the shared infoView and returns it. The background is 81 dp high, and 180 dp wide
        // with an image card or 143 dp without. Distances over 1000 m show kilometres with one
        // decimal, so 2340 reads 2.3km; 1000 and below show metres.
        if (infoView == null) {
            infoView =
                LayoutInflater.from(this).inflate(R.layout.walking_infor_view, null)
        }
        val tvName = infoView!!.findViewById<TextView>(R.id.tv_name)
        val tvContent = infoView!!.findViewById<TextView>(R.id.tv_content)
        val tvGo = infoView!!.findViewById<TextView>(R.id.tv_go)
        val imImg = infoView!!.findViewById<ImageView>(R.id.im_img)
        val cardImg = infoView!!.findViewById<CardView>(R.id.card_img)
        val imClose = infoView!!.findViewById<ImageView>(R.id.im_close)
        val vBac = infoView!!.findViewById<View>(R.id.v_bac)
        val vbacParams = vBac.layoutParams as RelativeLayout.LayoutParams
        gone(cardImg!!)
        var sDis = ""
        if (distance > 1000) {
            sDis = DecimalFormat("0.0").format(distance / 1000f)
            tvContent.text = "距我" + sDis + "km"
        } else {
            tvContent.text = "距我" + distance + "m"
        }
        vbacParams.height = dp2px(
            this@WalkingRouteActivity,
            81f
        )
        if (img != null) {
            visible(cardImg)
            imImg.setImageBitmap(img)
            vbacParams.width = dp2px(
                this@WalkingRouteActivity,
                180f
            )
        } else {
            gone(cardImg)
            vbacParams.width =
                dp2px(this@WalkingRouteActivity, 143f)
        }
        tvName.text = name
        // Go starts route mode to this marker's position with following on, the same steps as
        // choosing a search result, but only when location permission and the location service are
        // both on.
        tvGo.setOnClickListener {
            if (isOpenLocationPerm()) {
                removeInfoWindows()
                walkingLocation.setImageResource(R.mipmap.ic_scenic_spots_sel)
                walkingRouteAction.setBackgroundResource(R.drawable.walking_route_bu_un_bac)
                visible(reExitRoute)
                gone(tvQzl)
                walkingPoi.text = name
                isWalkingRoute = true
                isMoveMap = false
                endNode = position
                routePlanUtils!!.walkingSearch(LatLng(latitudeBd, longitudeBd), position, this)
                myLocationCenterMarker!!.alpha = 0F
            }
        }
        vBac.layoutParams = vbacParams
        imClose.setOnClickListener { removeInfoWindows() }
        return infoView!!
    }

    /**
     * 移除infowindows框
     */
    private fun removeInfoWindows() {
        // Hides the window but keeps the object, so that addInfoWindows can reuse it.
        if (mInfoWindow != null) {
            mBaiduMap!!.hideInfoWindow(mInfoWindow)
        }
    }

    override fun onMapClick(latLng: LatLng?) {
        removeInfoWindows()
    }

    override fun onMapPoiClick(mapPoi: MapPoi) {}

    /*判断当前是否在景区内*/
    private fun isScenics() :Boolean{
        // The polygon is added with a stroke and fill of transparentColor, whose alpha byte is 0,
        // so nothing visible appears. The answer comes from a point-in-polygon test of the user's
        // position against the four stored corners.
        val polygonOptions = PolygonOptions()
            .points(mLatLngList)
            .stroke(Stroke(2, transparentColor))
            .fillColor(transparentColor)
        mBaiduMap?.addOverlay(polygonOptions)
        return SpatialRelationUtil.isPolygonContainsPoint(mLatLngList, LatLng(latitudeBd, longitudeBd))
    }

    /**
     * Returning true marks every marker tap that reaches this listener as handled.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        return true
    }

    /*返回键清除手绘图并关闭页面*/
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the key-down of Back runs the cleanup and finishes. Returning true stops the
        // default back handling, and other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            clearAllTiles()
            if (mapGroundOverlay != null) {
                mapGroundOverlay!!.image.recycle()
                mapGroundOverlay!!.remove()
            }
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 地图拖拽回调
     */
    override fun onMarkerDrag(marker: Marker?) {}

    /**
     * 拖拽地图移动地图中心marker的位置
     */
    override fun onMarkerDragStart(marker: Marker?) {
        // The start position is remembered so that a drop outside the scenic area can snap back to
        // it.
        walkingPoi.text = ""
        marker?.let{
            dragMarkerStartLocation = it.position
        }
    }

    override fun onMarkerDragEnd(marker: Marker?) {
        marker?.let{
            // A drop inside the scenic bounds becomes the new destination, and its address is
            // looked up. Outside, the marker returns to where the drag began, that point stays the
            // destination, and a toast says movement is limited to the scenic area.
            if (mapCenter!!.contains(it.position)) {
                geoCoderUtils!!.reverseGeoCoder(it.position, this)
                endNode = it.position
            } else {
                geoCoderUtils!!.reverseGeoCoder(dragMarkerStartLocation!!, this)
                endNode = dragMarkerStartLocation
                myLocationCenterMarker!!.position = dragMarkerStartLocation
                ToastUtils.show("移动范围仅限景区内")
            }
        }
    }

    /**
     * Start results are shown as 我的位置- followed by the address; a null result leaves the text as
     * it was.
     */
    override fun onGetReverseGeoCodeStartResult(starPoi: String?) {
        starPoi?.let{
            tvMyAddress.text = "我的位置-$starPoi"
        }
    }

    /**
     * A null end result keeps the previous destination text.
     */
    override fun onGetReverseGeoCodeEndResult(endPoi: String?) {
        endPoi?.let{
            walkingPoi.text = it
        }
    }

    /*规划路泉返回*/
    private var routeLines = ArrayList<WalkingRouteLine>()
    /**
     * Keeps at most the first three route lines and draws the first; for five lines, only indices
     * 0 to 2 are kept. An empty result leaves the current route overlay and route text unchanged.
     */
    override fun onGetWalkingRouteResult(walkingRouteRes: WalkingRouteResult) {
        routeLines.clear()
        walkingRouteRes?.let{
            if (walkingRouteRes.routeLines.isNotEmpty()) {
                if (walkingRouteRes.routeLines.size > 3) {
                    routeLines.add(walkingRouteRes.routeLines[0])
                    routeLines.add(walkingRouteRes.routeLines[1])
                    routeLines.add(walkingRouteRes.routeLines[2])
                } else {
                    routeLines.addAll(walkingRouteRes.routeLines)
                }
                setRouteLineData(routeLines[0])
            }
        }
    }

    /**
     * 设置路泉转向数据
     */
    private fun setRouteLineData(
        routeLine: WalkingRouteLine
    ) {
        //距离
        var sDis = ""
        // Distances of 1000 m or more show kilometres with one decimal, so 1530 becomes 1.5公里;
        // shorter ones show whole metres, so 850 becomes 850米.
        if (routeLine.distance >= 1000) {
            sDis = DecimalFormat("0.0").format(routeLine.distance / 1000f) + "公里"
        } else {
            sDis = routeLine.distance.toString() + "米"
        }
        //耗时
        var sTime = ""
        // Durations are in seconds, and under a minute no time part is shown. 600 s gives 10分钟/,
        // and 4500 s gives 75 minutes, which is at least 60, so it shows 1小时15分钟/.
        if (routeLine.duration >= 60) {
            if (routeLine.duration / 60 >= 60) {
                val time = routeLine.duration / 60
                sTime = "" + time / 60 + "小时" + time % 60 + "分钟/"
            } else {
                sTime = "" + routeLine.duration / 60 + "分钟/"
            }
        }
        tvRouteData.text = sTime + sDis
        ViseLog.e("路线长度：" + routeLine.distance + "---耗时：" + routeLine.duration)
        // The overlay is given both ends: the current position and endNode, which must be set by
        // this point.
        walkingRouteMarker!!.setData(routeLine, LatLng(latitudeBd, longitudeBd), endNode!!)
        walkingRouteMarker!!.addToMap()
        // The camera first spans the route; a second later, following is turned on and the zoom is
        // clamped around the user. With zoomLevel 16, a span zoom of 18 recentres at 16 and a span
        // zoom of 21 recentres at 20. Zooms not above zoomLevel, or exactly 20, are left alone.
        lifecycleScope.launch {
            delay(500)
            walkingRouteMarker!!.zoomToSpan()//聚焦到起点终点的坐标
            delay(1000)
            isMoveMap = false
            mBaiduMap?.let{ b ->
                b.mapStatus?.let{
                    if (it.zoom > zoomLevel && it.zoom > 20F) {
                        b.animateMapStatus(
                            MapStatusUpdateFactory.newLatLngZoom(
                                LatLng(latitudeBd, longitudeBd),
                                20F
                            )
                        )
                    }
                    if (it.zoom > zoomLevel && it.zoom < 20F) {
                        b.animateMapStatus(
                            MapStatusUpdateFactory.newLatLngZoom(
                                LatLng(latitudeBd, longitudeBd),
                                zoomLevel
                            )
                        )
                    }
                }
            }
        }

    }

    /**
     * Labels each route option by position: 0 gives 方案一, 1 gives 方案二 and 2 gives 方案三; any other
     * position also gets 方案一.
     */
    inner class RouteTabAdapter : BaseRecyclerAdapter<WalkingRouteLine>() {
        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_route_line_tab
        }

        override fun setUpData(
            holder: BaseRecyclerAdapter.CommonHolder,
            position: Int,
            viewType: Int,
            data: WalkingRouteLine
        ) {
            val tvRouteTab = getView(holder, R.id.tv_route_tab) as TextView
            var tabName = "方案一"
            when (position) {
                1 -> tabName = "方案二"
                2 -> tabName = "方案三"
            }
            tvRouteTab.text = tabName
        }

    }

    //==================================================手绘图设置=========================================//
    //=======================图片切割缩放====================//
    private val TILE_TMP = 20971520

    /**
     * Zoom range that the tile provider reports for the hand-drawn tiles.
     */
    private val MAX_LEVEL = 21
    private val MIN_LEVEL = 4
    private var mTileOverlay: TileOverlay? = null

    private var mapGroundOverlay: GroundOverlay? = null
    /**
     * mapCenter holds the scenic bounds set in setScenicDetails, and its center serves as the
     * default marker and camera point. It stays null until that method runs.
     */
    private var mapCenter: LatLngBounds? = null

    /**
     * The two points that showPerfectStatue fits the camera to.
     */
    private val newBounds = ArrayList<LatLng>()

    /**
     * 离线地图使用OMC地图显示方式
     */
    internal fun useOMCMapBaidu(resultsDTO: ScenicDetailsRsp.ContentDTO) {
        // Adds a tile layer covering the scenic bounds. The map asks the provider for each tile. A
        // tile whose cache file already exists is decoded from disk; otherwise Mark.getBitmap is
        // asked for it by URL.
        val scenicId = resultsDTO.scenicId
        val imgsUrl = resultsDTO.drawUrl
        //最大可视范围
        val southwest = LatLng(scenicScopeBd1, scenicScopeBd2)
        val northeast = LatLng(scenicScopeBd3, scenicScopeBd4)
        var offlieTile: Tile? = null //本地瓦片数据
        val llmax = LatLngBounds.Builder().include(southwest).include(northeast).build()
        val builder = TileOverlayOptions().setPositionFromBounds(llmax)
        builder.setMaxTileTmp(TILE_TMP)
        builder.tileProvider(object : FileTileProvider {
            override fun getMinDisLevel(): Int {
                return MIN_LEVEL
            }

            override fun getMaxDisLevel(): Int {
                return MAX_LEVEL
            }

            // For zoom 18, x 3, y 5, the cache path is <filesDir>/tileCache/<scenicId>/18-3-5.png.
            // The URL is drawUrl + scenicId + "/18/3_5.png?v=" followed by the current time in
            // milliseconds, so requests made at different moments never share a URL. A decode or
            // download that returns null throws at the !!.
            override fun getTile(x: Int, y: Int, zoom: Int): Tile {
                val url = "$imgsUrl$scenicId/$zoom/" + x + "_" + y + ".png?v=" + Date().time
                val file = "$filesDir/tileCache/$scenicId/$zoom-$x-$y.png"
                val bitmap: Bitmap
                if (File(file).exists()) {
                    bitmap = BitmapFactory.decodeFile(file)!!
                } else {
                    bitmap = Mark.getBitmap(url, this@WalkingRouteActivity, "$zoom-$x-$y", "$scenicId")!!
                }
                // The raw pixel data is copied out before the bitmap is recycled.
                offlieTile = Tile(bitmap.width, bitmap.height, Mark.toRawData(bitmap))
                bitmap.recycle()
                return offlieTile!!
            }
        })
        mTileOverlay = mBaiduMap?.addTileLayer(builder)
    }

    private var angleLatLngs = ArrayList<LatLng>()
    /**
     * Loads the hand-drawn image, using the offline copy first when the scenic area is stored
     * offline, and splits it onto the map once Glide delivers it. The memory cache is skipped for
     * this image. drawerLook starts straight away and does not wait for the image.
     */
    private fun groundoverlay(drawUrl: String?) {
        lifecycleScope.launch {
            var url = drawUrl

            if (DownloadOfflineUtils.isScenicOffline(scenicId)) {
                val offlieMap = DownloadOfflineUtils.getScenicHandDrawing(scenicId)
                url = offlieMap ?: drawUrl
            }

            if (AppUtilsLy.isValidContextForGlide(this@WalkingRouteActivity)) {
                Glide.with(this@WalkingRouteActivity)
                    .load(url)
                    .skipMemoryCache(true)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            //切割手绘图后铺到地图上
                            val bitmap = (resource as? BitmapDrawable)?.bitmap ?: return
                            // A drawable that is not a BitmapDrawable is ignored, which leaves the
                            // map without the hand-drawn layer.
                            drawSplitterGroundOverlay(bitmap, mapCenter!!)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            }
        }
        drawerLook()
    }

    /*透明色，用于判断景区范围的多边形*/
    private val transparentColor = 0xFFFFFF

    /**
     * 覆盖物管理类
     */
    private val groundOverlays: MutableList<GroundOverlay> =
        ArrayList()

    /**
     * 切割手绘图
     */
    internal fun drawSplitterGroundOverlay(fullBitmap: Bitmap, fullBounds: LatLngBounds) {
        // Each piece becomes its own ground overlay covering its sub-bounds and is tracked in
        // groundOverlays so that clearAllTiles can remove it. Piece bitmaps are recycled after
        // their descriptors are made, and the piece list is then emptied.
        val splitterImg = BitmapSplitter.autoSplit(fullBitmap, fullBounds)
        for (info in splitterImg) {
            val mapGroundOverlay = mBaiduMap?.addOverlay(
                GroundOverlayOptions()
                    .image(BitmapDescriptorFactory.fromBitmap(info.bitmap))
                    .positionFromBounds(info.bounds)
                    .anchor(0.5f, 0.5f)
                    .transparency(1.0f)
            ) as GroundOverlay
            groundOverlays.add(mapGroundOverlay)
            if (!info.bitmap.isRecycled) {
                info.bitmap.recycle()
            }
        }
        splitterImg.clear()

        // Tilt is reset to flat, and clustering runs again once the overlays are in place.
        val mapStatus = MapStatus.Builder()
        mapStatus.overlook(0f)
        mBaiduMap?.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus.build()))
        mClusterManager?.cluster()
    }

    /** 清除所有瓦片和图层 **/
    private fun clearAllTiles() {
        // Removes each tracked overlay, releases its image and then forgets them all.
        for (overlay in groundOverlays) {
            overlay.apply {
                remove()
                image?.recycle()
                image?.clearCache()
            }
        }
        groundOverlays.clear()
    }

    /**
     * Limits the corner capture in drawerLook to once per activity.
     */
    private var isAngleReset = false

    private fun drawerLook() {
        // Gestures stay off while the camera is fitted. After 500 ms, the screen corners are
        // captured once if the map is rotated; showPerfectStatue then fits the map and switches
        // gestures back on.
        lifecycleScope.launch {
            uiSettingEnabl(false)
            delay(500)
            // The captured corners are the map view's bottom-left, the left and right edges 70 dp
            // from the top, and its bottom-right, each converted to coordinates.
            if (angle > 0) {
                if (!isAngleReset) {
                    angleLatLngs.clear()
                    isAngleReset = true
                    angleLatLngs.add(
                        mBaiduMap!!.projection.fromScreenLocation(
                            Point(
                                0,
                                walkingMap.height
                            )
                        )
                    )
                    angleLatLngs.add(
                        mBaiduMap!!.projection.fromScreenLocation(
                            Point(
                                0,
                                dp2px(this@WalkingRouteActivity, 70f)
                            )
                        )
                    )
                    angleLatLngs.add(
                        mBaiduMap!!.projection.fromScreenLocation(
                            Point(
                                AutoSizeConfig.getInstance().getScreenWidth(),
                                dp2px(this@WalkingRouteActivity, 70f)
                            )
                        )
                    )
                    angleLatLngs.add(
                        mBaiduMap!!.projection.fromScreenLocation(
                            Point(
                                AutoSizeConfig.getInstance().getScreenWidth(),
                                walkingMap.height
                            )
                        )
                    )
                }
            }
            showPerfectStatue(mapCenter!!) //延时500毫秒绑定手绘图四角坐标点 执行下面方法实现地图显示适配屏幕
        }
    }

    /**
     * 判断横屏还是竖屏
     * 获取手绘图最大的边与屏幕一致
     *
     * @param bounds
     */
    private suspend fun showPerfectStatue(bounds: LatLngBounds) {
        // Projects the four stored corners to screen pixels and compares, in percent, how much the
        // screen outgrows the drawing horizontally and vertically. The +1 avoids a zero divisor
        // when a span is 0. With a 1080 px screen and a 539 px span, sWidth is 1080*100/540 = 200.
        newBounds.clear()
        val leftUp =
            mBaiduMap!!.projection.toScreenLocation(
                mLatLngList[0]
            )
        val leftDown =
            mBaiduMap!!.projection.toScreenLocation(
                mLatLngList[1]
            )
        val rithDown =
            mBaiduMap!!.projection.toScreenLocation(
                mLatLngList[2]
            )
        val rithUp =
            mBaiduMap!!.projection.toScreenLocation(
                mLatLngList[3]
            )
        val wWidth = rithDown.x - leftDown.x //地图初始化时横向比例
        val hHeight = leftUp.y - leftDown.y //地图初始化时纵向比例 leftUp.y - leftDown.y
        val sWidth = AutoSizeConfig.getInstance().screenWidth * 100 / (wWidth + 1)
        val sHeight =
            (AutoSizeConfig.getInstance().screenHeight - dp2px(this, 170f)) * 100 / (hHeight + 1)
        var isZoomJINWIDTH = false
        // isZoomJINWIDTH is true when the width ratio is the smaller one. The two fit points are
        // then taken along the horizontal edges; otherwise they are taken along the vertical
        // edges.
        isZoomJINWIDTH = if (sWidth < sHeight) {
            true
        } else {
            false
        }
        ViseLog.e("屏幕宽高比和手绘图的:$sWidth ---- $sHeight")
        //找到对应的经纬度
        val wLatlng = mBaiduMap!!.projection.fromScreenLocation(
            if (isZoomJINWIDTH) Point(
                (rithDown.x
                        - leftDown.x) / 2, leftDown.y
            ) else Point(
                leftDown.x, (leftUp.y - leftDown.y) / 2
            )
        )
        val hLatlng = mBaiduMap!!.projection.fromScreenLocation(
            if (isZoomJINWIDTH) Point(
                (rithUp.x - leftUp.x) / 2
                        + 10, (leftUp.y)
            ) else Point(
                (rithUp.x), (rithUp.y - rithDown.y) / 2 + 10
            )
        )
        newBounds.add(wLatlng)
        newBounds.add(hLatlng)
        isTocuhZoomOut = true
        // Animates to the two points with 20 px of bottom padding and waits 500 ms, then keeps the
        // resulting zoom as zoomLevel. After that it recentres on the scenic bounds, re-enables
        // gestures and starts the location animation.
        val llmax = LatLngBounds.Builder().include(newBounds[0]).include(newBounds[1]).build()
        mBaiduMap!!.animateMapStatus(
            MapStatusUpdateFactory.newLatLngBounds(
                llmax, 0, 0, 0, 20
            )
        )
        delay(500)
        val mapStatus = mBaiduMap!!.mapStatus
        zoomLevel = mapStatus.zoom
        isTocuhZoomOut = true
        mBaiduMap!!.animateMapStatus(
            MapStatusUpdateFactory.newLatLng(
                mapCenter!!.center
            )
        )
        uiSettingEnabl(true)
        drawablePAGLocation()
    }

    /**
     * 设置地图手势是否可用
     *
     * @param isOPen
     */
    private fun uiSettingEnabl(isOPen: Boolean) {
        // Enabling every gesture also turns rotate and tilt back on, so updateGesture reapplies
        // the selective settings afterwards.
        mUiSettingsBaidu!!.setAllGesturesEnabled(isOPen)
        mUiSettingsBaidu!!.isZoomGesturesEnabled = isOPen //是否允许缩放手势
        if (isOPen) updateGesture()
    }

    /**
     * 设置视角地图位置
     */
    private fun setViewLocation(
        vView: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        // Sets the view's size and its margins relative to the parent; a view with no parent is
        // left unchanged.
        val layoutParams = RelativeLayout.LayoutParams(right - left, bottom - top)
        val parent = vView.parent
        if (parent != null) {
            layoutParams.setMargins(
                left, top, (parent as View).width
                        - right, parent.height - bottom
            )
            vView.setLayoutParams(layoutParams)
        }
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isShowFloat(): Boolean {
        return true
    }

    override fun isBindEventBus(): Boolean {
        return true
    }

    /**
     * Shared across instances. showType is lateinit and set in setScenicDetails, so reading it any
     * earlier throws.
     */
    companion object {
        lateinit var showType: String

        /*地图打点位置数据*/
        @JvmField
        var walkingMarkerList = ArrayList<ClusterMarkerData>()
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_walking_route
    }

    /**
     * Location events with code 83 are applied only while location permission and the location
     * service are both on; otherwise the stored position stays as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventBusMessage(location: EventMessageLocation) {
        when (location.code) {
            83 -> {
                locationCount++
                val mLocation = location.location
                val checkOp = Permissionly.checkOp(
                    this@WalkingRouteActivity,
                    2,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                val locationEnabledService = Permissionly.isLocationEnabledService()
                if (checkOp && locationEnabledService) {
                    latitudeBd = mLocation.latitude
                    longitudeBd = mLocation.longitude
                    // myLocationData is built here only while it is null. Later fixes reach the
                    // map's location layer through the heading handler below, which rebuilds the
                    // data with the latest coordinates.
                    if (myLocationData == null) {
                        myLocationData = MyLocationData.Builder()
                            .accuracy(mLocation.radius)
                            .direction(mLocation.direction)
                            .latitude(latitudeBd)
                            .longitude(longitudeBd)
                            .build()
                        if (myLocationData != null) {
                            mBaiduMap?.setMyLocationData(myLocationData!!)
                        }
                    }
                    if (geoCoderUtils != null) {
                        // Every 30th event since the last reset refreshes the user's address.
                        if (locationCount >= 30) {
                            locationCount = 0
                            geoCoderUtils!!.reverseGeoCoder(
                                LatLng(latitudeBd, longitudeBd),
                                this@WalkingRouteActivity,true
                            )
                        }
                    }
                    // While a route is shown and following is on, the camera jumps to the new fix
                    // without animation.
                    if (isWalkingRoute && !isMoveMap) { //路泉规划不移动根据定位移动地图
                        mBaiduMap?.setMapStatus(
                            MapStatusUpdateFactory.newLatLng(
                                LatLng(
                                    mLocation.latitude,
                                    mLocation.longitude
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventBusMessage(musicEvent: MusicEvent) {
        when (musicEvent.code) {
            22 -> {
                ViseLog.e("拿到角度信息：" + musicEvent.angle)
                // Heading events with code 22 rebuild the location data with the new direction, a
                // fixed accuracy of 5 and the last known position.
                myLocationData = MyLocationData.Builder()
                    .accuracy(5f)
                    .direction(musicEvent.angle)
                    .latitude(latitudeBd)
                    .longitude(longitudeBd)
                    .build()
                mBaiduMap?.setMyLocationData(myLocationData!!)
            }
        }
    }


}
