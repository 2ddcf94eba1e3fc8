/*
 * Shows one city walk as a Baidu map with a draggable bottom sheet of tabbed pages, and ties map
 * markers, a per-marker info window with audio, a route overlay, AI recommendations and a random
 * radio feature together. Intent extras pick the mode (isV2) and the city, CityWalkModel requests
 * the data, and observers turn the results into tab icons, pages, markers and info windows. The
 * tab icons are loaded one after another before the pager is built. Companion-object LiveData
 * (infoWindowData, drawableMarkerData, routeDetailData, allMarkerList, radioAudioData) is static,
 * so any code that can reach the class can drive the map, and onDestroy resets it. A Baidu
 * location client feeds positions into auto guide, which opens and plays a marker once the user
 * enters its area; wake and Wi-Fi locks are held only while that foreground location runs.
 */
package com.talmeren.walkman.lding.ui.city_walk

import android.app.Notification
import android.content.Intent
import android.graphics.drawable.StateListDrawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.MediaPlayer
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.LocationClient
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.model.LatLng
import com.talmeren.walkman.databinding.ActivityCityWalkDetailBinding
import com.talmeren.walkman.databinding.CityWalkInfoViewBinding
import com.talmeren.walkman.databinding.CityWalkTagMarkerBinding
import com.talmeren.walkman.lding.entity.RadioStationStationList
import com.talmeren.walkman.lding.net.city_walk.CityWalkDetailBody
import com.talmeren.walkman.lding.net.city_walk.CityWalkDetailMarker
import com.talmeren.walkman.lding.net.city_walk.CityWalkModel
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.ui.city_walk.city_walk_two.CityCultureActivity
import com.talmeren.walkman.lding.utils.MusicPlayerManager
import com.talmeren.walkman.lding.utils.NotificationUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.vise.log.ViseLog
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import android.view.WindowManager
import androidx.core.view.isVisible
import com.baidu.mapapi.map.BaiduMap.OnMapClickListener
import com.baidu.mapapi.map.BaiduMap.OnMapLoadedCallback
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.net.city_walk.CityWalkRecommendBody
import com.talmeren.walkman.lding.net.city_walk.CityWalkUserSettings
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.ui.ai.HomeAiChatActivity
import com.talmeren.walkman.lding.utils.BDLocationUtils
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.userId
import com.talmeren.walkman.library.load.conn.LoadingApp
import kotlin.random.Random
import android.view.ViewGroup
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.talmeren.walkman.lding.entity.CityWalkTwoTab
import com.talmeren.walkman.lding.net.city_walk.CityWalkTwoDetailBody
import com.talmeren.walkman.lding.ui.city_walk.city_walk_two.CityWalkTwoAudioDialogFragment
import com.talmeren.walkman.lding.ui.city_walk.city_walk_two.CityWalkTwoDetailFragment
import com.talmeren.walkman.lding.ui.city_walk.city_walk_two.CityWalkTwoOtherFragment
import com.talmeren.walkman.lding.utils.getDp
import com.talmeren.walkman.lding.utils.setVisible
import kotlinx.coroutines.delay
import org.libpag.PAGFile
import org.libpag.PAGView
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.baidu.location.BDLocation
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MyLocationData
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talmeren.walkman.databinding.CityWalkDetailTabBinding
import com.talmeren.walkman.lding.net.city_walk.CityWalkDetailTab
import com.talmeren.walkman.lding.rerxmvp.adapter.invisible
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.google.android.material.tabs.TabLayoutMediator
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.utils.DistanceUtil
import com.baidu.mapapi.utils.SpatialRelationUtil
import com.blankj.utilcode.util.ActivityUtils
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.ui.GuideActivity
import kotlin.math.abs
import android.annotation.SuppressLint
import android.media.AudioManager
import android.net.Uri
import com.baidu.mapapi.map.LogoPosition
import com.talmeren.walkman.lding.utils.dp
import java.util.ArrayList
import android.Manifest
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import com.talmeren.walkman.lding.utils.Permissionly
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.MarkerOptions
import com.talmeren.walkman.lding.net.city_walk.CityWalkContentDialogData
import com.talmeren.walkman.lding.net.city_walk.DishesImg
import com.talmeren.walkman.lding.ui.city_walk.city_walk_two.CityWalkTwoContentDialog
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.baidu.mapapi.map.MapPoi
import com.talmeren.walkman.databinding.ItemCityWalkRecommendBinding
import com.talmeren.walkman.lding.net.city_walk.CityWalkRecommendScenic
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity

/**
 * Acts as its own map-loaded, marker-click and map-click listener; initView registers all three on
 * mBaiduMap, and onMapLoaded finishes the location-layer and gesture setup.
 */
