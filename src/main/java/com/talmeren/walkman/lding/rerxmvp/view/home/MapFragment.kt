/*
 * Shows a Baidu map of scenic spots around a chosen centre: the user's own fix, a fixed fallback,
 * a searched place, a hot city or a recommended spot. The map follows location events and the
 * orientation sensor. Location fixes arrive through EventBus into bdLocation. Each path that picks
 * a centre (updataMapData, initLocationData, refLocationData) moves the camera, draws the centre
 * marker and asks NearScenicListToMapPresenter for nearby spots. getNearScenicListToMapSuccess
 * then rebuilds or reuses the markers and may fit the camera to them. The flags isShow,
 * mapLoaderSuccess and isRecommendCome decide whether a new fix may move the map, and onMapLoaded
 * sets mapInit, which recommendCheck waits for.
 */
package com.talmeren.walkman.lding.rerxmvp.view.home

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ZoomControls
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.location.BDLocation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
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
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.config.event.EventMessageLocation
import com.talmeren.walkman.lding.entity.MapHotCityRsp
import com.talmeren.walkman.lding.entity.MyPoiInfo
import com.talmeren.walkman.lding.entity.NearScenicListToMapRsp
import com.talmeren.walkman.lding.rerxmvp.adapter.MapScenicAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.PoiSearchAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseFragment
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.NearScenicListToMapPresenter
import com.talmeren.walkman.lding.ui.utils.HomeMapMarkerView
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.BDLocationUtils
import com.talmeren.walkman.lding.utils.HideUtil
import com.talmeren.walkman.lding.utils.Permissionly
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.WarpLinearLayout
import com.talmeren.walkman.lding.widget.dialog.DialogAutoLocation
import com.talmeren.walkman.lding.widget.dialog.DialogAutoLocationService
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.vise.log.ViseLog
import com.meltavio.gui.pullrecyclerview.PullRecyclerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

