/*
 * Shows a map centred on a place passed in through the intent, draws one marker for that centre,
 * and loads the scenic spots near it as clickable markers with a detail panel at the bottom.
 * Control runs from onMapLoaded through recommendCheck or updataMapData to refLocationData. That
 * step moves the camera, draws the centre marker and asks NearScenicListToMapPresenter for nearby
 * spots. The presenter answers in getNearScenicListToMapSuccess, which rebuilds the caches,
 * creates or reuses markers and fits the camera through setBounds. Other ways to choose a new
 * centre are the POI search sheet, the city picker, the hot-city chips and the locate button; they
 * all end in refLocationData. Shared state ties these together: recommendScenicId picks the
 * highlighted marker, bdLocation holds the last fix posted over EventBus, and penmType records the
 * permission state found in onResume.
 */
package com.talmeren.walkman.lding.ui

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.location.BDLocation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.LogoPosition
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.UiSettings
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiCitySearchOption
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.baidu.mapapi.utils.DistanceUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.config.event.EventMessageLocation
import com.talmeren.walkman.lding.entity.City
import com.talmeren.walkman.lding.entity.MapHotCityRsp
import com.talmeren.walkman.lding.entity.MyPoiInfo
import com.talmeren.walkman.lding.entity.NearScenicListToMapRsp
import com.talmeren.walkman.lding.entity.NearScenicListToMapRsp.Content.MapGuideScenic
import com.talmeren.walkman.lding.rerxmvp.adapter.PoiSearchAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.base.RouteUtils
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.NearScenicListToMapPresenter
import com.talmeren.walkman.lding.rerxmvp.view.MapGuideScenicFragment
import com.talmeren.walkman.lding.ui.utils.HomeMapMarkerView
import com.talmeren.walkman.lding.ui.utils.MapDestMarkerView
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.BDLocationUtils
import com.talmeren.walkman.lding.utils.HideUtil
import com.talmeren.walkman.lding.utils.Permissionly
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.launch
import com.talmeren.walkman.lding.utils.permission.PermissionInterceptor
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.WarpLinearLayout
import com.talmeren.walkman.lding.widget.dialog.DialogAutoLocation
import com.talmeren.walkman.lding.widget.dialog.DialogAutoLocationService
import com.talmeren.walkman.lding.widget.dialog.DialogMapRoute
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.vise.log.ViseLog
import com.meltavio.gui.pullrecyclerview.PullRecyclerView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.DecimalFormat
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 地图
 */