class CityWalkDetailActivity : BaseActivity(), BaiduMap.OnMapLoadedCallback,
    BaiduMap.OnMarkerClickListener, BaiduMap.OnMapClickListener {


    /**
     * Scoped to this activity, so the same model instance serves every request and observer below
     * across configuration changes.
     */
    internal val cityWalkModel: CityWalkModel by viewModels()

    /**
     * Inflated on first use; initView passes its root to setContentView before touching any view.
     */
    private val binding by lazy {
        ActivityCityWalkDetailBinding.inflate(layoutInflater)
    }

    /**
     * Nullable: without this extra no detail, tab or recommendation request is sent, because each
     * of those calls sits inside a null check on it.
     */
    internal val cityDetailBody by lazy {
        intent.getParcelableExtra<CityWalkDetailBody>("cityDetailBody")
    }

    /**
     * Chooses between two layouts of the same screen: tab data source, marker icons, info window
     * type labels, content dialogs and whether the radio exists at all.
     */
    internal val isV2 by lazy {
        intent.getBooleanExtra("isV2", false)
    }

    /**
     * A non-null value marks the walk as the user's current city: it sets isCurrectCity, enables
     * the my-location layer and auto guide, and stops the map from jumping to the first marker
     * when tab data arrives.
     */
    internal val cityWalkCityId by lazy {
        intent.getStringExtra("cityWalkCityId")
    }

    /**
     * Static state that outlives any single activity instance; onDestroy empties or nulls most of
     * it so the next opening does not replay old markers, routes or stations.
     */
    companion object {
        /**
         * Station currently chosen for the radio; null means none, and updateRunnable only starts
         * the 60-second countdown while it is null.
         */
        val radioAudioData = MutableLiveData<RadioStationStationList>()
        /**
         * Each new value is redrawn by drawMarker through the observer in initView, and it is
         * reused to redraw markers after a route is cleared.
         */
        val drawableMarkerData = MutableLiveData<ArrayList<CityWalkDetailMarker>>()
        /**
         * Setting a marker pans the map and opens or toggles its info window and audio; in V2 a
         * null value hides the window.
         */
        val infoWindowData = MutableLiveData<CityWalkDetailMarker>()
        //所有的marker列表
        val allMarkerList = MutableLiveData<ArrayList<CityWalkDetailMarker>>()
        /**
         * Null removes the route and restores markers; a non-empty list draws a route from every
         * element after the first; an empty list is ignored.
         */
        val routeDetailData = MutableLiveData<ArrayList<CityWalkDetailMarker>>()
        /**
         * URL played by the MediaPlayer in jobSuccess; filled from non-V2 detail content and
         * emptied in onDestroy.
         */
        private var tutuRecommendAudio = ""
        /**
         * Observed in initView and passed straight to setStatueView; initView sets it to 0, which
         * styles the title as not expanded.
         */
        val titleStatueView = MutableLiveData<Int>()
        var cityWalkCityName = ""
        /**
         * True exactly when the cityWalkCityId extra is present; it enables radio autoplay and
         * switches the navigation call into its current-city form.
         */
        var isCurrectCity = false
    }
    private var locationListener: BDAbstractLocationListener? = null   //回调
    private var mLocClient: LocationClient? = null         //定位器
    private var mBaiduMap: BaiduMap? = null
    /**
     * Last known position, 0.0/0.0 until the cached location or the location listener supplies
     * one; restarlocation recenters the map on these values.
     */
    private var latitudeBd: Double = 0.0
    private var longitudeBd: Double = 0.0


    /**
     * Options collected for icon markers so they are added in one addOverlays call whose result is
     * kept in mapOverlay.
     */
    private val allOverlays = ArrayList<OverlayOptions>()
    /**
     * Markers added one at a time in label mode, kept so drawMarker can remove them on the next
     * redraw.
     */
    private var mapMarkers = ArrayList<Marker>()
    private var markerLatLngList = ArrayList<LatLng>()
    private var mSensorManager: SensorManager? = null

    /**
     * Turns rotation-vector readings into a compass heading stored in mCurrentDirection, which the
     * location listener writes into each MyLocationData as its direction.
     */
    inner class MySensorEventListener : SensorEventListener {
        override fun onSensorChanged(sensorEvent: SensorEvent?) {
            val rotationMatrix = FloatArray(9)
            val orientation = FloatArray(3)

            // The rotation vector becomes a 3x3 rotation matrix, which is why the array holds 9
            // floats.
            SensorManager.getRotationMatrixFromVector(rotationMatrix, sensorEvent!!.values)

            SensorManager.getOrientation(rotationMatrix, orientation)
            // Index 0 of getOrientation is the azimuth in radians from -π to π, so the value here
            // runs from -180° to 180°.
            val azimuth = Math.toDegrees(orientation[0].toDouble()).toFloat()

            // 自定义一个值来判断角度变化是否超过1°，如果超过1°才更新mCurrentDirection
            if (Math.abs(azimuth - lastX) > 1.0) {
                // An update is applied only when this reading differs from the last applied one by
                // more than 1°. For example, going from 10.0° to 11.5° updates the direction, but
                // 10.0° to 10.8° does not.
                mCurrentDirection = azimuth
                // lastX takes only applied readings, so a slow turn adds up until it passes 1°.
                lastX = azimuth
            }
        }

        /**
         * Accuracy changes are ignored; only heading values are used.
         */
        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        }
    }

    /**
     * One view reused for every label marker; makeIcon overwrites its image and text before each
     * snapshot, so icons are built strictly one after another.
     */
    internal val mContainer: CityWalkTagMarkerBinding by lazy { CityWalkTagMarkerBinding.inflate(LayoutInflater.from(this)) }

    /**
     * A single view reused for every info window; getInfoWindowView rebinds its text and replaces
     * its click listeners on each call.
     */
    private val infoView: CityWalkInfoViewBinding by lazy {
        CityWalkInfoViewBinding.inflate(layoutInflater, null, false)
    }

    /**
     * Null whenever no window is shown; hideInfoWindow hides and nulls it, and addInfoWindows
     * either creates it or updates it in place.
     */
    private var mInfoWindow: InfoWindow? = null
    private var mCurrentMode: MyLocationConfiguration.LocationMode? = null
    private var mCurrentDirection = 0F
    private var lastX = 0f
     /**
      * Current pager page, used as the index into fragmentList and tabTypeList, so it must stay
      * below their size.
      */
     var pageIndex = 0
    /**
     * Bottom sheet state saved when a route is drawn and put back when routeDetailData turns null.
     */
    private var tempBehaviorState: Int? = null

    private var notificationUtils: NotificationUtils? = null
    /**
     * Built once in initNotification; startLocInForeground dereferences it with !!, so
     * initNotification must run before any foreground location start.
     */
    private var mNotification: Notification? = null


    /**
     * Pending 60-second countdown before a random station plays; null means none pending, and
     * cancelRadioJob resets it.
     */
    private var radioJob: Job? = null
    internal var showRecommendJob: Job? = null
    /**
     * True when the last showRecommend used 180 seconds; collapsing the list then skips the new
     * recommendation request.
     */
    private var isLongTime: Boolean = false
    /**
     * Whether the recommendation list is expanded; flipped by the recommend button, by jobSuccess
     * and set to false when an item is tapped.
     */
    private var isScaledUp: Boolean = false
    private var isAutoGuide = false                        //是否开启自动导览
    /**
     * markerId whose audio was last started from an info window; the play button resumes when it
     * matches and starts a new URL when it does not.
     */
    private var playVoiceId = ""
    /**
     * Result of checkPenmLocatService: 0 when the location permission check fails, 1 when location
     * services are off, -1 when both pass. It starts at 0, so location-only features stay off
     * until the first check.
     */
    private var penmType = 0
    /**
     * Marker ids that auto guide already played; each marker triggers at most once until initView
     * clears the list.
     */
    private val areaPlayIds = arrayListOf<String>()        //已触发播放的地点id

    /**
     * Overlays from the last addOverlays call, removed in one call at the start of each
     * drawMarker.
     */
    private var mapOverlay: MutableList<Overlay>? = null

    /**
     * Page to return to after the culture page opened from skipPosition; only updated for pages
     * that are not skipPosition.
     */
    private var lastPos = 0 // 上次滑动第几个page

    // WiFi 锁与唤醒锁
    private var mWifiLock: WifiManager.WifiLock? = null
    private var mWakeLock: PowerManager.WakeLock? = null

    /**
     * Time of the last accepted recommendation click, starting at 0 so the first click always
     * passes the 3-second check.
     */
    private var lastClickTime: Long = 0L

    private val updateHandler = Handler(Looper.getMainLooper()) // 创建在主线程中的Handler，用于每隔一秒进行更新
    /**
     * Polls the player once per second to start or cancel the radio countdown. It reposts itself
     * without condition, so the loop ends only when removeCallbacks runs, as onStop, onDestroy and
     * setMapUserSetting do.
     */
    private val updateRunnable = object : Runnable {
        override fun run() {
            // 未在播放时启动电台任务，正在播放时取消尚未拿到数据的电台任务
            if (!MusicPlayerManager.isPlaying()) {
                // Starts the countdown only when none is pending and no station has been chosen
                // yet.
                if (radioJob == null && radioAudioData.value == null) {
                    radioJob()
                }
            } else {
                // If other audio starts while the countdown is pending and no station was chosen,
                // the countdown is dropped so it cannot start a station.
                if (radioJob != null && radioAudioData.value == null) {
                    radioJob?.cancel()
                    radioJob = null
                }
            }

            // Reposting here keeps the check running every 1000 ms until the runnable is removed.
            updateHandler.postDelayed(this, 1000) // 每隔一秒执行一次
        }
    }

    /**
     * tab数据
     */
    internal val tabData = ArrayList<Pair<StateListDrawable, String>>()
    internal val fragmentList = ArrayList<Fragment>()
    /**
     * tabType of each page, parallel to fragmentList; drawMarker chooses the marker style from it,
     * and V2 tab data is routed to the page whose entry matches.
     */
    internal val tabTypeList = ArrayList<Int>()

    // 跳转城市文化页的page位置
    private var skipPosition = -1

    /**
     * Restyles the custom tab views on selection changes; added after the mediator attaches and
     * removed in onDestroy.
     */
    private val tabSelListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            setTabStyle(tab, true)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            setTabStyle(tab, false)
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }

    /**
     * Tabs without a custom view are left alone.
     */
    private fun setTabStyle(tab: TabLayout.Tab?, selected: Boolean) {
        val view = tab?.customView ?: return
        setTabStyle(CityWalkDetailTabBinding.bind(view), selected)
    }

    /**
     * A selected tab gets blue bold text and a selected icon, so its StateListDrawable from
     * createUrlSelector shows the highlighted bitmap.
     */
    private fun setTabStyle(tabBinding: CityWalkDetailTabBinding, selected: Boolean) {
        tabBinding.tabName.setTextColor(Color.parseColor(if (selected) "#10ADFF" else "#43444C"))
        tabBinding.tabName.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
        tabBinding.tabIcon.isSelected = selected
    }


    /**
     * Null means a finished marker audio does nothing extra; false makes the completion callback
     * call jobSuccess, which sets it to true.
     */
    internal var isJobSuccess: Boolean? = null

    //媒体播放器
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Reset in initView so the first non-V2 info window value is handled by its own panning rule.
     */
    private var isFirstPlayCityDes = true

    /**
     * Keeps markers in step with the selected page; in V2 the page at skipPosition opens the
     * culture activity instead of showing markers.
     */
    private val viewPagePageListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            pageIndex = position
            if (isV2) {
                ViseLog.e("需要跳转的page=$skipPosition-----现在点击的page=${pageIndex}")
                // lastPos is left unchanged here so onRestart can move back to the page the user
                // came from.
                if (pageIndex == skipPosition) {
                    ViseLog.e("跳转城市文化页")
                    startActivity(
                        Intent(
                            this@CityWalkDetailActivity,
                            CityCultureActivity::class.java
                        ).apply {
                            putExtra("tabType", tabTypeList[pageIndex])
                            putExtra("requestBody", cityDetailBody)
                        })
                } else {
                    // Remembers the last real page before redrawing its markers.
                    lastPos = pageIndex
                    lifecycleScope.launch {
                        updateTabMarkers()
                    }
                }
            } else {
                lifecycleScope.launch {
                    updateMarkersFromDetail()
                }

                // Only CityWalkDetailFragment pages have a marker adapter to refresh after the
                // page changes.
                if (fragmentList[pageIndex] is CityWalkDetailFragment) {
                    val cityWalkDetailFragment = fragmentList[pageIndex] as CityWalkDetailFragment
                    cityWalkDetailFragment.cityWalkMarkerAdapter.notifyDataSetChanged()
                }
            }
        }
    }


    /**
     * 底部抽屉状态回调
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // The callback passes 1, 2 or 3 to setStatueView, which compares with
            // BottomSheetBehavior.STATE_EXPANDED (3): expanded turns the title white, while
            // collapsed (1) and half expanded (2) both take the transparent branch.
            when (newState) {
                BottomSheetBehavior.STATE_COLLAPSED -> {  // 折叠
                    setStatueView(1)
                }

                BottomSheetBehavior.STATE_EXPANDED -> {  // 展开
                    setStatueView(3)
                }

                BottomSheetBehavior.STATE_HALF_EXPANDED -> {  // 半展开
                    setStatueView(2)
                }

                else -> {}
            }
        }

        // Sliding is ignored; only settled states change the title.
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    /**
     * Null until initView builds it from the bottom sheet; setBottomSheet dereferences it with !!,
     * so it must be set first.
     */
    private var behavior: BottomSheetBehavior<RelativeLayout>? = null

    private val cityWalkRecommendAdapter by lazy {
        CityWalkRecommendAdapter()
    }


    /**
     * One ImageView reused as the source for every icon marker; each pass sets its image and hands
     * it to AppUtilsLy.fromView.
     */
    private var markerRes: ImageView? = null
    /**
     * Marker last bound into the info window; the infoWindowData observer compares its markerId to
     * decide between toggling playback and opening a new marker.
     */
    private var infoTempData: CityWalkDetailMarker? = null
    private var mySensorEventListener: MySensorEventListener? = null

    private var cityWalkRouteOverlay: CityWalkRouteOverlay? = null
    /**
     * All stations from all categories flattened into one list; null until the first station
     * response arrives.
     */
    private var allRadioAudioList: ArrayList<RadioStationStationList>? = null

    //是否已完成首次路线绘制
    private var isFirstDrawerRoute = false

    /**
     * Runs once per opening. The order matters: locks and the notification exist before any
     * foreground location start, the map and route overlay exist before observers draw, and
     * behavior is built before setBottomSheet uses it.
     */
    override fun initView() {
        setContentView(binding.root)
        // Keeps the screen on for the whole visit, not only during auto guide.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        KVUtils.getInstance()?.putString("navigate_bus_city_name", cityDetailBody?.cityName?: "")
        
        binding.tabBac.setImageResource(if(isV2) R.mipmap.city_walk_two_detail_drag_top_bac
        else R.mipmap.city_walk_detail_drag_top_bac)
        // Derived from the extra rather than stored, so it is recomputed each time the activity
        // opens.
        isCurrectCity = cityWalkCityId!=null
        isFirstDrawerRoute = false
        isFirstPlayCityDes = true
        areaPlayIds.clear()
        // Locks and the notification are created first because startLocInForeground, reachable
        // from setMapUserSetting and initLocClient below, acquires the locks and uses
        // mNotification with !!.
        setWifiWakeMode()
        setPowerWakeMode()
        initNotification()
        // Seeds the coordinates from the app-wide cached location; when none exists yet a fresh
        // request is sent.
        LoadingApp.getBdLocation()?.let {
            latitudeBd = it.latitude
            longitudeBd = it.longitude
        }
        if (LoadingApp.getBdLocation() == null) BDLocationUtils.get().requestLocation()
        // May be null; setMapUserSetting then treats auto audio as not 0 and starts foreground
        // location.
        val bu:CityWalkUserSettings?  = GlobalLiveData.cityWalkUserSettings.getValue()
        mBaiduMap = binding.mapView.map
        // The route overlay needs a non-null map, so it is built right after the map is read from
        // the view.
        cityWalkRouteOverlay = CityWalkRouteOverlay(this, mBaiduMap!!)
        mBaiduMap?.setOnMapLoadedCallback(this)
        mBaiduMap?.setOnMarkerClickListener(this)
        mBaiduMap?.setOnMapClickListener(this)
        titleStatueView.value = 0
        // Runs before initLocClient, so its startLocInForeground only takes the locks; the client
        // itself is started inside initLocClient when auto guide is on.
        setMapUserSetting(bu)
        baiduSensor()
        initLocClient()
        // Does nothing when cityWalkCityId is null or no cached location exists.
        setMyLocation(LoadingApp.getBdLocation())

        behavior = BottomSheetBehavior.from(binding.bottomSheet)
        setBottomSheet()
        setBottomSheetData()
        binding.cityWalkRecommendList.adapter = cityWalkRecommendAdapter

        // An empty result cancels the recommendation countdown, so nothing is shown for a city
        // without recommendations.
        cityWalkModel.cityWalkRecommendData.observe(this) {
            ViseLog.e(it.toString())
            cityWalkRecommendAdapter.setData(it.items)
            if (it.items.isEmpty()) {
                showRecommendJob?.cancel()
                showRecommendJob = null
            }
            
        }
        titleStatueView.observe(this){
            setStatueView(it)
        }
        val cityDetailBody = this.cityDetailBody
        // The first recommendation request is sent only with a detail body and penmType -1, that
        // is with the permission check passing and location services on.
        if(cityDetailBody!=null && checkPenmLocatService()==-1){
            ViseLog.e("获取推荐数据")
            cityWalkModel.cityWalkRecommend(
        CityWalkRecommendBody(cityDetailBody.cityId,
            userId(), cityDetailBody.lat,
                    cityDetailBody.lng, 3, true))
        }
        cityWalkCityName = cityDetailBody?.cityName?:""
        //检查推荐
        binding.tvCheckRecommend.setOnClickListener {
            // Clicks closer than 3000 ms to the last accepted one are dropped: with clicks at
            // 10,000, 12,000 and 13,500 ms, the second is ignored and the third is sent.
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime >= 3000) {
                lastClickTime = currentTime
                cityDetailBody?.let {
                    ViseLog.e("ai推荐请求")
                    cityWalkModel.cityWalkRecommend(CityWalkRecommendBody(it.cityId,
                        userId(), it.lat, it.lng, 3,false))
                }
            }

        }
        //展示/隐藏推荐
        binding.tvCityWalkRecommend.setOnClickListener {
            // Expanding cancels the countdown and stays collapsed with a toast when there is
            // nothing to show; collapsing re-requests recommendations unless the last countdown
            // was the 180-second one.
            if(!isScaledUp){
                showRecommendJob?.cancel()
                showRecommendJob = null
                if(cityWalkRecommendAdapter.items.isEmpty()){
                    ToastUtils.show("途途暂时还没发现你可能感兴趣的美食或景区哦，你可以通过设置添加更多兴趣标签")
                    return@setOnClickListener
                }
            }else if(!isLongTime){
                cityDetailBody?.let {
                    ViseLog.e("ai推荐请求")
                    cityWalkModel.cityWalkRecommend(CityWalkRecommendBody(it.cityId,
                        userId(), it.lat, it.lng,3,false))
                }
            }
            showOrHideRecommend(!isScaledUp)
            isScaledUp = !isScaledUp
        }

        //返回
        binding.cityWalkDetailBack.setOnClickListener {
           finishActivity()
        }
        //放大缩小地图
        binding.cityMapJia.setOnClickListener {
            zoomIn()
        }
        binding.cityMapJian.setOnClickListener {
            zoomOut()
        }
        //定位
        binding.fmLocation.setOnClickListener {
            restarlocation()
        }

        // The my-location layer is switched off before search opens; onRestart turns it back on.
        binding.toolsSearch.setOnClickListener {
            mBaiduMap?.setMyLocationEnabled(false)
            Intent(this,CityWalkSearchActivity::class.java).apply {
                putExtra("city",cityDetailBody?.cityName)
                 putExtra("cityWalkCityId",cityWalkCityId)
                 putExtra("isV2",isV2)
                startActivity(this)
            }

        }
        // Central handler for showing a marker: pans the map, then either toggles playback for the
        // marker already in the window or opens the new marker and starts its audio.
        infoWindowData.observe(this){
            ViseLog.e("收到${it?.markerName}")
            if(isV2 && it == null) hideInfoWindow(1)
            it?.let {marker->
                marker.baiduCoor?.let {
                    // V2 always pans; non-V2 pans from the second value on, and on the first value
                    // only when cityWalkCityId is null, so in the current city the first marker
                    // does not move the map away from the user.
                    if(isV2 || !isFirstPlayCityDes){
                        setMapLatLngStatus(LatLng(it[0], it[1]))
                    }else{
                        if(cityWalkCityId==null){
                            setMapLatLngStatus(LatLng(it[0], it[1]))
                        }
                        isFirstPlayCityDes = false
                    }
                }
                // Same marker as the one shown: playing audio is paused and the window redrawn
                // idle, otherwise playback resumes and the window shows playing.
                if(infoTempData!=null&&infoTempData?.markerId==marker.markerId){
                    ViseLog.e("有infowindow")
                    if(MusicPlayerManager.isPlaying()){
                         showInfoWindows(marker,false)
                         MusicPlayerManager.pause(true)
                     }else{
                          showInfoWindows(marker,true)
                          MusicPlayerManager.resume(true)
                      }
                }else{
                    ViseLog.e("没有infowindow")
                    showInfoWindows(marker,true)
                    marker.audioUrl?.let {url-> MusicPlayerManager.playUrl(url,true)  }
                }
            }
        }

        //设置
        binding.toolsSetting.setOnClickListener {
             CityWalkSettingDialogFragment.getInstance(isV2)?.apply {
                setConfirmListener(UserSettingsCallback(this@CityWalkDetailActivity))
                 show(supportFragmentManager, "")
            }
        }
        // Switches the map between marker view and route view.
        routeDetailData.observe(this){
            // Null restores the saved sheet state, removes the route, recenters on the user
            // without a toast and redraws the markers from drawableMarkerData.
            if (it == null) {
                tempBehaviorState?.let {
                    behavior?.state = it
                }
                isFirstDrawerRoute = false
                cityWalkRouteOverlay?.removeFromMap()
                restarlocation(false)
                //路线移除后重新绘制标记点
                lifecycleScope.launch {
                    drawMarker(drawableMarkerData.value)
                }
            } else if (it.isNotEmpty()) {
                // Markers and the info window are cleared first so only the route remains on the
                // map.
                hideInfoWindow(2)
                ViseLog.e("清楚marker")
                mBaiduMap?.clear()
                mapOverlay?.clear()
                mapOverlay = null
                // The first element is skipped: a list of 5 markers draws a route through the last
                // 4.
                val routeList = it.drop(1).toMutableList() as ArrayList<CityWalkDetailMarker>
                cityWalkRouteOverlay?.setData(routeList)
                cityWalkRouteOverlay?.addToMap()
                cityWalkRouteOverlay?.setMarkerImg()
                if(!isFirstDrawerRoute){
                    cityWalkRouteOverlay?.zoomToSpan()
                }
                // The sheet state is saved before an expanded sheet drops to half expanded, so
                // clearing the route can put it back.
                tempBehaviorState = behavior?.state
                if(behavior?.state == BottomSheetBehavior.STATE_EXPANDED)behavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                // On the first route draw infoTempData is cleared, so the next marker shown counts
                // as new and starts its audio.
                if(!isFirstDrawerRoute){
                    isFirstDrawerRoute = true
                    setTempInfoData()
                }
            }
        }

        // Each launch redraws all markers; the coroutine keeps the observer itself short.
        drawableMarkerData.observe(this){
            lifecycleScope.launch {
                drawMarker(it)
            }
        }

      //音乐播放完毕
        MusicPlayerManager.onPlayCompleteListenerDetail = {
            isJobSuccess?.let {
                // When a marker audio finishes and isJobSuccess is false, jobSuccess plays the
                // recommendation audio and toggles the recommendation list.
                if(!it)jobSuccess()
            }
            infoTempData?.let {
                // The window of the marker just played is redrawn in its idle state.
                showInfoWindows(it,false)
            }
        }
        // A playback error resets the info window the same way a finished audio does.
        MusicPlayerManager.onErrorListener = {
            infoTempData?.let {
                showInfoWindows(it,false)
            }
        }
        binding.fmAi.setOnClickListener {
            Intent(this,HomeAiChatActivity::class.java).apply {
                putExtra("cityWalkAiChat",true)
                startActivity(this)
            }
        }

        //电台
        binding.imRadioHide.setOnClickListener {
            // Toggles the radio panel between collapsed and full width.
            setRadioViewStatue(!(binding.linRadioInfo.isVisible))
        }
        binding.tvRadioName.setOnClickListener {
            if(binding.linRadioInfo.isVisible){
                showRadioDialog()
            }
        }
        // The first tap on a collapsed panel only expands it; a tap on the expanded panel opens
        // the station dialog.
        binding.tvCityWalkRadio.setOnClickListener {
            if(binding.linRadioInfo.isVisible){
                showRadioDialog()
            }else{
                setRadioViewStatue(!(binding.linRadioInfo.isVisible))
            }
        }
        binding.fmRadioControl.setOnClickListener {
            if(binding.linRadioInfo.isVisible){
                showRadioDialog()
            }else{
                setRadioViewStatue(!(binding.linRadioInfo.isVisible))
            }
        }
        //获取电台列表
        cityWalkModel.citywalkRadioStationData.observe(this){
            // Stations are flattened across categories: 2 entries with 2 categories of 3 stations
            // each give 12 stations.
            val radioAudioList = arrayListOf<RadioStationStationList>()
            it?.forEach {radioData->
                radioData.categoryList.forEach {  radioList ->
                    radioAudioList.addAll(radioList.stationList)
                }
            }
            allRadioAudioList = radioAudioList
        }
        ViseLog.e("电台数据获取cityWalkCityId=${cityWalkCityId}------cityDetailBody=${cityDetailBody}")
        // Stations are requested by cityWalkCityId, then by the body's cityId, then by an empty
        // string.
        cityWalkModel.getCitywalkRadioStation(cityWalkCityId?:cityDetailBody?.cityId?:"")
        radioAudioData.observe(this){
            ViseLog.e("11电台开始播放"+MusicPlayerManager.isPlaying())
            binding.tvRadioName.text = it?.title ?: "点击播放"
            // The title falls back to the 点击播放 prompt, and the animation runs only when a station
            // is set and the player reports playing.
            if(it!=null&&MusicPlayerManager.isPlaying()){
                radioAudioControlAnim(binding.pagPlay,binding.imPlay,true)
            }else{
                radioAudioControlAnim(binding.pagPlay,binding.imPlay,false)
            }
        }

        //电台开始播放
        MusicPlayerManager.onRadioPlayListener = {
            ViseLog.e("电台开始播放"+MusicPlayerManager.isPlaying())
            if(radioAudioData.value!=null&&MusicPlayerManager.isPlaying()){
                // Same rule as the radioAudioData observer, checked again when the player reports
                // that the radio started.
                radioAudioControlAnim(binding.pagPlay,binding.imPlay,true)
            }else{
                radioAudioControlAnim(binding.pagPlay,binding.imPlay,false)
            }
        }
        //清除电台状态
        MusicPlayerManager.onTuTuRadioListener = {
            radioAudioData.value = null
            setRadioViewStatue(false)
            cancelRadioJob()
        }
        //电台播放完毕，随机播放下一个电台
        MusicPlayerManager.onRadioPlayCompleteListener = {
            allRadioAudioList?.takeIf { it.isNotEmpty() }?.let { list ->
                list[Random.nextInt(list.size)].apply {
                    // Plays a random station, shows it and opens the panel; cancelRadioJob then
                    // collapses the panel after 5 seconds.
                    MusicPlayerManager.playUrl(audioUrl, isTutuRadio = true)
                    radioAudioData.value = this
                    setRadioViewStatue(true)
                    cancelRadioJob()
                }
            }
        }

    }



    /**
     * 显示电台选择dialog
     */
    private fun showRadioDialog() {
        //数据为空时先提示，再请求数据
        val isEmpty = cityWalkModel.citywalkRadioStationData.value.isNullOrEmpty()
        // With no station data yet, a toast is shown and the data is requested again, so a later
        // tap can open the dialog.
        if (isEmpty) {
            ToastUtils.show("途途电台数据获取中")
            cityWalkModel.getCitywalkRadioStation(cityWalkCityId ?: cityDetailBody?.cityId ?: "")
        } else {
            // The value is non-null here because isEmpty was false.
            CityWalkTwoAudioDialogFragment.getInstance(cityWalkModel.citywalkRadioStationData.value!!)
                ?.apply {
                    setConfirmListener {
                        //根据播放状态切换播放动画
                        radioAudioControlAnim(binding.pagPlay, binding.imPlay, it == 1)
                    }
                    this.show(supportFragmentManager, "")
                }
        }
    }

    /**
     * 设置电台面板收缩还是展开
     */
    private fun setRadioViewStatue(isFull: Boolean = false, isAutoHide: Boolean = false) {
        // Full mode fills the width; collapsed mode is 108 dp wide with the compact background.
        binding.linRadioInfo.setVisible(isFull)
        binding.cityWalkTwoRadioTran.setImageResource(if (isFull) R.mipmap.city_walk_detail_recommend_tran_full else R.mipmap.city_walk_detail_recommend_tran)
        val layoutParams = binding.reRadio.layoutParams as RelativeLayout.LayoutParams
        layoutParams.width = if (isFull) ViewGroup.LayoutParams.MATCH_PARENT else getDp(108f)
        binding.reRadio.layoutParams = layoutParams
        // The auto-hide coroutine is not kept, so a later call cannot cancel it; the panel
        // collapses 5 seconds after this call whatever happened in between.
        if (isAutoHide) {
            //5秒后自动收起
            this.lifecycleScope.launch {
                repeat(5) {
                    delay(1000)
                }
                setRadioViewStatue(false, false)
            }
        }
    }

    /**
     * 设置电台播放状态
     */
    private fun radioAudioControlAnim(
        pagPlayViewAudio: PAGView,
        pauseImg: ImageView,
        isAnim: Boolean = false
    ) {
        // The animated view and the static icon are shown one at a time.
        pagPlayViewAudio.setVisible(isAnim)
        pauseImg.setVisible(!isAnim)
        if (isAnim) {
            // The PAG file is loaded from assets on each call that starts the animation.
            val pagFile: PAGFile = PAGFile.Load(this.assets, "city_walk_two_tab_audio_play.pag")
            //设置播放的pag内容
            pagPlayViewAudio.setComposition(pagFile)
            //设置pag重复播放的次数
            pagPlayViewAudio.setRepeatCount(-1)
            //设置pag开始播放
            pagPlayViewAudio.play()
        } else {
            pagPlayViewAudio.stop()
        }
    }

    /**
     * 设置下方弹窗相关的数据
     */
    private fun setBottomSheetData() {
        // V2 and non-V2 read different model data, but both rebuild the tabs and fill
        // allMarkerList.
        if (isV2) {
            // Every tab detail result rebuilds all tabs and pages from scratch through
            // initV2TabRes.
            cityWalkModel.cityWalkTwoTabDetail.observe(this) {
                initV2TabRes(it.tabs)
                //显示所有marker
                allMarkerList.value = it.allMarkers
                val value = allMarkerList.value
                // An empty marker list gives null.
                val marker = value?.firstOrNull()
                // Outside the current city the map jumps to the first marker at zoom 19; with an
                // empty marker list nothing moves.
                if (cityWalkCityId == null && marker != null) {
                    marker.baiduCoor?.let {
                        val ll = LatLng(it[0], it[1])
                        mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(ll, 19f))
                    }
                }
            }
            cityDetailBody?.let {
                cityWalkModel.getCityWalkTabDetail(
                    CityWalkTwoDetailBody(
                        it.cityId,
                        it.lat,
                        it.lng
                    )
                )
            }

            // Per-tab data is routed to the last page whose tabType matches; pages are either
            // CityWalkTwoDetailFragment or, by the cast, CityWalkTwoOtherFragment.
            cityWalkModel.cityWalkTwoTabData.observe(this) {
                val indexOf = tabTypeList.lastIndexOf(it.tabType)
                ViseLog.e("获取到数据tabType=${it.tabType}---index=${indexOf}")
                val fragment = fragmentList[indexOf]
                if (fragment is CityWalkTwoDetailFragment) {
                    fragment.setFragmentTabData(it)
                } else {
                    (fragment as CityWalkTwoOtherFragment).setFragmentTabData(it)
                }
            }
        } else {
            // Non-V2 markers come from the first tab with tabType 0, or an empty list when there
            // is none.
            cityWalkModel.cityWalkDetailContentData.observe(this) {
                initTabRes(it.tabs)
                //显示第一组tabType为0的数据的marker
                allMarkerList.value = it.tabs.firstOrNull { it.tabType == 0 }?.markers ?: arrayListOf()
                //设置途途推荐音频
                tutuRecommendAudio = it.tutuRecommendAudio
                val marker = allMarkerList.value?.firstOrNull()
                // The first marker is pushed into infoWindowData, so its window opens and its
                // audio starts as soon as content arrives.
                infoWindowData.value = marker
                if (cityWalkCityId == null && marker != null) {
                    marker.baiduCoor?.let {
                        val ll = LatLng(it[0], it[1])
                        mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(ll, 19f))
                    }
                }
            }
            // Nothing is requested without a detail body, so the observer above never fires in
            // that case.
            cityDetailBody?.let { cityWalkModel.getCityWalkDetail(it) }
        }

    }

    /**
     * The three parallel lists are emptied before the chain refills them, so old tabs cannot mix
     * with new ones.
     */
    private fun initV2TabRes(tabs: ArrayList<CityWalkTwoTab>) {
        tabData.clear()
        fragmentList.clear()
        tabTypeList.clear()
        loadV2ImageInOrder(0, tabs)
    }


    /**
     * Returns the prebuilt fragment instances by position; the item count is fixed when the
     * adapter is built.
     */
    class CityWalkPagerAdapter(
        fa: FragmentActivity,
        private val fragments: ArrayList<Fragment>,   //传送Fragment
        val size: Int
    ) :
        FragmentStateAdapter(fa) {

        override fun getItemCount(): Int = size

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }

    /**
     * Same sequential chain as loadImageInOrder, but each pair is passed to V2TabImageTarget, and
     * an icon that fails to load does not stop the chain.
     */
    fun loadV2ImageInOrder(index: Int, tabs: ArrayList<CityWalkTwoTab>) {
        // Stops the chain once the activity is finishing or destroyed, so no pager is built for a
        // dead screen.
        if (shouldAbortTabImageLoad()) {
            return
        }
        if (index >= tabs.size) {
            if (!shouldAbortTabImageLoad()) {
                onAllImagesLoaded()
            }
            return
        }
        Glide.with(this)
            .asBitmap()
            .load(tabs[index].tabIcon)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    defaultBitmap: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    if (shouldAbortTabImageLoad()) {
                        return
                    }
                    // The selected icon request here has no error fallback, unlike
                    // loadImageInOrder.
                    Glide.with(this@CityWalkDetailActivity)
                        .asBitmap()
                        .load(tabs[index].selectedTabIcon)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(V2TabImageTarget(this@CityWalkDetailActivity, defaultBitmap, tabs, index))
                }

                override fun onLoadCleared(placeholder: android.graphics.drawable.Drawable?) {
                      }
                // A 1x1 ARGB bitmap stands in for a failed icon so this index still moves on to
                // the selected icon.
                override fun onLoadFailed(errorDrawable: android.graphics.drawable.Drawable?) {
                    onResourceReady(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), null)
                }
            })
    }

    /**
     * Clears the parallel lists before loading, so a repeated content result does not append
     * duplicate tabs.
     */
    private fun initTabRes(tabs: ArrayList<CityWalkDetailTab>) {
        // 清空所有集合
        tabData.clear()
        fragmentList.clear()
        tabTypeList.clear()

        ViseLog.e("tabs = ${tabs.size}")


            loadImageInOrder(0, tabs)
    }


    /**
     * Checked before each Glide step and before building the pager, since the image callbacks can
     * arrive after the activity has finished.
     */
    fun shouldAbortTabImageLoad(): Boolean {
        if (isFinishing) {
            return true
        }
        return isDestroyed
    }

    /**
     * Non-V2 counterpart of loadV2ImageInOrder; each index passes its bitmaps to TabImageTarget.
     */
    fun loadImageInOrder(index: Int, tabs: ArrayList<CityWalkDetailTab>) {
        // 终止条件：加载完所有图片
        if (shouldAbortTabImageLoad()) {
            return
        }
        if (index >= tabs.size) {
            if (!shouldAbortTabImageLoad()) {
                onAllImagesLoaded()
            }
            return
        }

        // Icons load one tab at a time, so entries are appended to tabData and fragmentList in tab
        // order. Each index needs both bitmaps before index + 1 starts. If the icon fails to load,
        // an empty bitmap stands in for it, and if the highlighted one fails, the icon does, so
        // the chain goes on to onAllImagesLoaded.
        Glide.with(this)
            .asBitmap()
            .load(tabs[index].tabIcon)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    defaultBitmap: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    if (shouldAbortTabImageLoad()) {
                        return
                    }
                    // 加载高亮图
                    Glide.with(this@CityWalkDetailActivity)
                        .asBitmap()
                        .load(tabs[index].selectedTabIcon)
                        .error(Glide.with(this@CityWalkDetailActivity).asBitmap().load(defaultBitmap))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(TabImageTarget(this@CityWalkDetailActivity, defaultBitmap, tabs, index))
                }

                override fun onLoadCleared(placeholder: android.graphics.drawable.Drawable?) {
                }

                override fun onLoadFailed(errorDrawable: android.graphics.drawable.Drawable?) {
                    // A 1x1 ARGB bitmap stands in for a failed default icon so the chain
                    // continues.
                    onResourceReady(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), null)
                }
            })
    }


    /**
     * Builds a two-state drawable for the tab icon: selected shows selectedBitmap, anything else
     * shows defaultBitmap.
     */
    fun createUrlSelector(defaultBitmap: Bitmap, selectedBitmap: Bitmap): StateListDrawable {
        val selector = StateListDrawable()
        // StateListDrawable takes the first matching entry, so the selected state is added before
        // the catch-all unselected one.
        selector.addState(
            intArrayOf(android.R.attr.state_selected),
            BitmapDrawable(null, selectedBitmap)
        )
        selector.addState(
            intArrayOf(-android.R.attr.state_selected),
            BitmapDrawable(null, defaultBitmap)
        )
        return selector
    }

    /**
     * Runs after every tab icon has been handled; builds the pager from fragmentList and the tab
     * row from tabData, both filled in tab order by the chain.
     */
    private fun onAllImagesLoaded() {
        if (shouldAbortTabImageLoad()) {
            return
        }
        ViseLog.e("fragmentList = ${fragmentList.size}")
        // The adapter item count is fixed at fragmentList.size at this moment.
        binding.cityWalkViewPager.adapter =
            CityWalkPagerAdapter(this, fragmentList, fragmentList.size)
        // Keeps up to 4 pages on each side alive, so switching tabs does not recreate nearby
        // fragments.
        binding.cityWalkViewPager.offscreenPageLimit = 4
        // Swiping is off, so pages change only through tab taps and setCurrentItem.
        binding.cityWalkViewPager.isUserInputEnabled = false
        binding.cityWalkViewPager.registerOnPageChangeCallback(viewPagePageListener)
        TabLayoutMediator(
            binding.cityWalkTab,
            binding.cityWalkViewPager
        ) { tab, position ->
            // 创建自定义布局容器
            val tabBinding = CityWalkDetailTabBinding.inflate(layoutInflater)
            tabBinding.tabIcon.setImageDrawable(tabData[position].first)
            tabBinding.tabName.text = tabData[position].second
            // Only position 0 starts styled as selected, matching the pager's first page.
            setTabStyle(tabBinding, position == 0)
            // 设置自定义视图
            tab.customView = tabBinding.root
            tab.tag = position

        }.attach()
        // Added after attach so later selections restyle the tabs.
        binding.cityWalkTab.addOnTabSelectedListener(tabSelListener)


        if (isV2) {
            //最后一个类型为 7 的位置
            skipPosition = tabTypeList.indexOfLast {
                it == 7
            }
            return
        }
        // Only in non-V2 mode: whenever the player reports true, the current
        // CityWalkDetailFragment's marker list is refreshed.
        MusicPlayerManager.onStatueChangeDetail = {
            if (it) {
                ViseLog.e("刷新")
                if (fragmentList[pageIndex] is CityWalkDetailFragment) {
                    (fragmentList[pageIndex] as CityWalkDetailFragment).cityWalkMarkerAdapter.notifyDataSetChanged()
                }

            }
        }
    }


    /**
     * Brings back what onStop turned off: foreground location when auto guide is on and the
     * my-location layer.
     */
    override fun onRestart() {
        super.onRestart()
        if (isAutoGuide) {
            startLocInForeground()
        }
        mBaiduMap?.isMyLocationEnabled = true
        // Returning from the culture page leaves the pager on skipPosition, so it jumps back to
        // lastPos without animation.
        if (pageIndex == skipPosition) {
            ViseLog.e("回到之前page=${lastPos}")
            binding.cityWalkViewPager.setCurrentItem(lastPos, false)
        }

        // Nothing is refreshed while fragmentList has no entry at pageIndex.
        if(fragmentList.getOrNull(pageIndex) is CityWalkTwoDetailFragment){
            (fragmentList[pageIndex] as CityWalkTwoDetailFragment).refAdoutPlayStatue(true)
        }
    }

    /**
     * Sets up a sheet that cannot be hidden: peek 130 dp, expanded 89 dp from the top, and a half
     * state about 334 dp tall; it starts half expanded.
     */
    private fun setBottomSheet() {
        val Dp = 334f.getDp()
        val screenHeight: Int = AutoSizeConfig.getInstance().screenHeight
        // Half-expanded ratio of the screen: if 334f.getDp() gives 1002 and the screen is 2400 px
        // tall, the ratio is 0.4175.
        val halfExpended = Dp.toFloat() / screenHeight
        behavior!!.addBottomSheetCallback(bottomSheetCallback)
        behavior!!.setExpandedOffset((89f).getDp())
        behavior!!.isHideable = false

        behavior!!.skipCollapsed = false
        // fitToContents must be false for the expanded offset and the half-expanded ratio to
        // apply.
        behavior!!.isFitToContents = false

        behavior!!.halfExpandedRatio = halfExpended


        behavior!!.peekHeight = AutoSizeUtils.dp2px(this, 130f)
        behavior!!.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        behavior!!.isDraggable = true
    }


    /**
     * Only BottomSheetBehavior.STATE_EXPANDED (3) takes the first branch; 0, 1, 2 and every other
     * value take the second.
     */
    fun setStatueView(state: Int) {
        val userSettings = GlobalLiveData.cityWalkUserSettings.value
        when (state) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                binding.reTitle.setBackgroundColor(Color.parseColor("#ffffff"))
                binding.imTitleBac.invisible()

                // V2 stops after the title styling; the recommendation button is not touched in
                // that mode.
                if (isV2) {
                    return
                }

                // Expanding hides the recommendation button only when AI recommendation is on and
                // interest tags exist.
                userSettings?.let {
                    if (it.isOpenAiRecommend == 1 && it.interestTags.isNotEmpty()) {
                        ViseLog.e("隐藏")
                        binding.cityWalkRecommend.invisible()
                    }
                }
            }

            else -> {
                binding.reTitle.setBackgroundColor(Color.TRANSPARENT)
                binding.imTitleBac.visible()

                if (isV2) {
                    return
                }

                // Collapsing shows the button again only if it also applies to the current city
                // and penmType is -1.
                userSettings?.let {
                    if (it.isOpenAiRecommend == 1 && !cityWalkCityId.isNullOrEmpty() && it.interestTags.isNotEmpty() && checkPenmLocatService() == -1) {
                        ViseLog.e("显示")
                        binding.cityWalkRecommend.visible()
                    }
                }
            }
        }
    }

    /**
     * Persists the global settings through the model and recomputes auto guide; it can start
     * foreground location but never stops it.
     */
    fun saveSetting() {
        val userSettings = GlobalLiveData.cityWalkUserSettings.value
        if (userSettings != null) {
            cityWalkModel.saveUserSettings(
                userSettings.interestTags,
                userSettings.mapStyle, userSettings.autoAudioMode,
                userSettings.isOpenAiRecommend//是否开启ai推荐
                , userSettings.isRadioStation // 是否开启电台
            )

            // Auto guide needs auto audio mode 1 and a current-city walk.
            isAutoGuide =(userSettings.autoAudioMode == 1 && !cityWalkCityId.isNullOrEmpty())
            if (isAutoGuide) {
                startLocInForeground()
            }
        }


    }


    /**
     * Moves only the centre; zoom and tilt stay as they are.
     */
    private fun setMapLatLngStatus(latLng: LatLng?) {
        val builder: MapStatus.Builder = MapStatus.Builder()
        builder.target(latLng)
        mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
    }

    private fun restarlocation(isToast: Boolean = true) {
        // Recentering needs penmType -1; otherwise a toast is shown unless isToast is false, as
        // when a route is cleared.
        if (penmType != -1) {
            if (isToast) ToastUtils.show("请开启定位权限后重试")
            return
        }

        val ll = LatLng(latitudeBd, longitudeBd)
        val builder = MapStatus.Builder()
        // Keeps the current zoom; before any position arrives the target is 0.0/0.0.
        builder.target(ll).zoom(mBaiduMap!!.mapStatus.zoom)
        mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
    }

    /**
     * 设置我的位置图层
     */
    private fun setMyLocation(bdLocation: BDLocation?) {
        // The my-location point and zoom-in are used only for the current city.
        if (cityWalkCityId == null) return
        if (bdLocation != null) {
            // Accuracy is fixed at 5 here; the listener later writes the real radius and heading.
            val locData = MyLocationData.Builder()
                .accuracy(5f)
                .latitude(bdLocation.latitude)
                .longitude(bdLocation.longitude)
                .build()

            mBaiduMap?.setMyLocationData(locData)

            val newLatLng = LatLng(bdLocation.latitude, bdLocation.longitude)
            mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(newLatLng, 19f))
        }
    }

    /**
     * Called from onMapLoaded: NORMAL mode with direction enabled and a fully transparent accuracy
     * circle, so only the location icon is drawn.
     */
    private fun customiconLocation() {

        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL
        mBaiduMap?.isMyLocationEnabled = true
        val build = MyLocationConfiguration.Builder(
            mCurrentMode, true
        )
        build.setAccuracyCircleFillColor(Color.parseColor("#00000000"))
        build.setAccuracyCircleStrokeColor(Color.parseColor("#00000000"))
        build.setAnimation(true)//定位图标动画
        build.setCustomMarker(null)//设置自定义定位图标

        mBaiduMap?.setMyLocationConfiguration(
            build.build()
        )

    }

    /**
     * Registers at SENSOR_DELAY_UI; on a device without a rotation-vector sensor getDefaultSensor
     * returns null, registration fails and the heading stays 0.
     */
    private fun baiduSensor() {
        //获取传感器管理服务
        mSensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL
        //陀螺仪
        mySensorEventListener = MySensorEventListener()
        mSensorManager?.registerListener(
            mySensorEventListener,
            mSensorManager?.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR),
            SensorManager.SENSOR_DELAY_UI
        )
    }

    /**
     * Builds the location client and its listener. The listener stores each position, draws it
     * with the current heading, switches indoor mode, asks again on failure and feeds autoGuide.
     */
    private fun initLocClient() {
        locationListener = object : BDAbstractLocationListener() {
            override fun onReceiveLocation(location: BDLocation?) {
                // A null result asks again, or starts the client when it is not running, so
                // updates keep coming.
                if (location == null) {
                    ViseLog.e("定位无效")
                    if (mLocClient != null && mLocClient!!.isStarted) {
                        mLocClient?.requestLocation()
                    } else {
                        mLocClient?.start()
                    }
                    return
                }
                // Stored for restarlocation before the map point is updated.
                latitudeBd = location.latitude
                longitudeBd = location.longitude
                ViseLog.e("latitudeBd=${location.latitude}----longitudeBd=${location.longitude}")
                val locData = MyLocationData.Builder()
                    .accuracy(location.radius)
                    .direction(mCurrentDirection)
                    .latitude(latitudeBd)
                    .longitude(longitudeBd).build()
                mBaiduMap?.setMyLocationData(locData)
                // A floor value means an indoor fix: indoor mode is switched on when off and off
                // again once fixes come without a floor.
                if (location.floor != null) {
                    //当前为室内定位mode
                    if (!location.isIndoorLocMode) {
                        ViseLog.e("开启室内定位")
                        mLocClient?.startIndoorMode()
                    }
                } else {
                    //当前为室外定位mode
                    if (location.isIndoorLocMode) {
                        ViseLog.e("关闭室内定位")
                        mLocClient?.stopIndoorMode()
                    }
                }
                if (location.locType == BDLocation.TypeOffLineLocationFail) {
                    //当前定位结果为离线定位，但不可用
                    ViseLog.e("离线定位失败")
                    mLocClient?.requestOfflineLocation()
                }
                // Every valid position is checked against the marker areas, whatever the auto
                // guide setting.
                autoGuide(location)
            }

            override fun onLocDiagnosticMessage(
                locType: Int,
                diagnosticType: Int,
                diagnosticMessage: String?
            ) {
                ViseLog.e("当前定位类型:$locType-----诊断类型:$diagnosticType------诊断信息:$diagnosticMessage")
            }
        }
        //同意定位SDK隐私政策
        LocationClient.setAgreePrivacy(true)
        // Privacy consent is set before the client is built; if construction throws, mLocClient
        // stays null and every later mLocClient?. call does nothing.
        try {
            mLocClient = LocationClient(applicationContext)
            val option = LocationClientOption()
            // 设置定位为体育运动场景
            option.locationPurpose = LocationClientOption.BDLocationPurpose.Sport
            //可选，设置是否使用gps，默认false
            // 使用高精度和仅用设备两种定位模式的，参数必须设置为true
            option.isOpenGnss = true
            //可选，设置坐标类型，默认gcj02，gcj02：国测局坐标；bd09ll：百度经纬度坐标；bd09：百度墨卡托坐标；海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
            option.setCoorType("bd09ll")
            //首次定位精度优先
            option.setFirstLocType(LocationClientOption.FirstLocType.ACCURACY_IN_FIRST_LOC)

            // bd09ll coordinates match the Baidu LatLng values used for markers and distance
            // checks.
            mLocClient?.locOption = option
            mLocClient?.registerLocationListener(locationListener)
            // Auto guide depends only on the global auto audio setting and on being in the current
            // city.
            GlobalLiveData.cityWalkUserSettings.value?.let {
                isAutoGuide = it.autoAudioMode == 1 && !cityWalkCityId.isNullOrEmpty()
            }
            if (isAutoGuide) {
                startLocInForeground()
            }
            ViseLog.e("定位初始化成功")
        } catch (e: Exception) {
            ViseLog.e("定位异常")
        }
    }

    /**
     * 自动导览
     */
    private fun autoGuide(naviLatLng: BDLocation) {
        // While GuideActivity is on top no area check runs, so two screens do not both trigger
        // marker audio.
        if (ActivityUtils.getTopActivity() is GuideActivity) {
            ViseLog.e("导览页直接不计算")
            return
        }
        calculateWhetherItIsWithinRange(naviLatLng)
    }

    /**
     * 计算是否在范围内
     */
    private fun calculateWhetherItIsWithinRange(naviLocation: BDLocation) {

        // Checks every marker against the current position and triggers at most once per marker.
        allMarkerList.value?.forEach {
            //shapeType: 2 表示面覆盖物，其余为点覆盖物
            val locationBoolean = if (it.shapeType == 2) {
                // shapeType 2 uses the polygon in audioAreaBaidu; a null or empty polygon never
                // matches.
                if (it.audioAreaBaidu.isNullOrEmpty()) {
                    false
                } else {
                    //面覆盖物
                    val latLngs = mutableListOf<LatLng>()
                    it.audioAreaBaidu?.forEach { list ->
                        latLngs.add(LatLng(list[0], list[1]))
                    }
                    //判断 当前地点是否在 这个范围内
                    SpatialRelationUtil.isPolygonContainsPoint(
                        latLngs,
                        LatLng(naviLocation.latitude, naviLocation.longitude)
                    )
                }

            } else {
                // Other markers use a circle around audioCoorBaidu: a point 42.7 m away matches a
                // radius of 50 but not of 40.
                if (it.audioCoorBaidu.isNullOrEmpty()) {
                    false
                } else {
                    //计算和目标地点两点之间的距离
                    val distance = DistanceUtil.getDistance(
                        LatLng(naviLocation.latitude, naviLocation.longitude),
                        LatLng(
                            it.audioCoorBaidu!![0],
                            it.audioCoorBaidu!![1]
                        )
                    )
                    // audioRadiu is converted to a float and compared in metres, the unit
                    // DistanceUtil.getDistance returns.
                    distance < it.audioRadiu!!.toFloat()
                }
            }
            if (locationBoolean) {
                //判断触发的目标地点当前是否都播放过了
                if (!areaPlayIds.contains(it.markerId) && !MusicPlayerManager.isPlaying()) {
                    //触发播放
                    setMapLatLngStatus(LatLng(it.baiduCoor!![0], it.baiduCoor!![1]))
                    // The id is recorded before infoWindowData is set, so a marker triggers only
                    // once even if the user stays inside its area.
                    areaPlayIds.add(it.markerId)
                    // Triggers the infoWindowData observer, which opens the window and starts the
                    // marker audio.
                    infoWindowData.value = it
                }
            }
        }
    }

    /**
     * Applies saved or changed settings: foreground location, radio, recommendation button and map
     * tilt. isSettingRequest true skips the recommendation countdown.
     */
    fun setMapUserSetting(
        userSettings: CityWalkUserSettings?,
        isSettingRequest: Boolean = false
    ) {
        // The auto guide badge needs auto audio mode 1 and penmType -1.
        binding.cityWalkAutoGuide.setVisible(
            userSettings?.autoAudioMode == 1 && checkPenmLocatService() == -1
        )

        // Only an explicit 0 stops foreground location; any other value, including null settings,
        // starts it.
        if (userSettings?.autoAudioMode == 0) {
            //退出定位服务
            stopLocInForground()
        } else {
            //开启定位服务
            startLocInForeground()
        }
        ViseLog.e("隐藏cityWalkCityId=${cityWalkCityId}checkPenmLocatService()=${checkPenmLocatService()}")

        // Hidden first; it is shown again below only when every condition for it holds.
        binding.cityWalkRecommend.invisible()
        if (isV2) {
            //电台按钮
            binding.cityWalkRadio.setVisible(userSettings?.isRadioStation == 1)
            // In V2 the radio runs only with both the radio and auto audio enabled in the current
            // city; otherwise the player is released when a station was set, and state, countdown
            // and polling are cleared.
            if (userSettings?.isRadioStation == 1) {
                //开启电台功能，开启电台服务
                if (userSettings.autoAudioMode == 1 && isCurrectCity) {
                    //拿出电台就播放
                    updateHandler.post(updateRunnable)
                } else {
                    //暂停电台 移除缓存的对象
                    if (radioAudioData.value != null) {
                        // Only a set station causes a release here, so marker audio is not stopped
                        // when no station was chosen.
                        MusicPlayerManager.release()
                    }
                    radioAudioData.value = null
                    setRadioViewStatue(false)
                    cancelRadioJob()
                    updateHandler.removeCallbacks(updateRunnable)
                }
            } else {
                //暂停电台 移除缓存的对象
                if (radioAudioData.value != null) {
                    MusicPlayerManager.release()
                }
                radioAudioData.value = null
                setRadioViewStatue(false)
                cancelRadioJob()
                updateHandler.removeCallbacks(updateRunnable)
            }

        } else {
            //隐藏电台按钮
            binding.cityWalkRadio.gone()
        }


        if (userSettings?.isOpenAiRecommend == 1 && !isV2 && userSettings.interestTags.isNotEmpty() && !cityWalkCityId.isNullOrEmpty() && checkPenmLocatService() == -1) {
            ViseLog.e("显示")
            binding.cityWalkRecommend.visible()
            //非设置请求时展示推荐
            if (!isSettingRequest) {
                // Starts the 180-second countdown; a request from the settings dialog only shows
                // the button.
                showRecommend(180)
            }

        }
        val builder = MapStatus.Builder()
        // Flat style is tilt 0; any other value, including null settings, tilts the map by -30
        // degrees.
        if (userSettings?.mapStyle == 1) {
            //平面
            builder.overlook(0f)
        } else {
            //3D
            builder.overlook(-30f)
        }
        mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
    }

    /**
     * Waits 60 seconds, then plays a random station unless cancelRadioJob nulled radioJob in
     * between.
     */
    private fun radioJob() {
        radioJob = lifecycleScope.launch {
            // Sixty one-second delays, so cancelling the job stops the wait at the next delay.
            repeat(60) {
                delay(1000L)
            }
            // After it finishes radioJob stays non-null, and updateRunnable starts no new
            // countdown while it is set or a station is chosen.
            if (radioJob != null) {
                setRadioViewStatue(true, true)
                // The panel opens and auto-hides after 5 seconds even when there are no stations
                // to play.
                allRadioAudioList?.takeIf { it.isNotEmpty() }?.let {
                    // A null or empty list skips playback.
                    val randomIndex = Random.nextInt(it.size)//获取随机值
                    val randomRadioAudio =
                        it[randomIndex]
                    MusicPlayerManager.playUrl(randomRadioAudio.audioUrl, isTutuRadio = true)
                    radioAudioData.value = (randomRadioAudio)
                }
            }
        }
    }

    /**
     * Cancels the pending countdown and collapses the radio panel 5 seconds later.
     */
    private fun cancelRadioJob() {
        radioJob?.cancel()
        radioJob = null
        //再延时5秒
        lifecycleScope.launch {
            // Five one-second delays give the 5-second wait before the panel collapses.
            repeat(5) {
                delay(1000L)
            }
            setRadioViewStatue(false)
        }
    }

    /**
     * Called when the map has loaded: hides the compass, blocks tilt gestures, moves the logo to
     * the top right and hides the built-in zoom buttons.
     */
    private fun updateGesture() {
        mBaiduMap?.uiSettings.apply {
            this?.setCompassEnabled(false)
            this?.setOverlookingGesturesEnabled(false)
        }
        binding.mapView.apply {
            setLogoPosition(LogoPosition.logoPostionRightTop)
            showZoomControls(false) // 隐藏缩放按钮
        }
    }

    private fun zoomIn() {
        // Zooms in one level at a time up to 22: at 21 one tap goes to 22, and later taps show the
        // maximum-level toast.
        if (mBaiduMap!!.mapStatus.zoom >= 22f) {
            ToastUtils.show(resources.getString(R.string.guide_maximum_level))
        } else {
            mBaiduMap?.animateMapStatus(
                MapStatusUpdateFactory.zoomTo(
                    mBaiduMap?.mapStatus!!.zoom + 1
                )
            )
        }
    }

    private fun zoomOut() {
        // Zooms out one level at a time down to 4, with a toast at the lower limit.
        if (mBaiduMap!!.mapStatus.zoom <= 4f) {
            ToastUtils.show(resources.getString(R.string.guide_smallest_level))
        } else {
            mBaiduMap?.animateMapStatus(
                MapStatusUpdateFactory.zoomTo(
                    mBaiduMap?.mapStatus!!.zoom - 1
                )
            )
        }
    }

    /**
     * Switches the recommendation panel between open and closed: background, arrow direction, list
     * visibility, and a tool row top margin of -16 dp open and -44 dp closed.
     */
    private fun showOrHideRecommend(isShow: Boolean = true) {
        binding.apply {
            cityWalkRecommendTran.setImageResource(
                if (isShow) R.mipmap.city_walk_detail_recommend_all_tran else R.mipmap.city_walk_detail_recommend_tran
            )
            val drawable =
                resources.getDrawable(
                    if (isShow)
                        R.mipmap.city_walk_detail_recommend_arrow_top
                    else {
                        R.mipmap.city_walk_detail_recommend_arrow
                    }
                )
            tvCityWalkRecommend.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            recommendListIds.setVisible(isShow)
            val params = fmTools.layoutParams as RelativeLayout.LayoutParams
            params.topMargin = if (isShow) (-16f).dp else (-44f).dp
            fmTools.layoutParams = params
        }
    }


    /**
     * Plays tutuRecommendAudio through a lazily created MediaPlayer and toggles the recommendation
     * list; with an empty URL only the list toggles.
     */
    internal fun jobSuccess() {
        isJobSuccess = true
        // The prepared listener is attached only once, when the player is created; later calls
        // reuse it after reset.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer().apply {
                setAudioStreamType(AudioManager.STREAM_MUSIC)
            }
            mediaPlayer?.setOnPreparedListener { player: MediaPlayer? ->
                mediaPlayer?.start()
            } // 设置播放器准备就绪的监听器

            // prepareAsync returns at once, and playback starts in the prepared listener.
            if (tutuRecommendAudio.isNotEmpty()) {
                mediaPlayer?.reset()
                mediaPlayer?.setDataSource(this@CityWalkDetailActivity, Uri.parse(tutuRecommendAudio))
                mediaPlayer?.prepareAsync()
            }
        } else {
            if (tutuRecommendAudio.isNotEmpty()) {
                mediaPlayer?.reset()
                mediaPlayer?.setDataSource(this@CityWalkDetailActivity, Uri.parse(tutuRecommendAudio))
                mediaPlayer?.prepareAsync()
            }
        }
        showOrHideRecommend(!isScaledUp)
        isScaledUp = !isScaledUp
    }

    @SuppressLint("CheckResult", "SetTextI18n")
    private fun showRecommend(time: Int = 10) {
        // Only the 180-second countdown counts as long; the default is 10 seconds.
        isLongTime = time == 180
        // Any running countdown is cancelled first, so only one runs at a time.
        showRecommendJob?.cancel()
        showRecommendJob = null
        showRecommendJob = lifecycleScope.launch {
            showRecommendCountdown(time)
        }
    }

    override fun onResume() {
        super.onResume()
        // Rechecks permission and location services each time the screen returns, updating
        // penmType, the auto guide badge and isAutoGuide.
        checkPenmLocatService()
        binding.mapView.onResume()
        // The radio poll restarts only in V2, in the current city, with both auto audio and the
        // radio set to 1.
        if (isV2 && isCurrectCity) {
            if ((GlobalLiveData.cityWalkUserSettings.value?.autoAudioMode) == 1) {
                if ((GlobalLiveData.cityWalkUserSettings.value?.isRadioStation) == 1) {
                    updateHandler.post(updateRunnable)
                }
            }
        }
    }


    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    /**
     * Stops polling, the location layer, the recommendation player and the countdown. Marker audio
     * and the window are cleared only when another activity is on top, then foreground location
     * stops in every case; onRestart restores it.
     */
    override fun onStop() {
        super.onStop()
        updateHandler.removeCallbacks(updateRunnable)
        mBaiduMap?.setMyLocationEnabled(false)
        mediaPlayer?.also {
            try {
                if (it.isPlaying) {
                    it.stop()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            it.release()
        }
        mediaPlayer = null
        showRecommendJob?.cancel()
        showRecommendJob = null
        // While this activity is still the top one the marker audio and window are kept.
        if (ActivityUtils.getTopActivity() is CityWalkDetailActivity) {
            ViseLog.e("是当前activity不处理")
        } else {
            ViseLog.e("不是当前 清楚零时变量")
            hideInfoWindow(3)
            setTempInfoData()
            //直接释放掉
            MusicPlayerManager.release()
        }
        // Foreground location stops even with auto guide on; onRestart starts it again.
        stopLocInForground()
    }


    /**
     * Undoes everything initView set up and resets static state so the next opening starts clean.
     */
    override fun onDestroy() {
        updateHandler.removeCallbacks(updateRunnable)
        // Empty lists rather than null: the route observer ignores an empty list, so no redraw is
        // set off during teardown.
        allMarkerList.value = arrayListOf()
        routeDetailData.value = arrayListOf()

        tutuRecommendAudio = ""
        val proportion = MutableLiveData<Int>()
        // The static LiveData are cleared so another instance does not receive this visit's
        // marker, markers or station.
        infoWindowData.value = null
        drawableMarkerData.value = null
        radioAudioData.value = null
        proportion.value = 0
        mediaPlayer?.run {
            try {
                if (isPlaying) {
                    stop()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            release()
            mediaPlayer = null
        }
        // Clears recommendation state held by the model before it goes away.
        cityWalkModel.cityWalkRecommendReset()
        // The static player callbacks capture this activity and its views, so they are all cleared
        // here.
        MusicPlayerManager.onPlayCompleteListenerDetail = null
        MusicPlayerManager.onStatueChangeDetail = null
        MusicPlayerManager.onErrorListener = null
        MusicPlayerManager.onRadioPlayListener = null
        MusicPlayerManager.onTuTuRadioListener = null
        MusicPlayerManager.onRadioPlayCompleteListener = null
        MusicPlayerManager.release()
        hideInfoWindow(4)
        mBaiduMap?.isMyLocationEnabled = false
        binding.cityWalkTab.removeOnTabSelectedListener(tabSelListener)
        behavior?.run {
            removeBottomSheetCallback(bottomSheetCallback)
        }
        mSensorManager?.run {
            unregisterListener(mySensorEventListener)
        }
        mSensorManager = null
        mySensorEventListener = null
        binding.cityWalkViewPager.unregisterOnPageChangeCallback(viewPagePageListener)
        // Stops the client and its foreground notification before the listener is unregistered and
        // the client dropped.
        stopLocInForground()
        mLocClient?.unRegisterLocationListener(locationListener)
        locationListener = null
        mLocClient = null
        mBaiduMap?.clear()
        binding.mapView.onDestroy()
        powerStayAwake(false)
        wifiStayAwake(false)
        // super.onDestroy runs last, after the map view and locks have been released.
        super.onDestroy()
    }

    /**
     * Maps the permission check and the location service switch to 0, 1 or -1, stores it in
     * penmType and updates the auto guide badge and flag to match.
     */
    private fun checkPenmLocatService(): Int {

        val valueWM = Permissionly.checkOp(this, 2, Manifest.permission.ACCESS_FINE_LOCATION)
        val locationEnabledService = Permissionly.isLocationEnabledService()
        // A failed permission check or a disabled service hides the badge and turns auto guide
        // off.
        penmType = if (!valueWM) {
            binding.cityWalkAutoGuide.gone()
            isAutoGuide = false
            0
        } else {
            if (!locationEnabledService) {
                binding.cityWalkAutoGuide.gone()
                isAutoGuide = false
                1
            } else {
                val cityWalkUserSettings = GlobalLiveData.cityWalkUserSettings.value as CityWalkUserSettings?
                binding.cityWalkAutoGuide.setVisible(cityWalkUserSettings?.autoAudioMode == 1)
                // With both checks passing the badge follows auto audio mode alone, but auto guide
                // also needs a current-city walk.
                isAutoGuide = cityWalkUserSettings?.autoAudioMode == 1 && !cityWalkCityId.isNullOrEmpty()
                -1
            }
        }
        return penmType
    }

    /**
     * Builds the ongoing notification that foreground location shows; Android O and later go
     * through NotificationUtils and its channel, older versions use a plain builder.
     */
    private fun initNotification() {
        val notification: Notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationUtils = NotificationUtils(this)
            val builderInit = notificationUtils?.getAndroidChannelNotification("旅途随身听", "正在为您自动导览")
            builderInit?.setAutoCancel(false)
            builderInit?.setOngoing(true)
            notification = builderInit!!.build()
        } else {
            val builderInit = Notification.Builder(this)
                    .setContentTitle("旅途随身听")
                    .setSmallIcon(R.mipmap.app_logo)
                    .setContentText("正在为您自动导览")
                    .setWhen(System.currentTimeMillis())
            builderInit.setAutoCancel(false)
            notification = builderInit.build()
        }
        mNotification = notification
    }

    /**
     * Takes both locks, starts the client or asks it for a new fix, and moves it into the
     * foreground with notification id 1.
     */
    private fun startLocInForeground() {
        powerStayAwake(true)
        wifiStayAwake(true)
        if (mLocClient?.isStarted == true) {
            mLocClient?.requestLocation()
        } else {
            mLocClient?.start()
        }
        mLocClient?.enableLocInForeground(1, mNotification!!)
    }

    /**
     * Releases both locks, stops a running client and leaves foreground mode.
     */
    private fun stopLocInForground() {
        powerStayAwake(false)
        wifiStayAwake(false)
        mLocClient?.run {
            if (isStarted) {
                mLocClient?.stop()
            }
        }
        mLocClient?.disableLocInForeground(true)
    }

    /**
     * Creates a partial wake lock, replacing any old one and acquiring the new one when the old
     * one was held, so an existing hold carries over.
     */
    private fun setPowerWakeMode() {
        var wake = false
        if (mWakeLock != null) {
            if (mWakeLock!!.isHeld) {
                wake = true
                mWakeLock?.release()
            }
            mWakeLock = null
        }
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, javaClass.canonicalName)
        // Reference counted, so each acquire needs its own release; powerStayAwake acquires only
        // when not held, which keeps the count at one.
        mWakeLock?.setReferenceCounted(true) // 引用计数
        if (wake) mWakeLock?.acquire()
    }

    /**
     * Acquires or releases only when the held state differs from the request, so repeated calls
     * with the same value do nothing.
     */
    private fun powerStayAwake(_switch: Boolean) {
        if (mWakeLock != null) {
            if (_switch && (!mWakeLock!!.isHeld)) {
                mWakeLock?.acquire() // 获取锁
            } else if (!_switch && mWakeLock!!.isHeld) {
                mWakeLock?.release()
            }
        }
    }

    /**
     * Same replace-and-carry-over rule as setPowerWakeMode, using a high-performance Wi-Fi lock.
     */
    private fun setWifiWakeMode() {
        var wake = false
        if (null != mWifiLock) {
            if (mWifiLock!!.isHeld) {
                wake = true
                mWifiLock?.release()
            }
            mWifiLock = null
        }
        val wm = applicationContext
                .getSystemService(Context.WIFI_SERVICE) as WifiManager
        this.mWifiLock = wm
                .createWifiLock(
                        WifiManager.WIFI_MODE_FULL_HIGH_PERF, "myGuideLock")
        this.mWifiLock?.setReferenceCounted(true)
        if (wake) mWifiLock?.acquire()
    }

    /**
     * Same held-state check as powerStayAwake, for the Wi-Fi lock.
     */
    private fun wifiStayAwake(_switch: Boolean) {
        if (null != mWifiLock) {
            if (_switch && (!mWifiLock!!.isHeld())) {
                mWifiLock?.acquire()
            } else if (!_switch && (mWifiLock!!.isHeld())) {
                mWifiLock?.release()
            }
        }
    }

    private fun finishActivity() {
        finish()
    }

    /**
     * Markers without coordinates get no window, since it needs a position.
     */
    private fun showInfoWindows(infoData: CityWalkDetailMarker, isPlayer: Boolean = false) {
        if (infoData.baiduCoor != null) {
            addInfoWindows(infoData, isPlayer)
        }
    }

    /**
     * Loads the image asynchronously and only then builds or updates the window, so the window
     * appears after the image or placeholder is ready.
     */
    private fun addInfoWindows(infoData: CityWalkDetailMarker, isPlayer: Boolean) {


        // Loads the first picture, or the placeholder resource when the list is null or empty or
        // the picture fails to load. The request is bound to this activity's lifecycle.
        Glide.with(this)
                .asBitmap()
                .load(infoData.pictureUrl?.firstOrNull() ?: R.mipmap.city_recommend_holder)
                .error(Glide.with(this).asBitmap().load(R.mipmap.city_recommend_holder))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // The first window is created; later calls reuse the same InfoWindow and
                        // move it, 18 dp above the marker point.
                        if (mInfoWindow == null) {
                            ViseLog.e("infowindow==null")
                            mInfoWindow = InfoWindow(getInfoWindowView(resource, infoData, isPlayer), LatLng(infoData.baiduCoor!![0], infoData.baiduCoor!![1]), -AutoSizeUtils.dp2px(this@CityWalkDetailActivity, 18f))
                        } else {
                            ViseLog.e("infowindow！=null")
                            mInfoWindow?.setView(getInfoWindowView(resource, infoData, isPlayer))
                            mInfoWindow?.setPosition(LatLng(infoData.baiduCoor!![0], infoData.baiduCoor!![1]))
                            mInfoWindow?.setYOffset(-AutoSizeUtils.dp2px(this@CityWalkDetailActivity, 18f))
                        }
                        ViseLog.e("showInfoWindows")
                        // Tagged with the marker's id before being shown.
                        mInfoWindow?.tag = infoData.id
                        mBaiduMap?.showInfoWindow(mInfoWindow)
                    }
                })

    }

    /**
     * The type number is only logged; every caller gets the same hide.
     */
    private fun hideInfoWindow(type: Int) {
        ViseLog.e("当前：" + type)
        mInfoWindow?.let {
            mBaiduMap?.hideInfoWindow(it)
            mInfoWindow = null
        }
    }

    fun setTempInfoData(){
        infoTempData = null
    }

    /**
     * Binds the shared infoView for one marker and records it in infoTempData; a playing view also
     * records its markerId in playVoiceId.
     */
    private fun getInfoWindowView(img: Bitmap, infoData: CityWalkDetailMarker, isPlayer: Boolean): View {
        infoTempData = infoData
        if (isPlayer) {
            playVoiceId = infoData.markerId
        }
        infoView.infoIm.setImageBitmap(img)
        infoView.infoName.text = infoData.markerName
        // V2 labels come from a fixed mapping of markerType 1 to 4, with anything else shown as
        // 其他.
        if (isV2){
            infoView.infoType.text = when(infoData.markerType){
                1->"景区"
                2->"博物馆"
                3->"美食"
                4->"休闲娱乐"
                else->"其他"
            }
        }else{
            // markerType -1 marks a recommendation entry built by CityWalkRecommendAdapter, which
            // shows its own text instead of a type name.
            infoView.infoType.text = if(infoData.markerType!=-1)getType(infoData.markerType) else infoData.text
        }
        //距离
        infoView.infoDistance.setVisible(this.penmType==-1&&infoData.baiduCoor!=null)
        // The distance text is also written back into the marker, where the content dialog reads
        // it.
        infoData.baiduCoor?.let {
            val s = AppUtilsLy.getDistanceStr(it)
            infoView.infoDistance.text = "距离我$s"
            infoData.distance = s
        }
        val params = infoView.infoGoto.layoutParams as LinearLayout.LayoutParams
        // Recommendation entries hide the play button, so the navigate button widens from 93 dp to
        // 192 dp.
        params.width = if(infoData.markerType!=-1)getDp(93f) else getDp(192f)
        infoView.infoGoto.layoutParams = params
        infoView.playAudio.setVisible(infoData.markerType!=-1)
        infoView.tvAiRecommend.setVisible(infoData.markerType==-1)
        val pagPlayViewAudio = infoView.infoPag
        audioControlAnim(pagPlayViewAudio,isAnim = isPlayer)
        infoView.playAudio.setBackgroundResource(if (isPlayer) com.talmeren.walkman.R.drawable.city_walk_info_play_bac else com.talmeren.walkman.R.drawable.city_walk_info_bu_bac)
        infoView.infoPlayAudio.text = if (isPlayer) "播放中" else "听讲解"
        infoView.infoPlayAudio.setTextColor(if (isPlayer) Color.parseColor("#FC6E07") else Color.parseColor("#10adff"))

        // Recommendation entries (markerType -1) open no content dialog.
        infoView.reContent.setOnClickListener {
            if (infoData.markerType!=-1)
                this@CityWalkDetailActivity.showContentDialog(infoData)
        }
        infoView.infoIm.setOnClickListener {
            if (infoData.markerType!=-1)
                this@CityWalkDetailActivity.showContentDialog(infoData)
        }
        //播放音频
        infoView.playAudio.setOnClickListener {
            // Same marker playing: pause; same marker paused: resume; a different marker: play its
            // URL from the start.
            if (MusicPlayerManager.isPlaying() && playVoiceId == infoData.markerId) {
                MusicPlayerManager.pause(true)
                showInfoWindows(infoData, false)
            } else  {
                if (playVoiceId == infoData.markerId)
                    MusicPlayerManager.resume(true)
                else
                    MusicPlayerManager.playUrl(infoData.audioUrl?:"",true)
                showInfoWindows(infoData, true)
            }
        }
        //导航
        infoView.infoGoto.setOnClickListener {
            val baiduCoor = infoData.baiduCoor
            if (baiduCoor != null) {
                // In the current city, audio is stopped and the temp marker cleared before
                // navigation starts.
                if (isCurrectCity){
                    setTempInfoData()
                    MusicPlayerManager.stop(true)
                }
                AppUtilsLy.startCityWalkNavigate(isCurrectCity, "",
                    infoData.markerName, null,
                    baiduCoor, false, cityDetailBody?.cityName?:"",this)
            }
        }
        return infoView.root
    }

    /**
     * Plays the looping info window animation while audio plays and stops it otherwise; the PAG
     * file is reloaded on each start.
     */
    private fun audioControlAnim(pagPlayViewAudio: PAGView, isAnim: Boolean = false) {
        pagPlayViewAudio.setVisible(isAnim)
        if (isAnim) {
            val files =  PAGFile.Load(assets, "city_walk_audio_play.pag")
            pagPlayViewAudio.composition = files
            pagPlayViewAudio.setRepeatCount(-1)
            pagPlayViewAudio.play()
        } else {
            pagPlayViewAudio.stop()
        }
    }

    private fun showContentDialog(infoData: CityWalkDetailMarker){
        if (isV2){
            // V2 passes 1 for food markers (type 3) and 2 for all others, and uses the fragment
            // manager of whichever activity is on top.
            CityWalkTwoContentDialog.getInstance(infoData,if (infoData.markerType==3) 1 else 2)?.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager,"")
        }else {
            // Food markers show recommendedDishes; other markers wrap each picture URL into a
            // DishesImg with an empty second field; both fall back to an empty list.
            val recommendedDishes =
                if (infoData.markerType == 3) infoData.recommendedDishes ?: ArrayList() else infoData.pictureUrl?.let {
                    ArrayList<DishesImg>().apply {
                        it.forEach {
                            add(DishesImg(it, ""))
                        }
                    }
                } ?: ArrayList<DishesImg>()
            // Dialog height: 614 dp for food with dishes, 458 dp for food without, 476 dp for all
            // other markers.
            CityWalkContentDialogFragment.getInstance(
                data = CityWalkContentDialogData(
                    type = if (infoData.markerType == 3) 3 else 2,
                    imgUrl = recommendedDishes,
                    name = infoData.markerName,
                    location = if (infoData.distance != null && penmType == -1) "${infoData.address ?: ""}，距离${infoData.distance}" else "${infoData.address ?: ""}",
                    description = if (infoData.markerType == 3) "${infoData.description ?: ""}" else "${infoData.text ?: ""}",
                    scenic = infoData.scenic,
                    foodText = "营业时间：${infoData.businessHours}",
                    foodStr = "${infoData.text ?: ""}",
                    openTime = infoData.businessHours,
                    ticketInfo = infoData.ticketInfo,
                    priceStr = infoData.pricePerPerson,
                    baiduCoor = infoData.baiduCoor
                ),
                dialogHeight = if (infoData.markerType == 3) getDp(if (recommendedDishes.isNotEmpty()) 614f else 458f) else getDp(
                    476f
                )
            )?.also {
                it.setConfirmListener { }
                it.show(supportFragmentManager, "")
            }
        }
    }

    /**
     * Location layer and gesture settings wait until the map reports it has loaded.
     */
    override fun onMapLoaded() {
        customiconLocation()
        updateGesture()
    }

    /**
     * Replaces every marker on the map with markers for the current page, either as icons or as
     * name labels.
     */
    internal fun drawMarker(cityWalkDetailMarkers: ArrayList<CityWalkDetailMarker>?) {
        // Old overlays and markers are removed before the early return, so with no tabs the map
        // ends up without markers.
        mBaiduMap?.removeOverLays(mapOverlay)

        allOverlays.clear()
        mapMarkers.forEach {
            it.remove()
        }
        mapMarkers.clear()
        markerLatLngList.clear()
        if (tabTypeList.isEmpty())
            return
        // pageIndex must be within tabTypeList; both are filled in tab order before the pager
        // exists.
        val intValue = tabTypeList[pageIndex]
        // true 时绘制图标标记，否则绘制带名称的推荐标签
        val show = if (isV2){
            intValue != 2
        }else{
            tabTypeList[pageIndex] == 0
        }
        // V2 draws icons for every tab type except 2; non-V2 draws icons only on tabType 0 and
        // labels on every other tab.
        if (show){
            // Created on the first icon draw and reused after that.
            if (markerRes == null)
                markerRes = ImageView(this)
            cityWalkDetailMarkers?.forEach {
                // V2 uses one audio icon for all markers; non-V2 picks an icon by markerType
                // through getTypeRes.
                markerRes?.setImageResource(if (isV2) com.talmeren.walkman.R.mipmap.city_walk_two_audio_marker else getTypeRes(it.markerType))
                if (it.baiduCoor != null) {
                    val mLatLng = LatLng(it.baiduCoor!![0], it.baiduCoor!![1])
                    val option: OverlayOptions = MarkerOptions()
                        .position(mLatLng)
                        .icon(AppUtilsLy.fromView(markerRes as View))
                        .title(it.markerId).anchor(0.5f, 1f).zIndex(91)
                        .perspective(false).clickable(true).draggable(false)
                    allOverlays.add(option)
                }
            }
            // Icon markers are added in one batch and are not kept in mapMarkers, so they are
            // removed through mapOverlay.
            mapOverlay = mBaiduMap?.addOverlays(allOverlays)
        }else{
            cityWalkDetailMarkers?.forEach {
                // Label mode skips markers without coordinates or without any picture.
                if (it.baiduCoor != null && !it.pictureUrl.isNullOrEmpty()) {
                    val mLatLng = LatLng(it.baiduCoor!![0], it.baiduCoor!![1])
                    // The full marker travels with the overlay as extra info under markerData.
                    val extraInfo = Bundle().apply { putParcelable("markerData", it) }
                    val option: OverlayOptions = MarkerOptions()
                        .position(mLatLng)
                        .icon(makeIcon(it.markerName))
                        .title(it.markerId).anchor(0.5f, 1f).zIndex(91)
                        .perspective(false).extraInfo(extraInfo).clickable(true).draggable(false)
                    // Titles carry markerId, which onMarkerClick matches against allMarkerList.
                    val marker = mBaiduMap?.addOverlay(option) as Marker
                    marker.title = it.markerId
                    mapMarkers.add(marker)
                    markerLatLngList.add(mLatLng)
                }
            }
            // Each label marker's picture is then loaded in its own coroutine, after every marker
            // has been placed.
            mapMarkers.forEach {
                lifecycleScope.launch {
                   loadMarkerIcon(it,this@CityWalkDetailActivity)
                }
            }
        }

    }

    /**
     * Renders the shared mContainer view with the placeholder image and the name into a marker
     * icon.
     */
    private fun makeIcon(name: String): BitmapDescriptor {
        mContainer.markerImg.setImageResource(com.talmeren.walkman.R.mipmap.city_recommend_holder)
        mContainer.tvContext.text = name
        return AppUtilsLy.fromView(mContainer.root)!!
    }

    override fun onWidgetClick(view: View) {

    }


    /**
     * POI taps are ignored, so they do not hide the info window the way onMapClick does.
     */
    override fun onMapPoiClick(mapPoi: MapPoi?) {
    }

    /**
     * Maps non-V2 marker types to labels; any code not listed, such as 0 or 7, gives null.
     */
    private fun getType(markerType: Int): String? {
        var type: String? = null
        when (markerType) {
            1 -> {
                type = "景点"
            }

            2 -> {
                type = "博物馆"
            }

            3 -> {
                type = "美食"
            }

            4 -> {
                type = "公园"
            }

            5 -> {
                type = "文艺街区"
            }

            6 -> {
                type = "其他"
            }

            11 -> {
                type = "城市活动"
            }

            12 -> {
                type = "游玩线路"
            }
        }

        return type
    }

    /**
     * Same labels as getType plus 全部 for 0; unlisted types give an empty string.
     */
    fun getTbaName(tabType: Int): String {
        var type = ""
        when (tabType) {
            0 -> {
                type = "全部"
            }

            1 -> {
                type = "景点"
            }

            2 -> {
                type = "博物馆"
            }

            3 -> {
                type = "美食"
            }

            4 -> {
                type = "公园"
            }

            5 -> {
                type = "文艺街区"
            }

            6 -> {
                type = "其他"
            }
            11 -> {
                type = "城市活动"
            }

            12 -> {
                type = "游玩线路"
            }
        }

        return type
    }


    /**
     * Unlisted marker types fall back to the same icon as type 1.
     */
    private fun getTypeRes(markerType: Int): Int {
        var res = R.mipmap.city_walk_marker_jd
        when (markerType) {
            1 -> {
                res = R.mipmap.city_walk_marker_jd
            }

            2 -> {
                res = R.mipmap.city_walk_marker_bwg
            }

            3 -> {
                res = R.mipmap.city_walk_marker_ms
            }

            4 -> {
                res = R.mipmap.city_walk_marker_gy
            }

            5 -> {
                res = R.mipmap.city_walk_marker_wyjq
            }

            6 -> {
                res = R.mipmap.city_walk_marker_qt
            }

            11 -> {
                res = R.mipmap.city_walk_marker_cshd
            }

            12 -> {
                res = R.mipmap.city_walk_marker_ywlx
            }

        }

        return res
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_city_walk_detail
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        return false
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }


    override fun initBundleData(extras: Bundle?) {

    }

    override fun getHttpData(context: Context?) {

    }


    /**
     * Inner so each item can read allMarkerList, the model's user interest tags and the activity's
     * map helpers.
     */
    inner class CityWalkRecommendAdapter() :
        BaseViewBindingAdapter<CityWalkRecommendScenic, ItemCityWalkRecommendBinding>(
            ItemCityWalkRecommendBinding::inflate
        ) {


        /**
         * Binds one recommendation row: the placeholder image, type and name, internal-marker
         * details and the interest text.
         */
        override fun bindItem(
            binding: ItemCityWalkRecommendBinding,
            item: CityWalkRecommendScenic,
            position: Int
        ) {
            binding.recommendIm.setImageResource(R.mipmap.city_recommend_holder)
            // Internal items are linked to the loaded marker with the same markerId; an empty
            // result leaves the placeholder and the item's own type.
            val markerList = allMarkerList.value?.filter {
                it.markerId == item.markerId
            }
            binding.recommendType.text = getType(item.markerType)
            if (item.source == "internal") {
                // 内库数据
                if (!markerList.isNullOrEmpty()) {
                    binding.recommendType.text = getType(markerList.first().markerType)
                    Glide.with(binding.recommendIm.context)
                        .load(markerList.first().pictureUrl?.firstOrNull() ?: "")
                        .placeholder(R.mipmap.city_recommend_holder)
                        .into(binding.recommendIm
                        )
                }

            }

            // Only items from the ai source show the AI tag.
            binding.tvAiRecommend.setVisible(item.source == "ai")
            binding.recommendName.text = item.markerName
            val userInterest =
                cityWalkModel.cityWalkRecommendData.value?.userInterestTags ?: arrayListOf()
            val highColor = "#10ADFF"

            // Shared tags are wrapped in fixed text: item tags [A, B, C] and user tags [B, C, D]
            // give 与您的兴趣 , B, C,  相关, with the user tags highlighted.
            val str = item.interestTags.intersect(userInterest.toSet()).toMutableList() as ArrayList<String>
            str.add(0, "与您的兴趣 ")
            str.add(" 相关")
            AppUtilsLy.setHighLightText(
                binding.recommendTips,
                str,
                userInterest,
                Color.parseColor(highColor)
            )
            binding.recommendTips.isSelected = true
            // A tap always closes the list first; an internal item with no matching marker then
            // does nothing more.
            binding.root.setOnClickListener {
                this@CityWalkDetailActivity.showOrHideRecommend(false)
                this@CityWalkDetailActivity.isScaledUp = false
                //用户点击到某个marker
                if (item.source == "internal") {
                    if (!markerList.isNullOrEmpty()) {
                        this@CityWalkDetailActivity.setMapLatLngStatus(
                            LatLng(
                                markerList.first().baiduCoor!![0],
                                markerList.first().baiduCoor!![1]
                            )
                        )
                        infoWindowData.value = markerList.first()
                    }
                } else {
                    // Items not from the internal source become a temporary marker of type -1, so
                    // the info window shows its recommendation layout.
                    this@CityWalkDetailActivity.setMapLatLngStatus(
                        LatLng(
                            item.baiduCoor[0], item.baiduCoor[1]
                        )
                    )
                    infoWindowData.value = CityWalkDetailMarker(
                        "",
                        item.markerId,
                        item.markerName,
                        -1,
                        null,
                        null,
                        item.baiduCoor,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        0,
                        getType(item.markerType),
                        distance = item.distanceKm,
                        isMarkerAudio = 0,
                        isWaypoint = 0
                    )
                }

            }
        }
    }


    /**
     * Finds the clicked marker by the markerId stored in its title and shows it; returning true
     * consumes the click even when no marker matches.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        val markerList = allMarkerList.value?.filter {
            it.markerId == marker.title
        }
        // A V2 detail page also refreshes its play state so its list matches the window.
        if (!markerList.isNullOrEmpty()) {
            infoWindowData.value = markerList.first()
            if (fragmentList[pageIndex] is CityWalkTwoDetailFragment) {
                (fragmentList[pageIndex] as CityWalkTwoDetailFragment).refAdoutPlayStatue(true)
            }
        }
        return true
    }

    /**
     * Any tap on open map hides the info window.
     */
    override fun onMapClick(latLng: LatLng) {
        hideInfoWindow(6)

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clearing the bundle after super drops the saved fragment and view state, so a recreated
        // activity does not restore the old pages.
        outState.clear()  // 清空保存的状态，包括所有Fragment状态
    }


}