class MapFragment : BaseFragment(), BaiduMap.OnMapLoadedCallback, BaiduMap.OnMapClickListener,
    BaiduMap.OnMarkerClickListener, VMContract.NearScenicListToMapView {
    /**
     * Banner that offers to fit the camera to the nearby spots; the map status listener shows or
     * hides it, and tv_map_adjust and adjust_close hide it.
     */
    val re_map_adjust by lazy { requireView().findViewById<RelativeLayout>(R.id.re_map_adjust) }
    /**
     * Banner shown by checkPenmLocatService when the location permission or the location service
     * is missing; initLocationData hides it again after 5 seconds.
     */
    val re_map_location_service by lazy { requireView().findViewById<RelativeLayout>(R.id.re_map_location_service) }
    private val re_walkman_map_search by lazy { requireView().findViewById<RelativeLayout>(R.id.re_walkman_map_search) }
    private val tv_map_adjust by lazy { requireView().findViewById<TextView>(R.id.tv_map_adjust) }
    private val tv_location_msg by lazy { requireView().findViewById<TextView>(R.id.tv_location_msg) }
    private val tv_map_location by lazy { requireView().findViewById<TextView>(R.id.tv_map_location) }
    private val tv_map_open_location by lazy { requireView().findViewById<TextView>(R.id.tv_map_open_location) }
    private val walkman_map_hot by lazy { requireView().findViewById<LinearLayout>(R.id.walkman_map_hot) }
    private val map_scenic by lazy { requireView().findViewById<RelativeLayout>(R.id.map_scenic) }
    private val map_location by lazy { requireView().findViewById<ImageView>(R.id.map_location) }
    private val adjust_close by lazy { requireView().findViewById<ImageView>(R.id.adjust_close) }
    /**
     * All of these views are found lazily through requireView(), so the first access must happen
     * while the fragment has a view; after that the lazy value keeps the found instance.
     */
    private val walkman_home_map by lazy { requireView().findViewById<MapView>(R.id.walkman_home_map) }
    /**
     * Last fix delivered by event code 51; it stays null until the first such event, so paths that
     * run without a fix check it or use a fallback.
     */
    private var bdLocation: BDLocation? = null
    /**
     * Set to true in onMapLoaded; recommendCheck polls it before it moves the camera.
     */
    private var mapInit = false
    private val mapHotCitys = ArrayList<MapHotCityRsp.ContentDTO.MapHotCitys>()
    private var mBaiduMap: BaiduMap? = null
    private var mPoiSearch: PoiSearch? = null
    private var mUiSettingsBaidu: UiSettings? = null
    private var mSensorManager: SensorManager? = null
    /**
     * Last orientation reading in degrees (0 to 360), used as the direction of every
     * MyLocationData pushed to the map.
     */
    private var lastX = 0f
    /**
     * True only while the fragment is not hidden, and only onHiddenChanged sets it, so it starts
     * false; while it is false, fixes are stored but do not move the map.
     */
    private var isShow = false
    private var mapHotView: View? = null
    private var mapHotDialog: Dialog? = null
    private var mapSearchView: View? = null
    private var mapSearchDialog: BottomSheetDialog? = null
    private var perimeterScenicView: View? = null
    private var perimeterScenicDialog: Dialog? = null
    private var poiSearchAdapter: PoiSearchAdapter? = null
    /**
     * Location state from the last check: -1 when all is fine, 0 when the permission is missing, 1
     * when the location service is off; openLocationService and the search dialog branch on it.
     */
    private var penmType = -1
    /**
     * Set by recommendCheck so that the next onHiddenChanged(false) keeps mapLoaderSuccess true
     * and the recommended spot is not replaced by the user's own fix; onHiddenChanged clears it
     * after one use.
     */
    private var isRecommendCome = false
    /**
     * Once true, a new fix only moves the location dot and no longer recentres the map, and
     * initLocationData skips the fallback; onHiddenChanged resets it on each showing unless a
     * recommendation came in.
     */
    private var mapLoaderSuccess = false
    /**
     * Id of the spot whose marker gets zIndex 555 and is passed to makeIcon; every other
     * centre-picking path sets it to null first.
     */
    var recommendScenicId: String? = null
    /**
     * Set when the user closes the adjust banner, so later gestures do not bring it back through
     * checkBonds; it is reset when the top edge of the view moves south of lastLatLng.
     */
    var clickAdjust = false
    private var mapScenicAdapter: MapScenicAdapter? = null
    private var mapSearchList: PullRecyclerView? = null
    private var tvMapSearchEmpty: TextView? = null
    private var recommendCheckJob: Job? = null
    /**
     * Zoom level last seen in onMapStatusChange; it is 0 until the map first changes status.
     */
    var mapZoom = 0f

    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_map
    }

    override fun getHttpData(context: Context?) {}

    /**
     * The marker view must exist before any scenic result arrives, because marker creation calls
     * makeIcon on it with !!. The observer copies the hot-city list into the field that
     * mapHotDialog reads.
     */
    override fun initView() {
        homeMapMarkerView = HomeMapMarkerView(requireActivity())
        re_map_adjust.visibility = View.GONE
        initMapFragment()
        mapVm.mapHotCitys.observe(this) {
            mapHotCitys.clear()
            mapHotCitys.addAll(it)
        }
        tv_map_adjust.setOnClickListener(this)
        walkman_map_hot.setOnClickListener(this)
        re_walkman_map_search.setOnClickListener(this)
        map_scenic.setOnClickListener(this)
        map_location.setOnClickListener(this)
        adjust_close.setOnClickListener(this)
        tv_map_open_location.setOnClickListener(this)
    }

    override fun initBundleData(bundle: Bundle?) {}

    /**
     * Order matters: mBaiduMap and mUiSettingsBaidu must be set before customiconLocation and
     * updateGesture use them (customiconLocation dereferences the map with !!).
     */
    private fun initMapFragment() {
        mBaiduMap = walkman_home_map.map
        mUiSettingsBaidu = mBaiduMap?.uiSettings
        mBaiduMap?.isMyLocationEnabled = true
        customiconLocation()
        baiduSensor()
        updateGesture()
        mBaiduMap?.setOnMapLoadedCallback(this)
        mBaiduMap?.setOnMapClickListener(this)
        mBaiduMap?.setOnMarkerClickListener(this)
    }

    private fun customiconLocation() {
        // NORMAL mode does not move the camera with the fix. Direction is enabled, so the heading
        // from lastX is drawn, and both accuracy-circle colours are fully transparent, which hides
        // the circle.
        mBaiduMap!!.setMyLocationConfiguration(
            MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL,
                true,
                null,
                Color.parseColor("#00000000"),
                Color.parseColor("#00000000")
            )
        )
        // Returning true consumes taps on the my-location icon, so they have no further effect.
        mBaiduMap?.setOnMyLocationClickListener {
            return@setOnMyLocationClickListener true
        }
    }

    private fun updateGesture() {
        mUiSettingsBaidu?.isRotateGesturesEnabled = false
        mUiSettingsBaidu?.isOverlookingGesturesEnabled = false
        mUiSettingsBaidu?.isCompassEnabled = false
        walkman_home_map.setLogoPosition(LogoPosition.logoPostionleftBottom)
        // The second child of the MapView is hidden only when it is an ImageView or ZoomControls;
        // the type check leaves any other child there untouched.
        val childAt = walkman_home_map.getChildAt(1)
        if (childAt != null && (childAt is ImageView || childAt is ZoomControls)) {
            childAt.visibility = View.INVISIBLE
        }
        walkman_home_map.showScaleControl(false)
        walkman_home_map.showZoomControls(false)
    }

    /**
     * Listens to the orientation sensor at UI rate; onDestroy unregisters the same listener
     * object.
     */
    private fun baiduSensor() {
        mSensorManager = requireActivity().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        mSensorManager!!.registerListener(
            mySensorEventListener, mSensorManager!!.getDefaultSensor(Sensor.TYPE_ORIENTATION),
            SensorManager.SENSOR_DELAY_UI
        )
    }

    /**
     * Runs on the main thread because it touches the map. Only code 51 is handled, and events with
     * any other code are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventBusMessage(location: EventMessageLocation) {
        when (location.code) {
            51 -> {
                // The fix is stored even while the fragment is hidden, so onMapLoaded and the
                // map_location button can use it later.
                bdLocation = location.location
                if (isShow) {
                    val locData = MyLocationData.Builder().accuracy(5F)
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(lastX)
                        .latitude(bdLocation!!.latitude)
                        .longitude(bdLocation!!.longitude).build()
                    mBaiduMap?.setMyLocationData(locData)
                    // Only the first fix after each showing recentres the map and loads spots;
                    // updataMapData sets mapLoaderSuccess, so later fixes only move the dot.
                    if (!mapLoaderSuccess) {
                        updataMapData()
                    }
                }
            }
        }
    }

    private val mySensorEventListener = object : SensorEventListener {
        override fun onSensorChanged(p0: SensorEvent?) {
            if (p0!!.sensor.type == Sensor.TYPE_ORIENTATION) {
                //x: 0-360 传感器参数
                val x = p0.values[0]
                // lastX is updated after every reading, even when nothing is pushed. Example:
                // lastX 10.0 and x 10.8 push nothing but store 10.8; a reading of 12.0 then
                // pushes, because 1.2 is more than 1.
                if (abs(x - lastX) > 1.0) {
                    bdLocation?.let {
                        val locData =
                            MyLocationData.Builder().accuracy(5F)
                                // 此处设置开发者获取到的方向信息，顺时针0-360
                                .direction(x)
                                .latitude(it.latitude)
                                .longitude(it.longitude).build()
                        mBaiduMap?.setMyLocationData(locData)
                    }
                }
                lastX = x
            }
        }


        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

        }

    }

    private fun setLocationData(addrStr: String) {
        tv_map_location.text = addrStr
    }

    /**
     * Example: when recommendCheck ran while the fragment was hidden, showing it keeps
     * mapLoaderSuccess true and clears isRecommendCome, so the next fix does not pull the map back
     * to the user. When the fragment is hidden, LoadingApp.getBdLocation() is called.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        isShow = !hidden
        if (!hidden) {
            if (!isRecommendCome) {
                mapLoaderSuccess = false
            } else {
                mapLoaderSuccess = true
                isRecommendCome = false
            }
            checkPenmLocatService()
        } else {
            LoadingApp.getBdLocation()
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * The MapView must get the fragment's resume call. The location state is checked again only
     * while the fragment is shown, which also covers coming back from a settings screen.
     */
    override fun onResume() {
        super.onResume()
        walkman_home_map.onResume()
        if (isShow) checkPenmLocatService()
    }

    /**
     * The permission is checked before the service, and penmType is reset to -1 first, so a
     * problem that has since been fixed no longer shows. Only when both checks pass is a fix
     * requested, and that fix comes back as event code 51.
     */
    private fun checkPenmLocatService() {
        val checkOp = Permissionly.checkOp(
            requireActivity(),
            2,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        val locationEnabledService = Permissionly.isLocationEnabledService()
        penmType = -1
        if (!checkOp) {
            penmType = 0
            tv_location_msg.text = "无法定位, 请开启位置信息权限"
            re_map_location_service.visibility = View.VISIBLE
            initLocationData()
        } else if (!locationEnabledService) {
            penmType = 1
            tv_location_msg.text = "定位服务开启后, 可查看附近景点"
            re_map_location_service.visibility = View.VISIBLE
            initLocationData()
        } else {
            BDLocationUtils.get().requestLocation()
        }
    }

    /**
     * The banner is hidden after 5 s in lifecycleScope, so the delay ends with the lifecycle. The
     * fallback centre is loaded only while mapLoaderSuccess is false, which it sets at once, so it
     * runs at most once per showing.
     */
    private fun initLocationData() {
        lifecycleScope.launch {
            delay(5000)
            re_map_location_service.visibility = View.GONE
        }
        if (!mapLoaderSuccess) {
            setLocationData("北京")
            mapLoaderSuccess = true
            val locData = LatLng(39.915119, 116.403963)
            myLatLng = locData
            mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newLatLng(locData))
            isBondsShow = true
            // The fallback centre is not a recommendation, so the highlight id is cleared before
            // the spots are requested.
            recommendScenicId = null
            drawMyLocationCenterMarker(myLatLng!!)
            NearScenicListToMapPresenter.getPresenter(this, requireActivity())!!
                .getNearScenicListToMap(
                    requireActivity(), "39.915119", "116.403963"
                )
        }
    }

    /**
     * Dispatches clicks for the map-page buttons that initView registered.
     */
    override fun onWidgetClick(v: View?) {
        when (v?.id) {
            R.id.tv_map_open_location -> {
                re_map_location_service.visibility = View.GONE
                openLocationService()
            }
            R.id.adjust_close -> {
                clickAdjust = true
                re_map_adjust.visibility = View.GONE
            }
            // Clears the recommendation and fits the camera to the first ten spots held in
            // mLatLngs.
            R.id.tv_map_adjust -> {
                re_map_adjust.visibility = View.GONE
                recommendScenicId = null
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
            R.id.map_scenic -> {
                // The nearby list stays closed until a scenic result has filled mapGuideScenicHot.
                if (mapGuideScenicHot.isEmpty()) return
                perimeterScenicDialog()
            }
            // Checks the permission and the service again instead of reading penmType, so the
            // current state decides. On a problem it shows the matching dialog and stops;
            // otherwise it recentres on the last fix, and does nothing when there is none yet.
            R.id.map_location -> {
                val penmType1 = Permissionly.checkOp(
                    requireActivity(),
                    2,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                val locationEnabledService = Permissionly.isLocationEnabledService()
                if (!penmType1) {
                    val dialogAutoLocation = DialogAutoLocation.getInstance(requireActivity())
                    dialogAutoLocation?.show(
                        requireActivity().supportFragmentManager,
                        "DialogAutoLocation"
                    )
                    return
                } else if (!locationEnabledService) {
                    val newInstance =
                        DialogAutoLocationService.getInstance(requireActivity())
                    newInstance?.show(
                        requireActivity().supportFragmentManager,
                        "DialogAutoLocationService"
                    )
                    return
                }
                recommendScenicId = null
                bdLocation?.let {
                    refLocationData(
                        it.addrStr,
                        it.latitude,
                        it.longitude
                    )
                }
            }
        }
    }

    /**
     * The dialog and its view are created once and then reused; the adapter is filled from
     * mapGuideScenicHot on each opening and emptied by the dismiss listener. Window attributes are
     * set after show(), giving a bottom sheet 559 dp high that spans the width.
     */
    private fun perimeterScenicDialog() {
        if (perimeterScenicDialog == null) {
            perimeterScenicDialog =
                Dialog(requireActivity(), R.style.single_dialog)
            perimeterScenicView =
                LayoutInflater.from(requireActivity())
                    .inflate(R.layout.dialog_show_map_perimeter_scenic, null)
        }
        if (mapScenicAdapter == null) {
            mapScenicAdapter = MapScenicAdapter(requireActivity())
        }
        val map_scenic_list =
            perimeterScenicView!!.findViewById<RecyclerView>(R.id.map_scenic_list)
        map_scenic_list.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        map_scenic_list.adapter = mapScenicAdapter
        mapScenicAdapter!!.setDatas(mapGuideScenicHot)
        // Records "city_map" as the source, then opens navigation; scenicId, scenicName and
        // showType must be non-null or the !! throws.
        mapScenicAdapter!!.setOnItemClickListener { view, position, scenic ->
            LoadingApp.setBuriedPointSource("city_map")
            AppUtilsLy.goToTheNavigationPage(
                requireActivity(),
                scenic.scenicId!!,
                scenic.scenicName!!,
                scenic.showType!!
            )
            perimeterScenicDialog!!.dismiss()
        }
        perimeterScenicDialog!!.show()
        val window = perimeterScenicDialog!!.window
        val params = window!!.attributes
        params.gravity = Gravity.BOTTOM
        params.width =
            WindowManager.LayoutParams.MATCH_PARENT
        params.height =
            AutoSizeUtils.dp2px(requireActivity(), 559F)
        perimeterScenicDialog!!.window!!.attributes = params
        perimeterScenicDialog!!.window!!.setContentView(perimeterScenicView!!)
        perimeterScenicDialog!!.window!!.setWindowAnimations(R.style.BottomDialog)
        perimeterScenicDialog!!.setOnDismissListener {
            mapScenicAdapter!!.setDatas(ArrayList())
        }
    }

    /**
     * Entry point for showing a recommended spot. The flags are set first so that onHiddenChanged
     * and new fixes do not override it. If the map has not loaded, it polls 11 times (0..10) every
     * 500 ms, about 5.5 s; cancelling its own job makes the next delay throw
     * CancellationException, so refLocationData runs once. If the map is still not loaded after
     * the polling, nothing moves.
     */
    fun recommendCheck(locationName: String, lat: Double, lng: Double, scenicId: String) {
        mapLoaderSuccess = true
        isRecommendCome = true
        recommendScenicId = scenicId
        if (mapInit) {
            refLocationData(locationName, lat, lng)
        } else {
            // Poll until the map has finished loading, then move to the recommended location
            recommendCheckJob = lifecycleScope.launch {
                ViseLog.e("job1")
                for (i in 0..10) {
                    if (mapInit) {
                        ViseLog.e("job2")
                        refLocationData(locationName, lat, lng)
                        recommendCheckJob!!.cancel()
                    }
                    delay(500)
                }
            }
        }
    }

    /**
     * Page capacity for POI searches: 10 for typed and history searches, 20 for the search button,
     * and reset to 10 on most paths. poiKey holds the last keyword and is cleared on dismiss.
     */
    private var poiIndex = 10
    private var poiKey = ""
    /**
     * Every callback dismisses the loading dialog, because search paths may have shown it.
     */
    private var poiListener: OnGetPoiSearchResultListener =
        object : OnGetPoiSearchResultListener {
            override fun onGetPoiResult(poiResult: PoiResult?) {
                AppLoadingDialog.getInstance().dismiss()
                // A null, not-found or POI-less result clears the list and shows the empty text,
                // but only once the search dialog views exist.
                if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND || poiResult.allPoi == null) {
                    if (tvMapSearchEmpty != null) {
                        poiSearchAdapter!!.setDatas(ArrayList())
                        tvMapSearchEmpty!!.visibility = View.VISIBLE
                    }
                    return
                }
                // Reaching here relies on tvMapSearchEmpty being set; mapSearchDialog sets it
                // before any search can start.
                tvMapSearchEmpty!!.visibility = View.GONE
                ViseLog.e(poiResult.allPoi.size)
                val poirslist = ArrayList<MyPoiInfo>()
                for (i in poiResult.allPoi.indices) {
                    // POIs without a location are dropped, so the list can be shorter than allPoi.
                    // The kept items carry lat and lng, which the item click uses to tell results
                    // from history entries.
                    if (poiResult.allPoi[i].location != null) {
                        val poiInfo = MyPoiInfo()
                        poiInfo.name = poiResult.allPoi[i].name
                        poiInfo.lat = poiResult.allPoi[i].location.latitude
                        poiInfo.lng = poiResult.allPoi[i].location.longitude
                        poirslist.add(poiInfo)
                    }
                }
                if (poiSearchAdapter != null) {
                    poiSearchAdapter!!.setDatas(poirslist)
                }
            }

            override fun onGetPoiIndoorResult(poiIndoorResult: PoiIndoorResult) {
                AppLoadingDialog.getInstance().dismiss()
            }

            override fun onGetPoiDetailResult(poiDetailSearchResult: PoiDetailSearchResult) {
                AppLoadingDialog.getInstance().dismiss()
            }

            override fun onGetPoiDetailResult(poiDetailResult: PoiDetailResult) {}
        }

    /**
     * The dialog, its view and the list are built once. PoiSearch is created here when needed and
     * destroyed on dismiss, so each opening gets a new instance with poiListener registered.
     */
    private fun mapSearchDialog() {
        poiIndex = 10
        if (mPoiSearch == null) {
            mPoiSearch = PoiSearch.newInstance()
            mPoiSearch!!.setOnGetPoiSearchResultListener(poiListener)
        }
        if (poiSearchAdapter == null) {
            poiSearchAdapter = PoiSearchAdapter()
        }
        if (mapSearchDialog == null) {
            mapSearchDialog =
                BottomSheetDialog(
                    requireActivity(),
                    R.style.BottomSheetDialog
                )
            mapSearchView = requireActivity().layoutInflater.inflate(R.layout.dialog_map_search, null)
            mapSearchList =
                mapSearchView!!.findViewById(R.id.map_search_list)
            mapSearchList!!.layoutManager =
                LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
            mapSearchList!!.setIsLoadMoreEnabled(false)
            mapSearchList!!.setIsRefreshEnabled(false)
        }
        mapSearchList!!.adapter = poiSearchAdapter
        val text =
            mapSearchView!!.findViewById<EditText>(R.id.map_search)
        val tvMyLocation =
            mapSearchView!!.findViewById<TextView>(R.id.tv_my_location)
        val reMapSearchHistory =
            mapSearchView!!.findViewById<RelativeLayout>(R.id.re_map_search_history)
        val linPoiLocation =
            mapSearchView!!.findViewById<LinearLayout>(R.id.lin_poi_location)
        val imClearSearchHistory =
            mapSearchView!!.findViewById<ImageView>(R.id.im_clear_search_history)
        val imSearchLocation =
            mapSearchView!!.findViewById<ImageView>(R.id.im_search_location)
        val tvPoiSearch =
            mapSearchView!!.findViewById<TextView>(R.id.tv_poi_search)
        val tvMapSearchOpenLocation = mapSearchView!!.findViewById<TextView>(
            R.id.tv_map_search_open_location
        )
        val imDialogSearch =
            mapSearchView!!.findViewById<ImageView>(R.id.im_dialog_search)
        tvMapSearchEmpty =
            mapSearchView!!.findViewById(R.id.tv_map_search_empty)
        // The dialog opens in history mode and shows saved entries when there are any.
        poiSearchAdapter!!.isSearch(false)
        if (AppUtilsLy.getPoiSearch().isNotEmpty()) {
            reMapSearchHistory.visibility = View.VISIBLE
            poiSearchAdapter!!.setDatas(AppUtilsLy.getPoiSearch())
        } else {
            reMapSearchHistory.visibility = View.GONE
        }
        tvMapSearchEmpty!!.visibility = View.GONE
        text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Every change that leaves text runs a search with capacity 10; clearing the text
                // brings back the history or an empty list.
                if (!TextUtils.isEmpty(charSequence)) {
                    poiIndex = 10
                    poiSearchAdapter!!.setSearchContent(text.text.toString())
                    poiSearchAdapter!!.isSearch(true)
                    imDialogSearch.visibility = View.VISIBLE
                    linPoiLocation.visibility = View.GONE
                    reMapSearchHistory.visibility = View.GONE
                    poiSearch(text.text.toString())
                } else {
                    poiIndex = 10
                    poiSearchAdapter!!.setSearchContent("")
                    poiSearchAdapter!!.isSearch(false)
                    imDialogSearch.visibility = View.GONE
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

            override fun afterTextChanged(p0: Editable) {
            }

        })
        // History entries are saved with null coordinates, so a null lat means the search is run
        // again by name. A result with coordinates is saved to history by name only, then the map
        // recentres on it and the dialog closes.
        poiSearchAdapter!!.setOnItemClickListener { view, position, t ->
            if (t.lat == null) {

                poiSearchAdapter!!.setSearchContent(t.name!!)
                poiSearchAdapter!!.isSearch(true)
                HideUtil.hideSoftKeyboard(requireActivity(), text)
                linPoiLocation.visibility = View.GONE
                reMapSearchHistory.visibility = View.GONE
                poiIndex = 10
                AppLoadingDialog.getInstance().show(requireActivity())
                poiSearch(t.name!!)
                text.setText(t.name!!)
            } else {
                HideUtil.hideSoftKeyboard(requireActivity(), text)
                val poiInfo = MyPoiInfo()
                poiInfo.name = t.name!!
                poiInfo.lat = null
                poiInfo.lng = null
                AppUtilsLy.savePoiSearch(poiInfo)
                recommendScenicId = null
                refLocationData(t.name!!, t.lat!!, t.lng!!)
                mapSearchDialog!!.dismiss()
            }
        }

        tvMapSearchOpenLocation.setOnClickListener {
            openLocationService()
            mapSearchDialog!!.dismiss()
        }
        // Any failure from the last check (penmType 0 or 1) shows the failure text in red and the
        // open-location link instead of the current address.
        if (penmType != -1) {
            imSearchLocation.visibility = View.GONE
            tvMapSearchOpenLocation.visibility = View.VISIBLE
            tvMyLocation.setTextColor(Color.parseColor("#FF5353"))
            tvMyLocation.text = "定位失败"
        } else {
            imSearchLocation.visibility = View.VISIBLE
            tvMapSearchOpenLocation.visibility = View.GONE
            tvMyLocation.setTextColor(Color.parseColor("#000000"))
            bdLocation?.let {
                tvMyLocation.text = it.addrStr
            }

        }
        imClearSearchHistory.setOnClickListener {
            AppUtilsLy.savePoiSearch(null, true)
            poiSearchAdapter!!.setDatas(ArrayList())
            linPoiLocation.visibility = View.VISIBLE
            reMapSearchHistory.visibility = View.GONE
        }
        imDialogSearch.setOnClickListener {
            text.setText("")
            poiIndex = 10
            if (AppUtilsLy.getPoiSearch().isNotEmpty()) {
                reMapSearchHistory.visibility = View.VISIBLE
                poiSearchAdapter!!.setDatas(AppUtilsLy.getPoiSearch())
            } else {
                reMapSearchHistory.visibility = View.GONE
            }
            imDialogSearch.visibility = View.GONE
            linPoiLocation.visibility = View.VISIBLE
        }
        tvPoiSearch.setOnClickListener {
            ViseLog.e("搜索")
            if (TextUtils.isEmpty(text.text)) {
                ToastUtils.show("搜索内容不能为空！")
            } else {
                poiSearchAdapter!!.setSearchContent(text.text.toString())
                poiSearchAdapter!!.isSearch(true)
                HideUtil.hideSoftKeyboard(requireActivity(), text)
                linPoiLocation.visibility = View.GONE
                reMapSearchHistory.visibility = View.GONE
                poiIndex = 20
                AppLoadingDialog.getInstance().show(requireActivity())
                val poiInfo = MyPoiInfo()
                poiInfo.name = text.text.toString()
                poiInfo.lat = null
                poiInfo.lng = null
                AppUtilsLy.savePoiSearch(poiInfo)
                poiSearch(text.text.toString())
            }
        }
        // The sheet opens fully expanded; its width is the screen width minus 18 dp.
        val behavior: BottomSheetBehavior<*> =
            mapSearchDialog!!.behavior
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        val window = mapSearchDialog!!.window
        val params = window!!.attributes
        params.gravity = Gravity.BOTTOM
        params.width =
            AutoSizeConfig.getInstance().screenWidth - AutoSizeUtils.dp2px(
                requireActivity(), 18F
            )
        params.height =
            WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = params
        mapSearchDialog!!.setContentView(mapSearchView!!)
        mapSearchDialog!!.show()
        // Resets the dialog to history mode and destroys the PoiSearch; the next opening creates a
        // new one.
        mapSearchDialog!!.setOnDismissListener {
            poiIndex = 10
            linPoiLocation.visibility = View.VISIBLE
            reMapSearchHistory.visibility = View.VISIBLE
            imDialogSearch.visibility = View.GONE
            poiSearchAdapter!!.setDatas(ArrayList())
            text.setText("")
            if (mPoiSearch != null) {
                mPoiSearch!!.destroy()
                mPoiSearch = null
                poiKey = ""
            }
        }
    }

    /**
     * For penmType 0 it requests both location permissions and checks the state again only when
     * all are granted; a permanent denial opens the app's permission settings. For 1 it opens the
     * location service settings page, and for -1 it does nothing.
     */
    private fun openLocationService() {
        when (penmType) {
            0 -> {
                XXPermissions.with(this)
                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            if (all) {
                                checkPenmLocatService()
                            }

                        }

                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                            if (never) {
                                ToastUtils.show("被永久拒绝授权，请手动授予定位权限")
                                XXPermissions.startPermissionActivity(
                                    requireActivity(),
                                    permissions
                                )
                            } else {
                                ToastUtils.show("获取权限失败")
                            }
                        }
                    })
            }
            1 -> {
                Permissionly.getLocationServicePage(requireContext())
            }
        }
    }

    /**
     * The city comes from the last fix with the "市" suffix character removed, or is "北京" when
     * there is no fix. cityLimit(false) allows results outside that city, and it always asks for
     * the first page with poiIndex results. mPoiSearch must already exist, which mapSearchDialog
     * ensures.
     */
    private fun poiSearch(key: String) {
        poiKey = key
        mPoiSearch!!.searchInCity(
            PoiCitySearchOption().city(
                if (bdLocation != null) bdLocation!!.city.replace("市", "") else "北京"
            ).keyword(
                key
            ).pageNum(0).cityLimit(false).pageCapacity(poiIndex)
        )
    }

    /**
     * The chips are rebuilt from mapHotCitys on each opening; an empty list opens an empty layout.
     * Tapping the top or bottom areas closes the dialog.
     */
    private fun mapHotDialog() {
        if (mapHotDialog == null) {
            mapHotDialog = Dialog(requireActivity(), R.style.single_dialog)
            mapHotView =
                LayoutInflater.from(requireActivity())
                    .inflate(R.layout.dialog_show_map_hot, null)
        }
        val warpView =
            mapHotView!!.findViewById<WarpLinearLayout>(R.id.map_hot_warp_view)
        val reBottom =
            mapHotView!!.findViewById<RelativeLayout>(R.id.re_bottom)
        val reTop =
            mapHotView!!.findViewById<RelativeLayout>(R.id.re_top)
        reBottom.setOnClickListener {
            mapHotDialog!!.dismiss()
        }
        reTop.setOnClickListener {
            mapHotDialog!!.dismiss()
        }

        scrollViewLayout(warpView!!, mapHotCitys, mapHotDialog!!)
        mapHotDialog!!.show()
        val window = mapHotDialog!!.window
        val params = window!!.attributes
        params.gravity = Gravity.CENTER
        params.width =
            WindowManager.LayoutParams.MATCH_PARENT
        params.height =
            WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = params
        window.setContentView(mapHotView!!)
    }

    /**
     * viewModels() scopes the view model to the fragment, so its init, and with it loadData, runs
     * only when a new instance is created.
     */
    private val mapVm: MapFragmentViewModel by viewModels()

    /**
     * removeAllViews first, so that opening the dialog again does not add duplicate chips. A chip
     * acts only when both lat and lng are present; otherwise the dialog stays open.
     */
    private fun scrollViewLayout(
        vg: WarpLinearLayout,
        data: List<MapHotCityRsp.ContentDTO.MapHotCitys>,
        dialog: Dialog
    ) {
        vg.removeAllViews()
        val inflater = LayoutInflater.from(requireActivity())
        for (index in data.indices) {
            val view = inflater.inflate(R.layout.item_map_hot, vg, false)
            val textView = view.findViewById<TextView>(R.id.tv_hot_labs)
            textView.text = data[index].name
            textView.setOnClickListener {
                recommendScenicId = null
                if (data[index].lat != null && data[index].lng != null) {
                    refLocationData(data[index].name!!, data[index].lat!!, data[index].lng!!)
                    dialog.dismiss()
                }
            }
            vg.addView(view)
        }
    }

    /**
     * Shared recentring path: it sets the label, stores myLatLng, animates the camera, sets
     * isBondsShow so the next result fits the view, moves the centre marker and requests spots. It
     * does not touch recommendScenicId, which callers set or clear beforehand.
     */
    private fun refLocationData(locationName: String, lat: Double, lng: Double) {
        setLocationData(locationName)
        val locData = LatLng(lat, lng)
        myLatLng = locData
        mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newLatLng(locData))
        isBondsShow = true
        drawMyLocationCenterMarker(myLatLng!!)
        NearScenicListToMapPresenter.getPresenter(
            this,
            requireActivity()
        )!!.getNearScenicListToMap(requireActivity(), lat.toString(), lng.toString())
    }

    /**
     * Holds the hot-city list, which starts as an empty list so that value!! in loadData is
     * non-null.
     */
    class MapFragmentViewModel : ViewModel() {

        val mapHotCitys: MutableLiveData<MutableList<MapHotCityRsp.ContentDTO.MapHotCitys>> =
            MutableLiveData(ArrayList())

        init {
            loadData()
        }

        fun loadData() {
            viewModelScope.launch {
                // Posts a JSON body to getHotCity. An exception or a null manager or response
                // gives null. Items are appended, so a second call adds to the existing list
                // rather than replacing it.
                val requestBody = "{\"sourceType\": \"3\"}"
                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                val rsp = try {
                    RetrofitManager.getAppDefault()?.getHotCity(requestBody)
                } catch (e: Exception) {
                    null
                }
                val mapHotCity = rsp?.content?.mapHotCity
                if (mapHotCity != null) {
                    mapHotCitys.value!!.addAll(mapHotCity)
                }
                // Setting the same list again notifies observers even when the request failed, so
                // the fragment always gets one update.
                mapHotCitys.value = mapHotCitys.value
            }
        }
    }

    /**
     * The MapView must get the fragment's pause call.
     */
    override fun onPause() {
        super.onPause()
        walkman_home_map.onPause()
    }

    /**
     * Clears the overlays, turns off the location layer, destroys the MapView and stops the sensor
     * listener. The lazy MapView already holds the instance found in initView, so requireView is
     * not called again here.
     */
    override fun onDestroy() {
        super.onDestroy()
        mBaiduMap?.clear()
        mBaiduMap?.isMyLocationEnabled = false
        walkman_home_map.onDestroy()
        mSensorManager?.unregisterListener(mySensorEventListener)
    }

    /**
     * Called only from the event handler after bdLocation has been set, so the !! uses hold. It
     * marks the map as loaded, so later fixes stop recentring.
     */
    private fun updataMapData() {
        setLocationData(bdLocation!!.addrStr)
        mapLoaderSuccess = true
        val locData = LatLng(bdLocation!!.latitude, bdLocation!!.longitude)
        myLatLng = locData
        mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newLatLng(locData))
        isBondsShow = true
        recommendScenicId = null
        drawMyLocationCenterMarker(
            LatLng(bdLocation!!.latitude, bdLocation!!.longitude)
        )
        NearScenicListToMapPresenter.getPresenter(
            this,
            requireActivity()
        )!!.getNearScenicListToMap(
            requireActivity(),
            bdLocation!!.latitude.toString(),
            bdLocation!!.longitude.toString()
        )
    }

    /**
     * Setting mapInit unblocks recommendCheck, and a fix that came in before loading is pushed
     * now. touchType is set only when a change starts from a gesture and is consumed by the next
     * onMapStatusChange, so camera moves made by code never touch the banner.
     */
    override fun onMapLoaded() {
        mBaiduMap?.mapType = BaiduMap.MAP_TYPE_NORMAL
        mapInit = true
        ViseLog.e("地图初始化完成")
        if (bdLocation != null) {
            val locData =
                MyLocationData.Builder().accuracy(5F)
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(lastX)
                    .latitude(bdLocation!!.latitude)
                    .longitude(bdLocation!!.longitude).build()
            mBaiduMap?.setMyLocationData(locData)
        }
        var touchType = false
        mBaiduMap!!.setOnMapStatusChangeListener(object :
            BaiduMap.OnMapStatusChangeListener {
            override fun onMapStatusChangeStart(p0: MapStatus?) {
                ViseLog.e("onMapStatusChangeStart")
            }

            override fun onMapStatusChangeStart(p0: MapStatus?, p1: Int) {

                if (p1 == BaiduMap.OnMapStatusChangeListener.REASON_GESTURE) {
                    touchType = true
                }
            }

            override fun onMapStatusChangeFinish(p0: MapStatus?) {
                ViseLog.e("onMapStatusChangeFinish")
            }

            override fun onMapStatusChange(p0: MapStatus?) {
                ViseLog.e("onMapStatusChange")
                if (mBaiduMap?.mapStatus?.zoom != null) {
                    mapZoom = mBaiduMap!!.mapStatus?.zoom!!
                }
                if (touchType) {
                    touchType = false
                    //当前地图最佳显示的范围
                    val bounds = p0?.bound
                    if (bounds != null) {
                        val centerLatLng = bounds.center
                        if (this@MapFragment.centerLatLng == null) this@MapFragment.centerLatLng =
                            centerLatLng
                        if (lastLatLng != null) {
                            if (bounds.northeast.latitude < lastLatLng!!.latitude) {
                                clickAdjust = false
                                re_map_adjust.visibility = View.GONE
                            } else {
                                if (centerLatLng != this@MapFragment.centerLatLng) {
                                    if (this@MapFragment.bondsLast) {
                                        this@MapFragment.centerLatLng = centerLatLng
                                        if (!clickAdjust) re_map_adjust.visibility =
                                            View.VISIBLE
                                    }
                                } else {
                                    if (!clickAdjust) re_map_adjust.visibility = View.GONE
                                }
                            }
                        }
                    }

                    // This count decides the final visibility. Example: 3 spots inside the view
                    // leaves the banner shown, and 6 spots hide it; when clickAdjust is set, the
                    // earlier result stands.
                    if (clickAdjust) return
                    if (checkBonds() > 5) {
                        re_map_adjust.visibility = View.GONE
                    } else {
                        re_map_adjust.visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    private val allLatLngs = ArrayList<LatLng>()
    private val mLatLngs = ArrayList<LatLng>()

    /**
     * Converts the top-right screen point (width, 0) and the bottom-left point (0, height) to
     * coordinates, builds bounds from them and counts the spots in allLatLngs that fall inside.
     * With no spots the count is 0.
     */
    fun checkBonds(): Int {
        val toLL = mBaiduMap!!.projection.fromScreenLocation(
            Point(walkman_home_map.width, 0)
        )
        val toLL2 = mBaiduMap!!.projection.fromScreenLocation(
            Point(0, walkman_home_map.height)
        )
        val bounds = LatLngBounds.Builder().include(toLL2).include(toLL).build()
        var overlappingNum = 0
        for (i in allLatLngs.indices) {
            val contains = bounds.contains(allLatLngs[i])
            if (contains) {
                overlappingNum++
            }
        }
        return overlappingNum
    }

    /**
     * Set to true the first time setBounds runs; the status listener shows the banner for a moved
     * centre only after that.
     */
    var bondsLast = false

    /**
     * Marker titles are overwritten with scenic ids, so the title finds the spot in scenicMap.
     * Titles that match no spot consume the click and do nothing; returning true also stops the
     * map from handling it.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        val t = scenicMap[marker!!.title] ?: return true
        LoadingApp.setBuriedPointSource("city_map")
            AppUtilsLy.goToTheNavigationPage(
                requireActivity(),
                t!!.scenicId!!,
                t.scenicName!!,
                t.showType!!
            )
        return true
    }

    override fun onMapClick(p0: LatLng?) {

    }

    override fun onMapPoiClick(p0: MapPoi?) {
    }

    private val scenicMap = HashMap<String, NearScenicListToMapRsp.Content.MapGuideScenic>()
    private val mapGuideScenicHot = ArrayList<NearScenicListToMapRsp.Content.MapGuideScenic>()
    private var isBondsShow = true
     /**
      * Fits the camera, with zero padding, to mLatLngs, which holds at most the first ten sorted
      * spots. It is launched in lifecycleScope, although it does not itself suspend.
      */
     private suspend fun setBounds() {
        ViseLog.e("显示最佳显示范围" + mLatLngs.size)
        bondsLast = true
        val updateLatLngs = LatLngBounds.Builder().include(mLatLngs).build()
         mBaiduMap?.animateMapStatus(
            MapStatusUpdateFactory.newLatLngZoom(
                updateLatLngs, 0, 0, 0, 0
            )
        )
    }

    var lastLatLng: LatLng? = null
    var myLatLng: LatLng? = null
    var centerLatLng: LatLng? = null
    private var myLocationCenterMarker: Marker? = null
    /**
     * Maps both corners to screen points and widens the box. Southwest moves 20 dp left and 84 dp
     * up; northeast moves 110 dp right and 84 dp up. Both are converted back to coordinates for
     * the bounds.
     */
    private fun getNS2(southwest: LatLng, northeast: LatLng): LatLngBounds {
        val left =
            mBaiduMap!!.projection.toScreenLocation(southwest)
        val left1 = mBaiduMap!!.projection
            .fromScreenLocation(
                Point(
                    left.x - AutoSizeUtils.dp2px(requireActivity(), 20F),
                    left.y - AutoSizeUtils.dp2px(
                        requireActivity(),
                        84F
                    )
                )
            )


        val right =
            mBaiduMap!!.projection.toScreenLocation(northeast)
        val right1 = mBaiduMap!!.projection.fromScreenLocation(
            Point(
                right.x + AutoSizeUtils.dp2px(requireActivity(), 110F),
                right.y - AutoSizeUtils.dp2px(requireActivity(), 84F)
            )
        )
        return LatLngBounds.Builder().include(right1).include(left1).build()
    }

    /**
     * A single centre marker is created once and then moved. zIndex 1000 keeps it above the scenic
     * markers (555 or 90), and the anchor at (0.5, 1.0) puts its bottom centre on the point.
     */
    private fun drawMyLocationCenterMarker(loa: LatLng) {
        if (myLocationCenterMarker == null) {
            val options: MarkerOptions = MarkerOptions().position(loa)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.home_marker_center_icon))
                .flat(false).anchor(0.5f, 1.0f).zIndex(
                    1000
                ).clickable(false).draggable(false)
            myLocationCenterMarker = mBaiduMap?.addOverlay(options) as Marker
        } else {
            myLocationCenterMarker!!.position = loa
        }
    }

    var mapMarkers: kotlin.collections.ArrayList<Marker> = ArrayList()

    var homeMapMarkerView: HomeMapMarkerView? = null

    /**
     * Unsuccessful or empty replies are ignored and leave the old markers. mapGuideScenicHot is
     * filled before the list is sorted in place, so the list dialog keeps the server order while
     * the markers use the sorted order. After sorting, mLatLngs keeps the first 10 and lastLatLng
     * the last. Duplicate ids keep the later item in scenicMap.
     */
    override fun getNearScenicListToMapSuccess(dataRsp: NearScenicListToMapRsp) {
        if (!dataRsp.success || dataRsp.content == null) return
        mLatLngs.clear()
        allLatLngs.clear()
        scenicMap.clear()
        mapGuideScenicHot.clear()
        val mapGuideScenic = dataRsp.content!!.mapGuideScenic
        if (mapGuideScenic != null) {
            mapGuideScenicHot.addAll(mapGuideScenic)
            mapGuideScenic.sortWith(NearScenicDistanceComparator)
            for (i in mapGuideScenic.indices) {
                scenicMap[mapGuideScenic[i].scenicId!!] = mapGuideScenic[i]
                val lo = LatLng(
                    mapGuideScenic[i].lat!!.toDouble(), mapGuideScenic[i].lng!!
                        .toDouble()
                )
                if (i == mapGuideScenic.size - 1) lastLatLng = lo
                if (mLatLngs.size < 10) mLatLngs.add(lo)
                allLatLngs.add(lo)
            }
            // Markers are created again when their count differs from the result's. Later results reuse
            // them by position through updataMarkerData, so item i updates the i-th marker created here.
            if (mapMarkers.size != mapGuideScenic.size) {
                mapMarkers.forEach { it.remove() }
                mapMarkers.clear()
                for (i in mapGuideScenic.indices) {
                    val latLng = LatLng(
                        mapGuideScenic[i].lat!!.toDouble(),
                        (mapGuideScenic[i].lng!!.toDouble())
                    )
                    // The recommended spot is drawn at 555, above the other spots at 90 but below
                    // the centre marker at 1000.
                    val zIndex = if (recommendScenicId != null && mapGuideScenic[i].scenicId == recommendScenicId) {
                        555
                    } else {
                        90
                    }
                    val options: MarkerOptions =
                        MarkerOptions().position(latLng)
                            .icon(
                                homeMapMarkerView!!.makeIcon(
                                    mapGuideScenic[i], null, requireActivity(),recommendScenicId
                                )
                            )
                            .flat(false)
                            .anchor(0.2f, 1.0f)
                            .title(mapGuideScenic[i].scenicName).zIndex(
                                zIndex
                            ).clickable(true).draggable(false)
                    val marker = mBaiduMap?.addOverlay(options) as Marker
                    // The options title was the name; it is replaced by the id so that
                    // onMarkerClick can look the spot up.
                    marker.title = mapGuideScenic[i].scenicId //赋值给点击监听中获取
                    mapMarkers.add(marker)
                    // Loads the image for this marker asynchronously; the target gets the marker's
                    // position and the sorted list.
                    if (mapGuideScenic[i].imgUrl != null) {
                        val index = i
                        lifecycleScope.launch {
                            Glide.with(requireActivity()).load(
                                AppUtilsLy.checkImgBaseRrl(
                                    mapGuideScenic[index].imgUrl!!
                                )
                            ).diskCacheStrategy(DiskCacheStrategy.ALL).into(
                                NearScenicMarkerTarget(this@MapFragment, index, mapGuideScenic)
                            )
                        }

                    }
                }
            } else {
                updataMarkerData(mapGuideScenic)
            }
            // Only the first result after each recentre fits the camera, because the recentre
            // paths set isBondsShow and it is cleared here.
            if (isBondsShow) {
                isBondsShow = false
                lifecycleScope.launch {
                    setBounds()
                }
            }
        }
    }

    /**
     * Relies on mapMarkers having the same size as the list, which the caller checks. Position,
     * id, icon and zIndex are all refreshed, so a changed recommendScenicId shows on the reused
     * markers.
     */
    private fun updataMarkerData(mapGuideScenic: List<NearScenicListToMapRsp.Content.MapGuideScenic>) {
        for (i in mapGuideScenic.indices) {
            val latLng = LatLng(
                mapGuideScenic[i].lat!!.toDouble(),
                (mapGuideScenic[i].lng!!.toDouble())
            )
            mapMarkers[i].position = latLng
            mapMarkers[i].title = mapGuideScenic[i].scenicId //赋值给点击监听中获取
            mapMarkers[i].icon = homeMapMarkerView!!.makeIcon(
                mapGuideScenic[i], null, requireActivity(),recommendScenicId
            )
            mapMarkers[i].zIndex = if (recommendScenicId != null && mapGuideScenic[i].scenicId == recommendScenicId) 555 else 90
            if (mapGuideScenic[i].imgUrl != null) lifecycleScope.launch {
                Glide.with(requireActivity()).load(
                    AppUtilsLy.checkImgBaseRrl(
                        mapGuideScenic[i].imgUrl!!
                    )
                ).diskCacheStrategy(DiskCacheStrategy.ALL).into(
                    NearScenicMarkerTarget(this@MapFragment, i, mapGuideScenic)
                )
            }
        }
    }

    /**
     * myEventBusMessage needs this fragment to receive EventBus events, and returning true asks
     * for that.
     */
    override fun isBindEventBusHere(): Boolean {
        return true
    }
}