class MapGuideActivity : BaseActivity(), BaiduMap.OnMapLoadedCallback, BaiduMap.OnMapClickListener,
    BaiduMap.OnMarkerClickListener,
    VMContract.NearScenicListToMapView {


    /**
     * Every view field is a lazy findViewById. It resolves on first access, so it may only be
     * touched once the content view exists, which is from initView onward.
     */
    val tvMapBack: TextView by lazy { findViewById(R.id.tv_map_back) }
    internal val reMapAdjust: RelativeLayout by lazy { findViewById(R.id.re_map_adjust) }
    internal val reMapLocationService: RelativeLayout by lazy { findViewById(R.id.re_map_location_service) }
    private val reWalkmanMapSearch: RelativeLayout by lazy { findViewById(R.id.re_walkman_map_search) }
    private val tvMapAdjust: TextView by lazy { findViewById(R.id.tv_map_adjust) }
    private val tvLocationMsg: TextView by lazy { findViewById(R.id.tv_location_msg) }
    private val tvMapLocation: TextView by lazy { findViewById(R.id.tv_map_location) }
    private val tvLocation: TextView by lazy { findViewById(R.id.tv_location) }
    private val tvMapOpenLocation: TextView by lazy { findViewById(R.id.tv_map_open_location) }
    private val walkmanMapHot: LinearLayout by lazy { findViewById(R.id.walkman_map_hot) }
    private val mapScenic: RelativeLayout by lazy { findViewById(R.id.map_scenic) }
    private val mapLocation: ImageView by lazy { findViewById(R.id.map_location) }
    private val adjustClose: ImageView by lazy { findViewById(R.id.adjust_close) }

    private val walkmanHomeMap: MapView by lazy { findViewById(R.id.walkman_home_map) }
    private val flCoordinator: FrameLayout by lazy { findViewById(R.id.fl_coordinator) }
    private var recommendLocationName: String = ""

    /**
     * These recommend* values come from the launching intent in initView. onMapLoaded reads them
     * once to choose the first centre.
     */
    private var recommendScenicName: String? = null
    private var recommendLat: Double = 0.0
    private var recommendLng: Double = 0.0
    /**
     * Set to true when the user closes the adjust prompt. After that, onMapStatusChangeFinish
     * never shows the prompt again for the life of this activity.
     */
    internal var clickAdjust: Boolean = false
    /**
     * Holds the scenicId of the highlighted spot. A marker whose id matches gets the selected icon
     * and zIndex 555; every other marker gets 90. Every re-centre path clears it unless the detail
     * panel is visible, so a spot the user is viewing stays highlighted.
     */
    internal var recommendScenicId: String? = null
    /**
     * When this is non-empty, onMapLoaded goes through recommendCheck instead of updataMapData,
     * and the centre marker is drawn without a distance label.
     */
    private var recommendGoScenicId: String? = ""
    /**
     * Holds the distance text shown on the centre and spot marker icons. The locate button clears
     * it, because after re-centring on the user's own fix the distance passed in by the caller no
     * longer applies.
     */
    private var toDistance: String? = ""

    //////////////////////////////E 定义参数E//////////////////////////////
    //////////////////////////////S 设置界面S//////////////////////////
    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }


    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    //////////////////////////////E 设置界面E//////////////////////////////
    //////////////////////////////S 初始化界面S//////////////////////////
    private val mapVm by viewModels<MapFragmentViewModel>()

    //定位、地图
    private var mapInit: Boolean = false
    private var mapLoaderSuccess: Boolean = false
    /**
     * When true, setBounds re-centres on myLatLng after fitting the bounds. It is raised only by
     * the two "go to my location" actions and is cleared by the first setBounds call that reads
     * it.
     */
    private var isShowScenceCenter: Boolean = false
    private var mBaiduMap: BaiduMap? = null
    private var mUiSettingsBaidu: UiSettings? = null
    /**
     * The two marker-icon builders are created first, because the intent's distance string is
     * pushed into homeMapMarkerView a few lines below. The map also needs destMarkerView as soon
     * as it loads and draws the centre marker.
     */
    override fun initView() {
        homeMapMarkerView = HomeMapMarkerView(this)
        destMarkerView = MapDestMarkerView(this)
        reMapAdjust.setVisibility(View.GONE)
        initMapFragment()
        // Each time the ViewModel publishes, the local copy is replaced entirely rather than
        // appended to, so a repeated emission cannot duplicate cities.
        mapVm.mapHotCitys.observe(this) {
            this@MapGuideActivity.mapHotCitys.clear()
            this@MapGuideActivity.mapHotCitys.addAll(it)
        }
        // Calling toString on a missing extra gives the text "null". That text then appears in the
        // label and is used as the fallback centre name.
        recommendLocationName = intent.getStringExtra("recommendLocationName").toString()
        recommendScenicName = intent.getStringExtra("recommendScenicName")
        // When the caller does not supply coordinates, both default to 0.0, and onMapLoaded
        // centres on that point.
        recommendLat = intent.getDoubleExtra("recommendLat", 0.0)
        recommendLng = intent.getDoubleExtra("recommendLng", 0.0)
        recommendGoScenicId = intent.getStringExtra("recommendGoScenicId")

        toDistance = intent.getStringExtra("toDistance")
        // Stores the distance string in the spot-marker builder before any marker exists.
        // onMarkerClick later resets it to empty.
        homeMapMarkerView!!.setDistanceStr(toDistance)
        tvLocation!!.text = recommendLocationName
        // The activity is registered as the click listener for these views. Each id registered
        // here has a matching branch in onWidgetClick.
        tvMapAdjust.setOnClickListener(this)
        walkmanMapHot.setOnClickListener(this)
        reWalkmanMapSearch.setOnClickListener(this)
        mapScenic.setOnClickListener(this)
        mapLocation.setOnClickListener(this)
        adjustClose.setOnClickListener(this)
        tvMapOpenLocation.setOnClickListener(this)
        tvMapBack.setOnClickListener(this)
        // The first call only adds the bottom-sheet fragment, with the sheet hidden. Later calls,
        // from the map_scenic button, fill the sheet and expand it.
        initScenicView()
        // These ids belong to the detail panel. They are routed to the same onWidgetClick branches
        // as the views registered above.
        addOnClickListeners(
            R.id.scenic_close, R.id.route_map, R.id.route_guide, R.id.re_avg2,
            R.id.re_business, R.id.scenic_img, R.id.scenic_name
        )
    }

    /**
     * The custom style is applied to the MapView before the BaiduMap is taken from it. The map
     * click listener set here receives taps only until onMapLoaded replaces it with one that
     * closes the detail panel.
     */
    private fun initMapFragment() {
        setMapStyle()
        mBaiduMap = walkmanHomeMap.getMap()
        mUiSettingsBaidu = mBaiduMap?.uiSettings
        mBaiduMap?.apply {
            isMyLocationEnabled = true
        }
        customiconLocation()
        baiduSensor()
        updateGesture()

        mBaiduMap?.setOnMapLoadedCallback(this)

        mBaiduMap?.setOnMapClickListener(this)
        mBaiduMap?.setOnMarkerClickListener(this)
    }

    /**
     * 设置自定义地图
     */
    private fun setMapStyle() {
        // The style file is copied out of the assets first, because the map view is given a file
        // path, not an asset stream.
        val customStyleFilePath = getCustomStyleFilePath(this, "my_map_style.sty")
        walkmanHomeMap.setMapCustomStylePath(customStyleFilePath)
        walkmanHomeMap.setMapCustomStyleEnable(true)
    }

    /**
     * Reads the asset in one buffer sized by available() and writes it to the app's external files
     * directory under the same name. Any existing copy is deleted first, so each launch writes
     * fresh bytes. An IOException during the copy is only logged. The method returns null only
     * when closing a stream throws.
     */
    private fun getCustomStyleFilePath(
        context: Context, customStyleFileName: String
    ): String? {
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        var dirPath: String? = null
        try {
            inputStream = context.assets.open("customConfigdir/$customStyleFileName")
            val bytes = ByteArray(inputStream.available())
            inputStream.read(bytes)
            dirPath = getExternalFilesDir("")?.absolutePath
            val file = File("$dirPath/$customStyleFileName")
            // The file is deleted and recreated so that a copy left by an earlier run is replaced,
            // not appended to.
            if (file.exists()) {
                file.delete()
            }
            file.createNewFile()
            outputStream = FileOutputStream(file)
            outputStream.write(bytes)
        } catch (e: IOException) {
            ViseLog.e("CustomMapDemo", "Copy custom style file failed", e)
        } finally {
            try {
                inputStream?.close()
                outputStream?.close()
            } catch (e: IOException) {
                return null
            }
        }
        return "$dirPath/$customStyleFileName"
    }

    /**
     * 初始化定位图标
     */
    private fun customiconLocation() {
        // NORMAL mode shows the location dot without moving or rotating the map. The true argument
        // enables the direction arrow, and the null icon keeps the default. Both colours have zero
        // alpha, so the accuracy circle's fill and border are invisible.
        mBaiduMap!!.setMyLocationConfiguration(
            MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, null,
                Color.parseColor("#00000000"), Color.parseColor("#00000000")
            )
        )
        // Returning true consumes taps on the location icon, so they do nothing further.
        mBaiduMap?.setOnMyLocationClickListener { true }
    }

    /**
     * 更新地图手势
     */
    private fun updateGesture() {
        // Rotate and overlook gestures are disabled to keep the map flat and north-up. The compass
        // stays enabled so heading is still visible. The logo goes to the bottom-left, and the
        // zoom buttons are hidden.
        mUiSettingsBaidu?.isRotateGesturesEnabled = false
        mUiSettingsBaidu?.isOverlookingGesturesEnabled = false
        mUiSettingsBaidu?.isCompassEnabled = true
        walkmanHomeMap.setLogoPosition(LogoPosition.logoPostionleftBottom)
        walkmanHomeMap.showZoomControls(false)
    }

    private var mSensorManager: SensorManager? = null
    /**
     * Registers for the rotation-vector sensor at UI rate. The listener is removed in onDestroy,
     * so it keeps running while the activity is paused.
     */
    private fun baiduSensor() {
        mSensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        mSensorManager!!.registerListener(
            mySensorEventListener, mSensorManager!!
                .getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR), SensorManager.SENSOR_DELAY_UI
        )
    }

    /**
     * Turns each rotation-vector sample into an azimuth in degrees, from -180 to 180, and pushes
     * it as the location arrow's direction together with the last fix. To limit redraws, new data
     * is sent only when the heading differs from the previous sample by more than 1 degree. lastX
     * is updated on every sample, so a slow turn can drift without any push. For example, samples
     * of 10.0, 10.6 and 11.2 each differ by 0.6, so none of them is pushed.
     */
    private val mySensorEventListener = object : SensorEventListener {
        override fun onSensorChanged(sensorEvent: SensorEvent?) {
            val fs = FloatArray(9)
            val vs = FloatArray(3)
            SensorManager.getRotationMatrixFromVector(fs, sensorEvent!!.values)
            SensorManager.getOrientation(fs, vs)
            val x = Math.toDegrees(vs[0].toDouble()).toFloat()
            if (abs(x - lastX) > 1.0) {
                // Without a fix there is no position to attach the heading to, so samples are
                // dropped until the first location event arrives.
                if (bdLocation != null) {
                    val locationMarker = bdLocation
                    // The accuracy is fixed at 5 metres. Only the direction comes from this
                    // sample; latitude and longitude are reused from bdLocation.
                    val locData = MyLocationData.Builder()
                        .accuracy(5f)
                        .direction(x)
                        .latitude(locationMarker!!.latitude)
                        .longitude(locationMarker.longitude)
                        .build()
                    mBaiduMap?.setMyLocationData(locData)
                }
            }
            lastX = x
        }

        override fun onAccuracyChanged(sensor: Sensor?, i: Int) {}
    }


    /**
     * 接收定位结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventBusMessage(eventMessageLocation: EventMessageLocation) {
        if (eventMessageLocation.code == 51) {
            bdLocation = eventMessageLocation.location
            val locData = MyLocationData.Builder()
                .accuracy(5f)
                .direction(lastX)
                .latitude(bdLocation!!.latitude)
                .longitude(bdLocation!!.longitude)
                .build()
            mBaiduMap?.setMyLocationData(locData)
        }
    }

    /**
     * 设置定位内容
     */
    private fun setLocationData(locationStr: String?) {
        // Updates the label that names the current map centre. Every re-centre path calls this
        // through refLocationData or updataMapData.
        tvMapLocation!!.text = locationStr
    }

    override fun onStop() {
        super.onStop()
    }

    //////////////////////////////E 初始化界面E//////////////////////////
    //////////////////////////////S 数据请求S//////////////////////////

    override fun getHttpData(context: Context) {

    }

    //////////////////////////////E 数据请求E//////////////////////////
    //////////////////////////////S 微调布局S//////////////////////////
    override fun onResume() {
        // MapView needs the activity's resume forwarded to it. The permission and service check
        // runs on every resume, so coming back from the settings screens refreshes penmType and
        // requests a new fix.
        super.onResume()
        walkmanHomeMap.onResume()
        checkPenmLocatService()
    }

    /**
     * Stays -1 until the first check in onResume. allowPermission reads it to choose which screen
     * to open, and the search dialog and distance labels read it to decide whether location data
     * can be shown.
     */
    private var penmType: Int = -1

    //0 未授予定位权限 --- 1 定位服务未开启 -- -1 可以定位
    private fun checkPenmLocatService() {
        val checkLocation = Permissionly.checkOp(
            this, 2,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        val checkLocationStr = Permissionly.isLocationEnabledService()
        // A missing permission is checked before a disabled location service. When both apply,
        // penmType ends up 0 and the permission path is offered first.
        if (!checkLocation) {
            penmType = 0
            tvLocationMsg!!.text = "无法定位, 请开启位置信息权限"
            reMapLocationService!!.visibility = View.VISIBLE
            // The banner hides itself after 5 seconds. Because the timer runs in lifecycleScope,
            // it is cancelled if the activity is destroyed first.
            lifecycleScope.launch {
                delay(5000)
                reMapLocationService!!.visibility = View.GONE
            }
        } else if (!checkLocationStr) {
            penmType = 1
            tvLocationMsg!!.text = "定位服务开启后, 可查看附近景点"
            reMapLocationService!!.visibility = View.VISIBLE
            lifecycleScope.launch {
                delay(5000)
                reMapLocationService!!.visibility = View.GONE
            }
        } else {
            // A new fix is requested only when both the permission and the location service are
            // available.
            penmType = -1
            BDLocationUtils.get().requestLocation()
        }
    }

    /**
     * Single dispatcher for every click registered in initView. Branches that need a selected spot
     * do nothing while scenicData is null.
     */
    override fun onWidgetClick(view: View?) {
        when (view?.id) {
            R.id.tv_map_back -> {
                // The flag on LoadingApp is set before finishing, the same as onKeyDown does for
                // the hardware back key.
                LoadingApp.setAddRecommendSongToPlayList(true)
                finish()
            }

            R.id.tv_map_open_location -> {
                reMapLocationService!!.visibility = View.GONE
                openLocationService()
            }

            // Closing the prompt by hand sets clickAdjust, which stops the map-status listener
            // from ever showing it again.
            R.id.adjust_close -> {
                clickAdjust = true
                reMapAdjust!!.visibility = View.GONE
            }

            // Fits the camera to the current spots again. The highlight is dropped unless the
            // detail panel is open. setBounds runs in a coroutine because it may wait before
            // re-centring.
            R.id.tv_map_adjust -> {
                reMapAdjust!!.visibility = View.GONE
                if (reRouteGuide.visibility != View.VISIBLE) {
                    recommendScenicId = null
                }
                lifecycleScope.launch {
                    setBounds()
                }
            }

            R.id.walkman_map_hot -> {
                mapHotDialog()
            }

            R.id.re_walkman_map_search -> {
                mapSearchDialog()
            }

            // Nothing opens until at least one nearby-spot result has arrived. After that,
            // initScenicView refills the sheet with mapGuideScenicHot and expands it.
            R.id.map_scenic -> {
                if (mapGuideScenicHot.isEmpty()) {
                    return
                }
                initScenicView()
            }

            // A missing permission opens one dialog and a disabled service opens another. Only
            // when both are available does the map re-centre on the last fix. It then clears
            // toDistance so the centre marker has no label, and sets isShowScenceCenter so the
            // camera ends on the user after the bounds fit. Before the first fix arrives, the tap
            // does nothing.
            R.id.map_location -> {
                val checkLocation: Boolean = Permissionly.checkOp(
                    this, 2,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                val checkLocationStr: Boolean = Permissionly.isLocationEnabledService()
                if (!checkLocation) {
                    DialogAutoLocation
                        .getInstance(this)?.show(supportFragmentManager, "DialogAutoLocation")
                } else if (!checkLocationStr) {
                    DialogAutoLocationService
                        .getInstance(this)?.show(
                            supportFragmentManager,
                            "DialogAutoLocationService"
                        )
                } else {
                    if (reRouteGuide.visibility != View.VISIBLE) {
                        recommendScenicId = null
                    }
                    //点击定位后，刷新附近景点
                    if (bdLocation != null) {
                        toDistance = ""
                        isShowScenceCenter = true
                        refLocationData(
                            bdLocation!!.addrStr,
                            bdLocation!!.latitude, bdLocation!!.longitude
                        )
                    }
                }
            }

            R.id.scenic_close -> {
                closeRouteView()
            }

            // Opens the route dialog with no start point and with the selected spot's coordinates
            // and name as the destination.
            R.id.route_map -> {
                scenicData?.let { scenic ->
                    val mapRouteInstance: DialogMapRoute? = DialogMapRoute.getInstance()
                    mapRouteInstance?.let {
                        mapRouteInstance.setMapRouteData(
                            null, LatLng(
                                scenic.lat!!.toDouble(),
                                scenic.lng!!.toDouble()
                            ), scenic.scenicName!!
                        )
                        mapRouteInstance.show(supportFragmentManager, "")
                    }
                }

            }


            // Tapping the guide button, the image or the name opens the spot's navigation page
            // with its id, name, showType and unlock flag. The source marker is recorded before
            // the page opens.
            R.id.route_guide, R.id.scenic_img, R.id.scenic_name -> {
                scenicData?.let {
                    LoadingApp.setBuriedPointSource("city_map")
                    AppUtilsLy.goToTheNavigationPage(
                        this, it.scenicId!!, it.scenicName!!, it.showType!!,
                        isSeparateUnlock = it.isSeparateUnlock == 1
                    )
                }
            }

            // Same navigation as the branch above, except that isAutoPlay is false.
            R.id.re_avg2, R.id.re_business -> {
                scenicData?.let {
                    LoadingApp.setBuriedPointSource("city_map")
                    AppUtilsLy.goToTheNavigationPage(
                        this, it.scenicId!!, it.scenicName!!, it.showType!!,
                        isSeparateUnlock = it.isSeparateUnlock == 1,
                        isAutoPlay = false
                    )
                }
            }

        }
    }

    /**
     * 展开路线导航view
     */
    private fun openRouteView() {
        // The visibility check keeps the show animation from replaying when the panel is already
        // open, for example when the user taps a second marker.
        if (reRouteGuide.visibility == View.VISIBLE) {
            return
        }
        RouteUtils.startMapIconBottomShow(this, reRouteGuide)
    }

    /**
     * 关闭路线导航view
     */
    private fun closeRouteView() {
        // Restores the highlighted marker to normal before the panel hides. The id is cleared
        // first, so updataMarkerData redraws that marker with the plain icon and zIndex 90.
        recommendScenicId?.let { scenicId ->
            val mapGuideScenic = scenicMap[scenicId]
            mapGuideScenic?.let {
                recommendScenicId = null
                updataMarkerData(mapGuideScenic)
            }
        }
        RouteUtils.startMapIconBottomHide(this, reRouteGuide)
    }

    /**
     * 初始化景点view
     */
    private fun initScenicView() {
        // The sheet's BottomSheetBehavior is read from the layout params of the coordinator frame.
        // On the first call the sheet is hidden and the fragment is added with
        // commitAllowingStateLoss. A state callback is also registered then, exactly once, and it
        // empties the fragment's list whenever the sheet is hidden. Every later call refills the
        // list from mapGuideScenicHot and expands the sheet.
        val lockBottomSheetBehavior: BottomSheetBehavior<*> =
            (flCoordinator.layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<*>
        if (mapGuideScenicFragment == null) {
            lockBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            mapGuideScenicFragment = MapGuideScenicFragment()
            val home = supportFragmentManager.beginTransaction()
            home.add(R.id.fl_coordinator, mapGuideScenicFragment!!)
            home.commitAllowingStateLoss()
            // 设置 BottomSheet 回调 (once, together with the fragment)
            lockBottomSheetBehavior.addBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_HIDDEN ->
                            mapGuideScenicFragment?.clearScenicList()
                    }
                }
            })
        } else {
            mapGuideScenicFragment?.refreshScenicList(mapGuideScenicHot)
            lockBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Used when the caller named a spot to open. The id is stored before refLocationData starts
     * the request, so the marker-building path in getNearScenicListToMapSuccess highlights that
     * spot and opens its panel. Unlike updataMapData, this path never clears the id.
     */
    private fun recommendCheck(
        locationName: String, lat: Double, lng: Double,
        scenicId: String
    ) {
        mapLoaderSuccess = true
        recommendScenicId = scenicId
        refLocationData(locationName, lat, lng)
    }

    //////////////////////////////E 微调布局E//////////////////////////
    //////////////////////////////S 搜索S//////////////////////////
    private var poiIndex = 10
    private var poiSearchAdapter: PoiSearchAdapter? = null
    private var mapSearchDialog: BottomSheetDialog? = null
    private var mapSearchView: View? = null
    private var tvMapSearchEmpty: TextView? = null
    private var mapSearchList: PullRecyclerView? = null
    private var mPoiSearch: PoiSearch? = null
    /**
     * Holds the last keyword passed to poiSearch. It is emptied when the dialog is dismissed and
     * the search object destroyed.
     */
    private var poiKey: String = ""

    fun getLastSearchLatLnt(): String {
        return lastSearchLatLnt
    }

    fun setLastSearchLatLnt(lastSearchLatLnt: String) {
        this.lastSearchLatLnt = lastSearchLatLnt
    }

    /**
     * The last centre as a "lat,lng" string, for example "39.9,116.4". refLocationData and
     * updataMapData write it before the nearby request is sent.
     */
    internal var lastSearchLatLnt = ""

    /**
     * Handles the POI city search results. Any outcome dismisses the loading dialog first. A
     * usable result is copied into MyPoiInfo rows and shown; a null result, a null list or
     * NOT_FOUND clears the list and shows the empty text.
     */
    private var poiListener: OnGetPoiSearchResultListener? = object : OnGetPoiSearchResultListener {
        override fun onGetPoiResult(result: PoiResult?) {
            AppLoadingDialog.getInstance().dismiss()
            if (null != result && null != result.allPoi && result.error != SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                tvMapSearchEmpty!!.visibility = View.GONE
                ViseLog.e(result.allPoi.size)
                val list: ArrayList<MyPoiInfo> = ArrayList()
                var i = 0
                val s: Int = result.allPoi.size
                while (i < s) {
                    // POIs without a location are skipped, so every result row has coordinates.
                    // The item click relies on that to tell results from history rows, which are
                    // saved with a null latitude.
                    if ((result.allPoi[i]).location != null) {
                        val latitude = (result.allPoi[i]).location.latitude
                        val myPoiInfo = MyPoiInfo()
                        myPoiInfo.setName((result.allPoi[i]).name)
                        myPoiInfo.setLat((result.allPoi[i]).location.latitude)
                        myPoiInfo.setLng((result.allPoi[i]).location.longitude)
                        list.add(myPoiInfo)
                    }
                    i++
                }
                if (null != poiSearchAdapter) {
                    poiSearchAdapter!!.setDatas(list)
                }
            } else {
                // tvMapSearchEmpty is set only once the dialog has been built, and the adapter is
                // created before that. A result arriving before the first dialog therefore falls
                // through without touching the UI.
                if (null != tvMapSearchEmpty) {
                    poiSearchAdapter!!.setDatas(ArrayList())
                    tvMapSearchEmpty!!.visibility = View.VISIBLE
                }
            }
        }

        override fun onGetPoiDetailResult(result: PoiDetailSearchResult?) {
            AppLoadingDialog.getInstance().dismiss()
        }

        override fun onGetPoiDetailResult(result: PoiDetailResult?) {

        }

        override fun onGetPoiIndoorResult(result: PoiIndoorResult?) {
            AppLoadingDialog.getInstance().dismiss()
        }
    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity starts, as the Activity Result API requires. The result is used only when
     * resultCode is OK and a City extra is present. The detail panel closes first, which restores
     * the highlighted marker, and then the map re-centres on the city.
     */
    private val getSelectCity =
        registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                val city: City? = result.data?.getParcelableExtra<City>("city")
                if (city != null) {
                    closeRouteView()
                    tvLocation!!.text = city.name
                    fromPickerData(city)
                }
            }
        }

    private fun openLocationService() {
        allowPermission()
    }

    /**
     * When penmType is 1, the system location settings page opens. When it is 0, coarse and fine
     * location are requested through XXPermissions, with the interceptor showing the reason text.
     * When it is -1, nothing happens.
     */
    private fun allowPermission() {
        when (penmType) {
            1 -> {
                Permissionly.getLocationServicePage(this)
            }

            0 -> {
                XXPermissions.with(this)
                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .interceptor(PermissionInterceptor("旅途随身听申请位置信息权限，用于获取您的位置并提供附近景点"))
                    .request(object : OnPermissionCallback {
                        // The state is checked again only when every requested permission was
                        // granted. A partial grant leaves penmType at 0.
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            if (all) {
                                checkPenmLocatService()
                            }
                        }

                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                            // A permanent denial cannot be answered by a dialog, so the app's
                            // permission settings page opens instead.
                            if (never) {
                                ToastUtils.show("被永久拒绝授权，请手动授予定位权限")
                                XXPermissions.startPermissionActivity(
                                    this@MapGuideActivity,
                                    permissions
                                )
                            } else {
                                ToastUtils.show("获取权限失败")
                            }
                        }

                    })

            }
        }
    }

    /**
     * The PoiSearch, the adapter, the dialog and its view are created only on first use and then
     * reused. Each time the dialog opens, the child views are looked up again and their listeners
     * registered again. Dismissing destroys the PoiSearch, so the next opening creates a fresh
     * one.
     */
    private fun mapSearchDialog() {
        poiIndex = 10
        if (null == mPoiSearch) {
            mPoiSearch = PoiSearch.newInstance()
            mPoiSearch!!.setOnGetPoiSearchResultListener(poiListener)
        }
        if (null == poiSearchAdapter) {
            poiSearchAdapter = PoiSearchAdapter()
        }
        if (null == mapSearchDialog) {
            mapSearchDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
            mapSearchView = layoutInflater.inflate(R.layout.dialog_map_search, null)
            mapSearchList = mapSearchView!!.findViewById(R.id.map_search_list)
            mapSearchList!!.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            mapSearchList!!.setIsLoadMoreEnabled(false)
            mapSearchList!!.setIsRefreshEnabled(false)
        }
        // The adapter is attached again on every opening, so the reused list always shows this
        // adapter's data.
        mapSearchList!!.adapter = poiSearchAdapter
        val mapSearch: EditText = mapSearchView!!.findViewById(R.id.map_search)
        val myLocation = mapSearchView!!.findViewById<TextView>(R.id.tv_my_location)
        val reMapSearchHistory =
            mapSearchView!!.findViewById<RelativeLayout>(R.id.re_map_search_history)
        val linPoiLocation = mapSearchView!!.findViewById<LinearLayout>(R.id.lin_poi_location)
        val cleanHistory = mapSearchView!!.findViewById<ImageView>(R.id.im_clear_search_history)
        val imLocation = mapSearchView!!.findViewById<ImageView>(R.id.im_search_location)
        val tvSearch = mapSearchView!!.findViewById<TextView>(R.id.tv_poi_search)
        val tvOpenLocation = mapSearchView!!.findViewById<TextView>(R.id.tv_map_search_open_location)
        val closeSearch = mapSearchView!!.findViewById<ImageView>(R.id.im_dialog_search)
        tvMapSearchEmpty = mapSearchView!!.findViewById(R.id.tv_map_search_empty)
        poiSearchAdapter!!.isSearch(false)
        // Search history from AppUtilsLy replaces whatever the adapter last held. The history
        // block is hidden when there are no entries.
        if (AppUtilsLy.getPoiSearch().isNotEmpty()) {
            reMapSearchHistory.visibility = View.VISIBLE
            poiSearchAdapter!!.setDatas(AppUtilsLy.getPoiSearch())
        } else {
            reMapSearchHistory.visibility = View.GONE
        }
        tvMapSearchEmpty!!.visibility = View.GONE
        mapSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Every non-empty change runs a city search with page size 10 and switches the adapter
            // to search mode. Clearing the text restores the history view, or an empty list when
            // there is no history.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s)) {
                    poiIndex = 10
                    poiSearchAdapter!!.setSearchContent(mapSearch.text.toString())
                    poiSearchAdapter!!.isSearch(true)
                    closeSearch.visibility = View.VISIBLE
                    linPoiLocation.visibility = View.GONE
                    reMapSearchHistory.visibility = View.GONE
                    poiSearch(mapSearch.text.toString())
                } else {
                    poiIndex = 10
                    poiSearchAdapter!!.setSearchContent("")
                    poiSearchAdapter!!.isSearch(false)
                    tvMapSearchEmpty!!.visibility = View.GONE
                    closeSearch.visibility = View.GONE
                    if (AppUtilsLy.getPoiSearch().isNotEmpty()) {
                        linPoiLocation.visibility = View.VISIBLE
                        reMapSearchHistory.visibility = View.VISIBLE
                        poiSearchAdapter!!.setDatas(AppUtilsLy.getPoiSearch())
                    } else {
                        linPoiLocation.visibility = View.VISIBLE
                        reMapSearchHistory.visibility = View.GONE
                        poiSearchAdapter!!.setDatas(ArrayList())
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // A row with a null latitude is a history entry. Tapping it runs that term as a new search
        // and writes it into the input box, which fires the text watcher and runs the search once
        // more. A row with coordinates is a real result: its name is saved to history without
        // coordinates, the map re-centres on it, and the dialog closes.
        poiSearchAdapter!!.setOnItemClickListener { _, _, item ->
            run {
                if (item.lat == null) {
                    poiSearchAdapter!!.setSearchContent(item.name!!)
                    poiSearchAdapter!!.isSearch(true)
                    HideUtil.hideSoftKeyboard(this, mapSearch)
                    linPoiLocation.visibility = View.GONE
                    reMapSearchHistory.visibility = View.GONE
                    poiIndex = 10
                    AppLoadingDialog.getInstance().show(this)
                    poiSearch(item.name!!)
                    //设置内容
                    mapSearch.setText(item.name!!)
                } else {
                    HideUtil.hideSoftKeyboard(this, mapSearch)
                    val myPoiInfo = MyPoiInfo()
                    myPoiInfo.setName(item.name!!)
                    myPoiInfo.setLat(null)
                    myPoiInfo.setLng(null)
                    AppUtilsLy.savePoiSearch(myPoiInfo)
                    if (reRouteGuide.visibility != View.VISIBLE) {
                        recommendScenicId = null
                    }
                    refLocationData(item.name!!, item.lat!!, item.lng!!)
                    mapSearchDialog!!.dismiss()
                }
            }
        }
        tvOpenLocation.setOnClickListener {
            openLocationService()
            mapSearchDialog!!.dismiss()
        }
        // When location is unavailable, the "my location" row shows an error and a link that runs
        // allowPermission and then closes the dialog. When location is available, the row becomes
        // a shortcut to re-centre on the last fix, but only if a fix exists.
        if (penmType != -1) {
            imLocation.visibility = View.GONE
            tvOpenLocation.visibility = View.VISIBLE
            myLocation!!.setTextColor(Color.parseColor("#FF5353"))
            myLocation.text = "定位失败"
        } else {
            imLocation.visibility = View.VISIBLE
            tvOpenLocation.visibility = View.GONE
            myLocation!!.setTextColor(Color.parseColor("#000000"))
            if (bdLocation != null) {
                myLocation.text = bdLocation!!.addrStr
                myLocation.setOnClickListener {
                    mapSearchDialog!!.dismiss()
                    if (reRouteGuide.visibility != View.VISIBLE) {
                        recommendScenicId = null
                    }
                    // As with the locate button, this makes setBounds end on the user's position
                    // after fitting the spots.
                    isShowScenceCenter = true
                    refLocationData(
                        bdLocation!!.addrStr,
                        bdLocation!!.latitude, bdLocation!!.longitude
                    )
                }
            }
        }

        // AppUtilsLy.savePoiSearch(null, true) empties the stored history. The list and the
        // history block are cleared along with it.
        cleanHistory.setOnClickListener {
            AppUtilsLy.savePoiSearch(null, true)
            poiSearchAdapter!!.setDatas(ArrayList())
            linPoiLocation.visibility = View.VISIBLE
            reMapSearchHistory.visibility = View.GONE
            tvMapSearchEmpty!!.visibility = View.GONE
        }

        // Clearing the box also fires the text watcher. The history list is then set again here,
        // so the view matches the state of an empty query.
        closeSearch.setOnClickListener {
            mapSearch.setText("")
            poiIndex = 10
            if (AppUtilsLy.getPoiSearch().isNotEmpty()) {
                reMapSearchHistory.visibility = View.VISIBLE
                poiSearchAdapter!!.setDatas(AppUtilsLy.getPoiSearch())
            } else {
                reMapSearchHistory.visibility = View.GONE
            }
            tvMapSearchEmpty!!.visibility = View.GONE
            closeSearch.visibility = View.GONE
            linPoiLocation.visibility = View.VISIBLE
        }

        // An empty query only shows a toast. Otherwise the search runs with page size 20 behind a
        // loading dialog, and the term is saved to history without coordinates.
        tvSearch.setOnClickListener {
            ViseLog.e("搜索")
            if (TextUtils.isEmpty(mapSearch.text)) {
                ToastUtils.show("搜索内容不能为空！")
            } else {
                poiSearchAdapter!!.setSearchContent(mapSearch.text.toString())
                poiSearchAdapter!!.isSearch(true)
                HideUtil.hideSoftKeyboard(this, mapSearch)
                reMapSearchHistory.visibility = View.GONE
                linPoiLocation.visibility = View.GONE
                poiIndex = 20
                AppLoadingDialog.getInstance().show(this)
                val myPoiInfo = MyPoiInfo()
                myPoiInfo.setName(mapSearch.text.toString())
                myPoiInfo.setLat(null)
                myPoiInfo.setLng(null)
                AppUtilsLy.savePoiSearch(myPoiInfo)
                poiSearch(mapSearch.text.toString())
            }
        }

        // The sheet opens expanded and sits at the bottom at full height. Its width is the screen
        // width minus 18 dp; on a 1080 px screen at density 3 that is 1080 - 54 = 1026 px.
        val mapSearchListHeader = mapSearchDialog!!.behavior
        mapSearchListHeader.state = BottomSheetBehavior.STATE_EXPANDED
        val window = mapSearchDialog!!.window
        val lp = window!!.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = AutoSizeConfig.getInstance().screenWidth - AutoSizeUtils.dp2px(this, 18f)
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
        mapSearchDialog!!.setContentView(mapSearchView!!)
        mapSearchDialog!!.show()
        // Dismissing resets the page size, the visibility of each block, the list and the input.
        // It also destroys the PoiSearch and sets it to null, so poiSearch may only be called
        // while the dialog is open.
        mapSearchDialog!!.setOnDismissListener {
            poiIndex = 10
            reMapSearchHistory.visibility = View.VISIBLE
            linPoiLocation.visibility = View.VISIBLE
            closeSearch.visibility = View.GONE
            poiSearchAdapter!!.setDatas(ArrayList())
            mapSearch.setText("")
            if (null != mPoiSearch) {
                mPoiSearch!!.destroy()
                mPoiSearch = null
                poiKey = ""
            }
        }
    }

    /**
     * Searches in the city of the last fix, with the character "市" removed from its name. Without
     * a fix, a fixed default city name is used. The search always requests page 0 with poiIndex
     * results. cityLimit(false) lets results from outside that city through.
     */
    private fun poiSearch(key: String) {
        poiKey = key
        mPoiSearch!!.searchInCity(
            PoiCitySearchOption()
                .city(
                    if (null != bdLocation) {
                        bdLocation!!.city.replace("市", "")
                    } else {
                        "北京"
                    }
                )
                .keyword(key).pageNum(0).cityLimit(false).pageCapacity(poiIndex)
        )
    }
    //////////////////////////////E 搜索E//////////////////////////
    //////////////////////////////S 共享地址S//////////////////////////
    private fun mapHotDialog() {
        // Opens the city picker. The chosen city comes back through getSelectCity.
        getSelectCity.launch(Intent(this, CityActivity::class.java))
    }

    /**
     * The picked city's coordinates are converted to Double, and the map re-centres on them
     * through the same path as the other pickers.
     */
    private fun fromPickerData(cityNamePick: City) {
        ViseLog.e("手动选择城市$cityNamePick")
        refLocationData(
            cityNamePick.name, cityNamePick.lat.toDouble(),
            cityNamePick.lng.toDouble()
        )
    }

    /**
     * Local copy of the hot-city list. The observer in initView replaces it each time the
     * ViewModel publishes.
     */
    private val mapHotCitys: ArrayList<MapHotCityRsp.ContentDTO.MapHotCitys> = arrayListOf()

    /**
     * Loads the hot-city list once, in init, using the app's launch helper. The request body is a
     * fixed JSON object. Received cities are appended to the list already held in the LiveData.
     */
    class MapFragmentViewModel : ViewModel() {
        val mapHotCitys: MutableLiveData<MutableList<MapHotCityRsp.ContentDTO.MapHotCitys>> =
            MutableLiveData(arrayListOf())

        init {
            loadData()
        }

        fun loadData() {
            launch({
                RetrofitManager.appDefault?.getHotCity(
                    "{\"sourceType\": \"3\"}".toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )?.content?.mapHotCity?.let {
                    mapHotCitys.value!!.addAll(it)
                }
                // Changing the list in place does not notify observers. Assigning the same list
                // back to value makes LiveData dispatch it, and this happens even when the request
                // returned nothing.
                mapHotCitys.value = mapHotCitys.value
            })
        }
    }

    /**
     * Inflates one chip per hot city into the wrapping layout, removing old chips first so
     * reopening does not duplicate them. A tap re-centres on that city and closes the dialog, but
     * only when both coordinates are present; otherwise the tap does nothing.
     */
    private fun scrollViewLayout(
        warpView: WarpLinearLayout,
        labs: List<MapHotCityRsp.ContentDTO.MapHotCitys>, mapHotDialog: Dialog
    ) {
        warpView.removeAllViews()
        val mInflater = LayoutInflater.from(this)
        for ((i, lab) in labs.withIndex()) {
            val view: View = mInflater.inflate(R.layout.item_map_hot, warpView, false)
            val labsView: TextView =
                view.findViewById(R.id.tv_hot_labs)
            labsView.text = lab.name
            labsView.setOnClickListener {
                if (reRouteGuide.visibility != View.VISIBLE) {
                    recommendScenicId = null
                }
                //地图定位到接口中获取的定位点。
                if (labs[i].lat != null && labs[i].lng != null) {
                    refLocationData(
                        labs[i].name!!, labs[i].lat!!,
                        labs[i].lng!!
                    )
                    mapHotDialog.dismiss()
                }
            }
            warpView.addView(view)
        }
    }

    /**
     * The common re-centre step. It records the centre as text and as myLatLng, animates the
     * camera there, and arms isBondsShow so the next result fits the camera. It then moves the
     * centre marker and asks the presenter for spots near lat,lng. The result arrives in
     * getNearScenicListToMapSuccess. recommendScenicId is left alone; callers decide whether to
     * clear it.
     */
    private fun refLocationData(locationName: String, lat: Double, lng: Double) {
        //以选中坐标为中心，调用接口获取附近景点
        lastSearchLatLnt = "$lat,$lng"
        setLocationData(locationName)
        myLatLng = LatLng(lat, lng)
        mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newLatLng(myLatLng))
        isBondsShow = true
        drawMyLocationCenterMarker(myLatLng!!)
        NearScenicListToMapPresenter.getPresenter(this, this)!!
            .getNearScenicListToMap(this, lat.toString(), lng.toString())
    }

    /**
     * Converts the top-right and bottom-left screen corners to coordinates, builds bounds from
     * them, and counts how many points in allLatLngs fall inside. For example, with 30 spots of
     * which 12 are on screen, it returns 12. It needs a laid-out map with a projection, because
     * both conversions are force-unwrapped.
     */
    internal fun checkBonds(): Int {
        val southwest: LatLng =
            mBaiduMap?.projection?.fromScreenLocation(Point(walkmanHomeMap.width, 0))!!
        val northeast: LatLng =
            mBaiduMap?.projection?.fromScreenLocation(Point(0, walkmanHomeMap.height))!!
        val bounds = LatLngBounds.Builder().include(northeast).include(southwest).build()
        var a = 0
        for (i in allLatLngs.indices) {
            if (bounds.contains(allLatLngs[i])) {
                a++
            }
        }
        return a
    }
    //////////////////////////////E 共享地址E//////////////////////////
    //////////////////////////////S 其他业务逻辑S//////////////////////////

    override fun onPause() {
        super.onPause()
        // MapView needs pause forwarded to it, just as resume is forwarded in onResume.
        walkmanHomeMap.onPause()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the key-down of the back key is handled. It sets the same flag as the on-screen
        // back button and returns true, so default back handling does not run as well.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            LoadingApp.setAddRecommendSongToPlayList(true)
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Cleanup: the location fix is dropped, the map's overlays and location layer are cleared, the
     * MapView is destroyed, and the heading sensor is unregistered, since nothing earlier stops
     * it.
     */
    override fun onDestroy() {
        super.onDestroy()
        bdLocation = null
        mBaiduMap?.clear()
        mBaiduMap?.isMyLocationEnabled = false
        walkmanHomeMap.onDestroy()
        if (mSensorManager != null) {
            mSensorManager!!.unregisterListener(mySensorEventListener)
        }
    }

    /**
     * Same steps as refLocationData, plus it clears the highlight unless the detail panel is
     * showing. onMapLoaded uses it when no spot to open was passed in.
     */
    private fun updataMapData(locationName: String, lat: Double, lng: Double) {
        setLocationData(locationName)
        mapLoaderSuccess = true
        lastSearchLatLnt = "$lat,$lng"
        myLatLng = LatLng(lat, lng)
        mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newLatLng(myLatLng))
        isBondsShow = true
        if (reRouteGuide.visibility != View.VISIBLE) {
            recommendScenicId = null
        }
        drawMyLocationCenterMarker(myLatLng!!)
        NearScenicListToMapPresenter.getPresenter(this, this)!!
            .getNearScenicListToMap(this, lat.toString(), lng.toString())
    }

    /**
     * Runs once the map is ready, and only then are the first centre and the nearby request
     * issued. The centre's name is the scenic name when one was passed, else the location name.
     * Any fix that arrived earlier is drawn here with the last heading. The listeners that need a
     * loaded map are attached at the end.
     */
    override fun onMapLoaded() {
        mBaiduMap?.mapType = BaiduMap.MAP_TYPE_NORMAL
        if (!TextUtils.isEmpty(recommendGoScenicId)) {
            recommendCheck(
                recommendScenicName ?: recommendLocationName,
                recommendLat,
                recommendLng,
                recommendGoScenicId!!
            )
        } else {
            updataMapData(recommendScenicName ?: recommendLocationName, recommendLat, recommendLng)
        }

        mapInit = true
        ViseLog.e("地图初始化完成")
        if (bdLocation != null) {
            val locData: MyLocationData =
                MyLocationData.Builder()
                    .accuracy(5f)
                    .direction(lastX)
                    .latitude(bdLocation!!.latitude)
                    .longitude(bdLocation!!.longitude)
                    .build()
            mBaiduMap?.setMyLocationData(locData)
        }

        // Replaces the click listener set in initMapFragment. From now on, tapping empty map
        // closes the detail panel when it is open.
        mBaiduMap?.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
            override fun onMapClick(latLng: LatLng?) {
                if (reRouteGuide.visibility == View.VISIBLE) {
                    closeRouteView()
                }
            }

            override fun onMapPoiClick(mapPoi: MapPoi?) {

            }
        })
        // Cleared at the start of each camera movement and set by any intermediate change. The
        // finish callback therefore acts only when the camera actually moved during that gesture
        // or animation.
        var isChange = false
        mBaiduMap!!.setOnMapStatusChangeListener(object : BaiduMap.OnMapStatusChangeListener {
            override fun onMapStatusChangeStart(mapStatus: MapStatus) {
                isChange = false
            }

            override fun onMapStatusChangeStart(mapStatus: MapStatus, reason: Int) {
                isChange = false
            }

            override fun onMapStatusChange(mapStatus: MapStatus) {
                isChange = true
            }

            override fun onMapStatusChangeFinish(mapStatus: MapStatus) {
                // The prompt is reconsidered only if the map has bounds, the user has not
                // dismissed it, the camera moved, the map has loaded, and setBounds has run at
                // least once.
                if (mapStatus.bound != null && !clickAdjust && isChange && mapInit && bondsLast) {
                    // 视野内的景点数量决定是否显示微调入口
                    val count = checkBonds()
                    // The prompt shows only when at least 5 spots are on screen but not all of
                    // them. With 30 results, 12 visible shows it, while 4 or 30 visible hides it.
                    if (count < 5 || count == mapGuideScenicHot.size) {
                        reMapAdjust.visibility = View.GONE
                    } else {
                        reMapAdjust.visibility = View.VISIBLE
                    }
                }
            }
        })


    }

    /**
     * The last fix received over EventBus. It is null until the first code-51 message and set back
     * to null in onDestroy.
     */
    private var bdLocation: BDLocation? = null

    //点击开关
    internal var bondsLast = false

    /**
     * Last azimuth in degrees from the rotation sensor, used as the location arrow's direction.
     */
    private var lastX: Float = 0.0f
    internal var centerLatLng: LatLng? = null
    internal var mapZoom: Float = 0f
    internal var homeMapMarkerView: HomeMapMarkerView? = null
    internal var lastLatLng: LatLng? = null
    private var destMarkerView: MapDestMarkerView? = null

    /**
     * The current map centre. setBounds returns to it when isShowScenceCenter is set.
     */
    internal var myLatLng: LatLng? = null

    /**
     * Armed by each re-centre and consumed by the next successful response, so only the first
     * result after a move refits the camera.
     */
    private var isBondsShow = true
    /**
     * Holds every spot's position for the visibility count in checkBonds, while mLatLngs keeps
     * only the first 20 for fitting the camera.
     */
    private val allLatLngs: ArrayList<LatLng> = ArrayList()
    /**
     * Spots keyed by scenicId. Each marker's title also holds the scenicId, so onMarkerClick and
     * closeRouteView find a spot through this map.
     */
    private val scenicMap: HashMap<String, NearScenicListToMapRsp.Content.MapGuideScenic> =
        hashMapOf()
    /**
     * All spots of the last response, in response order. The bottom sheet shows this list.
     */
    private val mapGuideScenicHot: ArrayList<MapGuideScenic> = ArrayList()
    private var mapGuideScenics: ArrayList<NearScenicListToMapRsp.Content.MapGuideScenic> =
        ArrayList()
    private var mapGuideScenicFragment: MapGuideScenicFragment? = null

    /**
     * Empty handlers required by the interface. After the map loads, map taps go to the listener
     * installed in onMapLoaded instead.
     */
    override fun onMapClick(latLng: LatLng) {}
    override fun onMapPoiClick(mapPoi: MapPoi) {}
    fun getBondsLast(): Boolean {
        return bondsLast
    }

    fun setBondsLast(bondsLast: Boolean) {
        this.bondsLast = bondsLast
    }

    internal val reRouteGuide: RelativeLayout by lazy { findViewById(R.id.re_route_guide) }
    private val mapScenicLock: RelativeLayout by lazy { findViewById(R.id.map_scenic_lock) }
    private val reAvg: RelativeLayout by lazy { findViewById(R.id.re_avg2) }
    private val scenicImg: ImageView by lazy { findViewById(R.id.scenic_img) }
    private val scenicName: TextView by lazy { findViewById(R.id.scenic_name) }
    private val tvEvaluationText: ImageView by lazy { findViewById(R.id.tv_evaluation_text2) }
    private val tvEvaluationNum: TextView by lazy { findViewById(R.id.tv_evaluation_num2) }
    private val scenicJl: TextView by lazy { findViewById(R.id.scenic_jl) }
    private val scenicBusinessHours: TextView by lazy { findViewById(R.id.scenic_business_hours) }
    /**
     * Reads the scenicId from the marker's title, restores any previously highlighted marker, and
     * then highlights this one. The detail panel gets the name, the image and, only when location
     * is usable and a fix exists, the straight-line distance from the user. The distance reads in
     * metres below 1000 and in kilometres to two decimals above: 850.4 becomes "850米" and 1500
     * becomes "1.50公里". The method returns true even when no spot matches, so the click is always
     * consumed.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        val scenic = scenicMap[marker!!.title]
        scenicData = scenic
        if (scenic != null) {
            // Once the user picks a marker, the distance passed in by the caller is dropped from
            // later spot icons.
            homeMapMarkerView!!.setDistanceStr("")
            recommendScenicId?.let { scenicId ->
                val mapGuideScenic = scenicMap[scenicId]
                mapGuideScenic?.let {
                    recommendScenicId = null
                    updataMarkerData(mapGuideScenic)
                }
            }
            // The new id is stored before updataMarkerData runs, so the redraw compares against
            // this spot and gives it the selected icon and zIndex 555.
            lifecycleScope.launch {
                recommendScenicId = scenic.scenicId
                updataMarkerData(scenic)
            }
            scenicJl.setVisible(penmType == -1)
            if (penmType == -1) {
                bdLocation?.let {
                    val cenpt: LatLng =
                        LatLng(
                            it.latitude,
                            it.longitude
                        )
                    val distance = DistanceUtil.getDistance(
                        cenpt,
                        LatLng(
                            scenic.lat!!.toDouble(),
                            scenic.lng!!.toDouble()
                        )
                    )
                    var toNum = ""
                    toNum = if (distance >= 1000) {
                        decimalFormat.format(distance / 1000) + "公里"
                    } else {
                        distance.toInt().toString() + "米"
                    }
                    scenicJl.text = "距您直线" + toNum
                }
            }
            // The business-hours line is always set to empty text.
            scenicBusinessHours.text =
                ""

            Glide.with(this)
                .load("" + scenic.imgUrl)
                .into(scenicImg)

            scenicName.text = scenic.scenicName
            openRouteView()
        }
        return true
    }

    /**
     * Fits the camera to the first 20 spots with no padding and marks bondsLast. If
     * isShowScenceCenter was set, the flag is cleared, the method waits 500 ms, and then the
     * camera pans back to myLatLng. The pan keeps the zoom from the fit, so the user stays centred
     * with the spots around them.
     */
    private suspend fun setBounds() {
        ViseLog.e("显示最佳显示范围" + mLatLngs.size)
        bondsLast = true
        val bounds = LatLngBounds.Builder()
            .include(mLatLngs).build()
        // 移动到指定区域
        mBaiduMap?.animateMapStatus(
            MapStatusUpdateFactory.newLatLngZoom(
                bounds,
                0, 0, 0, 0
            )
        )
        if (!isShowScenceCenter) {
            return
        }
        isShowScenceCenter = false
        delay(500)
        mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newLatLng(myLatLng))
    }

    /**
     * Widens a pair of bounds in screen space. The southwest point moves 20 dp left and 84 dp up,
     * and the northeast point moves 110 dp right and 84 dp up; at density 3 those are 60, 252 and
     * 330 px. The shifted points are converted back to coordinates and returned as new bounds.
     */
    private fun getNS2(southwest: LatLng, northeast: LatLng): LatLngBounds {
        val southPoint: Point? = mBaiduMap?.projection?.toScreenLocation(southwest)
        var southLatlng = mBaiduMap?.projection?.fromScreenLocation(
            Point(
                southPoint!!.x -
                        AutoSizeUtils.dp2px(this, 20f),
                southPoint.y - AutoSizeUtils.dp2px(this, 84f)
            )
        )

        val northPoint: Point? = mBaiduMap?.projection?.toScreenLocation(northeast)
        var northLatlng = mBaiduMap?.projection?.fromScreenLocation(
            Point(
                northPoint!!.x +
                        AutoSizeUtils.dp2px(this, 110f),
                northPoint.y - AutoSizeUtils.dp2px(this, 84f)
            )
        )

        return LatLngBounds.Builder()
            .include(northLatlng).include(southLatlng).build()
    }

    /**
     * The single centre marker. It is created on the first draw and then moved and redrawn, never
     * added again.
     */
    private var myLocationCenterMarker: Marker? = null
    /**
     * One marker per spot, in response order. The list version of updataMarkerData relies on index
     * i here matching index i of the latest response.
     */
    internal var mapMarkers: ArrayList<Marker> = ArrayList()
    /**
     * Two decimal places for kilometre distances, for example 1.5 becomes "1.50".
     */
    private val decimalFormat: DecimalFormat = DecimalFormat("#.00")
    private val mLatLngs: ArrayList<LatLng> = ArrayList()
    /**
     * The spot currently shown in the detail panel. The route and navigation clicks read it.
     */
    private var scenicData: NearScenicListToMapRsp.Content.MapGuideScenic? = null
    /**
     * Draws the centre marker at zIndex 1000, above every spot marker (90 or 555). It is anchored
     * at the bottom centre and cannot be clicked. The label is empty whenever a spot to open was
     * passed in; otherwise it shows toDistance.
     */
    private fun drawMyLocationCenterMarker(latLng: LatLng) {
        var toDistance2 =
            if (!TextUtils.isEmpty(recommendGoScenicId)) "" else toDistance
        if (myLocationCenterMarker == null) {
            val option: MarkerOptions = MarkerOptions()
                .position(latLng)
                .icon(destMarkerView!!.makeIcon(toDistance2)).flat(false).anchor(0.5f, 1f).zIndex(1000)
                .clickable(false).draggable(false)
            myLocationCenterMarker = mBaiduMap?.addOverlay(option) as Marker
        } else {
            toDistance2 =
                if (!TextUtils.isEmpty(recommendGoScenicId)) "" else toDistance
            myLocationCenterMarker?.setIcon(destMarkerView!!.makeIcon(toDistance2))
            myLocationCenterMarker?.setPosition(latLng)
        }
    }

    /**
     * Responses without success or content are ignored, and all cached state stays unchanged. A
     * usable response empties every cache, refills the caches from the spot list, then creates or
     * reuses markers. It fits the camera only when a re-centre armed isBondsShow.
     */
    override fun getNearScenicListToMapSuccess(dataRsp: NearScenicListToMapRsp) {
        if (dataRsp.success && null != dataRsp.content) {
            this.mLatLngs.clear()
            this.allLatLngs.clear()
            this.scenicMap.clear()
            this.mapGuideScenicHot.clear()
            this.mapGuideScenics.clear()
            if (null != dataRsp.content!!.mapGuideScenic) {
                // The list for the bottom sheet is copied before the sort call, so it keeps the
                // order the response sent.
                this.mapGuideScenicHot.addAll(dataRsp.content!!.mapGuideScenic!!)
                //排序
                dataRsp.content!!.mapGuideScenic!!.sortWith(Comparator { o2, o3 -> 0 })
                //全部存入map，前20个坐标用于显示范围
                var i = 0
                val s: Int = dataRsp.content!!.mapGuideScenic!!.size
                // Each spot goes into scenicMap and allLatLngs; only the first 20 go into
                // mLatLngs, and lastLatLng takes the last one. With 35 spots, mLatLngs holds 20
                // and allLatLngs 35. A duplicate scenicId replaces the earlier map entry.
                while (i < s) {
                    scenicMap[dataRsp.content!!.mapGuideScenic!![i].scenicId!!] =
                        dataRsp.content!!.mapGuideScenic!![i]
                    val latLng = LatLng(
                        dataRsp.content!!.mapGuideScenic!![i].lat!!.toDouble(),
                        dataRsp.content!!.mapGuideScenic!![i].lng!!.toDouble()
                    )
                    if (i == dataRsp.content!!.mapGuideScenic!!.size - 1) {
                        lastLatLng = latLng
                    }
                    if (mLatLngs.size < 20) {
                        mLatLngs.add(latLng)
                    }
                    allLatLngs.add(latLng)
                    i++
                }
                // mapMarkers is cleared only when the number of points changes. Then one overlay
                // per scenic point is added below, and otherwise the existing markers are
                // repointed by position through updataMarkerData.
                mapGuideScenics.addAll(dataRsp.content!!.mapGuideScenic!!)
                if (mapMarkers.size != dataRsp.content!!.mapGuideScenic!!.size) {
                    mapMarkers.forEach { it.remove() }
                    mapMarkers.clear()
                }
                //点数变化时重新添加覆盖物，否则复用已有覆盖物
                if (mapMarkers.isEmpty()) {
                    val size: Int = dataRsp.content!!.mapGuideScenic!!.size
                    for (index in 0 until size) {
                        val latLng = LatLng(
                            dataRsp.content!!.mapGuideScenic!![index].lat!!.toDouble(),
                            dataRsp.content!!.mapGuideScenic!![index].lng!!.toDouble()
                        )
                        // zIndex 555 keeps the highlighted spot above the plain ones at 90 and
                        // below the centre marker at 1000.
                        val zIndex: Int =
                            if (null != recommendScenicId && dataRsp.content!!.mapGuideScenic!![index].scenicId == recommendScenicId) {
                                555
                            } else {
                                90
                            }
                        // The icon is anchored at 20% of its width along the bottom edge, so the
                        // marker's foot sits on the spot's coordinate.
                        val option: MarkerOptions = MarkerOptions()
                            .position(latLng)
                            .icon(
                                homeMapMarkerView!!.makeIcon(
                                    dataRsp.content!!.mapGuideScenic!![index],
                                    null, this, recommendScenicId
                                )
                            )
                            .flat(false).anchor(0.2f, 1f).title(dataRsp.content!!.mapGuideScenic!![index].scenicName).zIndex(
                                zIndex
                            )
                            .clickable(true).draggable(false)
                        // The options set the title to the scenic name. Here the title is
                        // overwritten with the scenicId, because onMarkerClick and
                        // updataMarkerData look spots up by that id.
                        val mapMarker = mBaiduMap?.addOverlay(option) as Marker
                        mapMarker.title = dataRsp.content!!.mapGuideScenic!![index].scenicId
                        mapMarkers.add(mapMarker)
                        //预加载景点图片
                        if (dataRsp.content!!.mapGuideScenic!![index].imgUrl != null) {
                            lifecycleScope.launch {
                                Glide.with(this@MapGuideActivity).load(
                                    AppUtilsLy.checkImgBaseRrl(
                                        dataRsp.content!!.mapGuideScenic!![index].imgUrl!!
                                    )
                                ).diskCacheStrategy(DiskCacheStrategy.ALL).into(
                                    object : CustomTarget<Drawable>() {
                                        override fun onResourceReady(
                                            resource: Drawable,
                                            transition: Transition<in Drawable>?
                                        ) {

                                        }

                                        override fun onLoadCleared(placeholder: Drawable?) {

                                        }

                                    })
                            }

                        }
                    }
                    //选中推荐景点
                    val recommendScenicId = this.recommendScenicId
                    // The recommended scenic is selected and its detail panel opened only when
                    // markers are created.
                    if (recommendScenicId != null) {
                        // With no fix of its own yet, the distance falls back to the location kept
                        // by LoadingApp.
                        val mapGuideScenic = scenicMap[recommendScenicId]
                        scenicData = mapGuideScenic
                        if (mapGuideScenic != null) {
                            scenicJl.setVisible(penmType == -1)
                            var bdLocation2 = if (bdLocation == null) {
                                LoadingApp.getBdLocation()
                            } else {
                                bdLocation
                            }
                            if (penmType == -1) {
                                bdLocation2?.let {
                                    val cenpt: LatLng =
                                        LatLng(
                                            it.latitude,
                                            it.longitude
                                        )
                                    val distance = DistanceUtil.getDistance(
                                        cenpt,
                                        LatLng(
                                            mapGuideScenic.lat!!.toDouble(),
                                            mapGuideScenic.lng!!.toDouble()
                                        )
                                    )
                                    var toNum = ""
                                    toNum = if (distance >= 1000) {
                                        decimalFormat.format(distance / 1000) + "公里"
                                    } else {
                                        distance.toInt().toString() + "米"
                                    }
                                    scenicJl.text = "距您直线" + toNum
                                }
                            }
                            scenicBusinessHours.text =
                                ""
                            Glide.with(this)
                                .load("" + mapGuideScenic.imgUrl)
                                .into(scenicImg)
                            scenicName.text = mapGuideScenic.scenicName
                            openRouteView()
                        }
                    }
                } else {
                    // When the marker count has not changed, the existing markers are moved and
                    // redrawn in order, with the highlight recomputed, but the detail panel is not
                    // opened.
                    updataMarkerData(dataRsp.content!!.mapGuideScenic!!)
                }
                // The flag is cleared before the coroutine starts, so a second response arriving
                // before another re-centre leaves the camera alone.
                if (isBondsShow) {
                    isBondsShow = false
                    lifecycleScope.launch {
                        setBounds()
                    }
                }
            }
        }
    }

    /**
     * Finds the markers whose title is this spot's id. It redraws the icon of the first match,
     * with the highlight decided by recommendScenicId, and sets the zIndex of every match to 555
     * or 90. At least one marker must carry that id, because the first match is read without a
     * check.
     */
    private fun updataMarkerData(mapGuideScenic: MapGuideScenic) {
        var mList: List<Marker> = mapMarkers.filter { it.title == mapGuideScenic.scenicId }
        mList[0].setIcon(
            homeMapMarkerView!!.makeIcon(
                mapGuideScenic, null,
                this, recommendScenicId
            )
        )
        lifecycleScope.launch {
            for (marker in mList) {
                marker.zIndex =
                    if (null != recommendScenicId && mapGuideScenic.scenicId == recommendScenicId) 555 else 90
            }
        }

    }

    /**
     * Moves marker i to spot i and gives it that spot's id and icon. The list must not be longer
     * than mapMarkers; the success path calls this only when the two sizes are equal.
     */
    private fun updataMarkerData(mapGuideScenic: List<MapGuideScenic>) {
        for (item in mapGuideScenic.indices) {
            val latLng = LatLng(
                mapGuideScenic[item].lat!!.toDouble(),
                mapGuideScenic[item].lng!!.toDouble()
            )
            mapMarkers[item].position = latLng
            mapMarkers[item].title = mapGuideScenic[item].scenicId
            mapMarkers[item].setIcon(
                homeMapMarkerView!!.makeIcon(
                    mapGuideScenic[item], null,
                    this, recommendScenicId
                )
            )
            lifecycleScope.launch {
                mapMarkers[item].zIndex =
                    if (null != recommendScenicId && mapGuideScenic[item].scenicId == recommendScenicId) 555 else 90
            }
        }
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_map
    }

    override fun isShowFloat(): Boolean {
        return true
    }

    override fun initBundleData(bundle: Bundle?) {

    }

    /**
     * Returning true opts this screen into EventBus binding, which myEventBusMessage needs in
     * order to receive location events.
     */
    override fun isBindEventBus(): Boolean {
        return true
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }


    //////////////////////////////E 其他业务逻辑E//////////////////////////
}
