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

class CityWalkDetailActivity : BaseActivity(), BaiduMap.OnMapLoadedCallback,
    BaiduMap.OnMarkerClickListener, BaiduMap.OnMapClickListener {


    /**
     * The ViewModel is kept across configuration changes, unlike the fields below.
     */
    internal val cityWalkModel: CityWalkModel by viewModels()

    private val binding by lazy {
        ActivityCityWalkDetailBinding.inflate(layoutInflater)
    }

    internal val cityDetailBody by lazy {
        // This is read from the intent once. It is null when the extra is absent.
        intent.getParcelableExtra<CityWalkDetailBody>("cityDetailBody")
    }

    internal val isV2 by lazy {
        intent.getBooleanExtra("isV2", false)
    }

    internal val cityWalkCityId by lazy {
        intent.getStringExtra("cityWalkCityId")
    }

    companion object {
        /**
         * This data lives in the companion object, so it outlasts the activity and is shared by
         * every instance. A value left here also stops the radio poll from starting a job.
         */
        val radioAudioData = MutableLiveData<RadioStationStationList>()
        val drawableMarkerData = MutableLiveData<ArrayList<CityWalkDetailMarker>>()
        val infoWindowData = MutableLiveData<CityWalkDetailMarker>()
        val allMarkerList = MutableLiveData<ArrayList<CityWalkDetailMarker>>()
        val routeDetailData = MutableLiveData<ArrayList<CityWalkDetailMarker>>()
        private var tutuRecommendAudio = ""
        private val titleStatueView = MutableLiveData<Int>()
        private var cityWalkCityName = ""

        private var isCurrectCity = false
    }


    private var locationListener: BDAbstractLocationListener? = null
    private var mLocClient: LocationClient? = null
    private var mBaiduMap: BaiduMap? = null
    /**
     * This stays 0.0 until a location result arrives.
     */
    private var latitudeBd: Double = 0.0
    private var longitudeBd: Double = 0.0


    private val allOverlays = ArrayList<OverlayOptions>()
    private var mapMarkers = ArrayList<Marker>()
    private var markerLatLngList = ArrayList<LatLng>()
    private lateinit var mSensorManager: SensorManager

    inner class MySensorEventListener : SensorEventListener {
        override fun onSensorChanged(sensorEvent: SensorEvent?) {
            val rotationMatrix = FloatArray(9)
            val orientation = FloatArray(3)

            // This throws if the event is null. The values must be a rotation vector for the
            // matrix to mean anything.
            SensorManager.getRotationMatrixFromVector(rotationMatrix, sensorEvent!!.values)

            SensorManager.getOrientation(rotationMatrix, orientation)
            // getOrientation gives the azimuth in radians, from -π to π, which becomes -180° to
            // 180°. For example, orientation[0] = π/2 gives 90°.
            val azimuth = Math.toDegrees(orientation[0].toDouble()).toFloat()

            // 自定义一个值来判断角度变化是否超过1°，如果超过1°才更新mCurrentDirection
            if (Math.abs(azimuth - lastX) > 1.0) {
                // An update is applied only when this reading differs from the previous one by
                // more than 1°. For example, going from 10.0° to 11.5° updates the direction, but
                // 10.0° to 10.8° does not.
                mCurrentDirection = azimuth
            }
            // lastX takes every reading, including ones not applied. The 1° check is therefore
            // between consecutive events, so a slow turn under 1° per event never moves
            // mCurrentDirection.
            lastX = azimuth
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        }
    }


    private val mContainer: CityWalkTagMarkerBinding by lazy {
        CityWalkTagMarkerBinding.inflate(layoutInflater, null, false)
    }

    private val infoView: CityWalkInfoViewBinding by lazy {
        CityWalkInfoViewBinding.inflate(layoutInflater, null, false)
    }

    private var mInfoWindow: InfoWindow? = null
    private var mCurrentMode: MyLocationConfiguration.LocationMode? = null
    private var mCurrentDirection = 0F
    private var lastX = 0f

    private var pageIndex = 0
    private var tempBehaviorState: Int? = null

    private var notificationUtils: NotificationUtils? = null
    private var mNotification: Notification? = null


    private var radioJob: Job? = null
    internal var showRecommendJob: Job? = null
    private var isLongTime: Boolean = false
    private var isScaledUp: Boolean = false

    private var isAutoGuide = false
    private var playVoiceId = ""
    private var penmType = 0

    private val areaPlayIds = ArrayList<String>()

    private var mapOverlay: List<Overlay>? = null

    /**
     * This is the index of the page last shown in this activity, starting at 0.
     */
    private var lastPos = 0 // 上次滑动第几个page

    // WiFi 锁与唤醒锁
    private var mWifiLock: WifiManager.WifiLock? = null
    private var mWakeLock: PowerManager.WakeLock? = null

    private var lastClickTime: Long = 0L

    /**
     * It is bound to the main looper, so the runnable reads and changes radioJob on the UI thread.
     */
    private val updateHandler = Handler(Looper.getMainLooper()) // 创建在主线程中的Handler，用于每隔一秒进行更新
    private val updateRunnable = object : Runnable {
        override fun run() {
            // 未在播放时启动电台任务，正在播放时取消尚未拿到数据的电台任务
            if (!MusicPlayerManager.isPlaying()) {
                // Nothing starts while a job is pending or once radioAudioData holds a value.
                // After data arrives, neither branch acts.
                if (radioJob == null && radioAudioData.value == null) {
                    radioJob()
                }
            } else {
                if (radioJob != null && radioAudioData.value == null) {
                    radioJob?.cancel()
                    radioJob = null
                }
            }

            // The runnable reposts itself, so it keeps firing every 1000 ms until its callbacks
            // are removed from updateHandler.
            updateHandler.postDelayed(this, 1000) // 每隔一秒执行一次
        }
    }

    internal val tabData = ArrayList<Pair<StateListDrawable, String>>()
    internal val fragmentList = ArrayList<Fragment>()
    internal val tabTypeList = ArrayList<Int>()

    // 跳转城市文化页的page位置
    private var skipPosition = -1

    private val tabSelListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }


    internal var isJobSuccess: Boolean? = null
    private var mediaPlayer: MediaPlayer? = null
    private var isFirstPlayCityDes = true

    private val viewPagePageListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            setPageIndex(position)
            if (isV2) {
                ViseLog.e("需要跳转的page=$skipPosition-----现在点击的page=${getPageIndex()}")
                // With skipPosition at -1 no page matches, because page positions start at 0.
                if (getPageIndex() == skipPosition) {
                    ViseLog.e("跳转城市文化页")
                    startActivity(
                        Intent(
                            this@CityWalkDetailActivity,
                            CityCultureActivity::class.java
                        ).apply {
                            // tabTypeList must hold one entry per page, in page order, or this
                            // index throws.
                            putExtra("tabType", tabTypeList[getPageIndex()])
                            putExtra("requestBody", cityDetailBody)
                        })
                } else {
                    // lastPos is only updated on pages that stay here, so it still points at the
                    // page before a culture jump.
                    lastPos = getPageIndex()
                    lifecycleScope.launch {
                        syncPageLoad(this@CityWalkDetailActivity)
                    }
                }
            } else {
                lifecycleScope.launch {
                    syncLegacyPageLoad(this@CityWalkDetailActivity)
                }

                // fragmentList must line up with the pager positions, one fragment per page.
                if (fragmentList[getPageIndex()] is CityWalkDetailFragment) {
                    val cityWalkDetailFragment = fragmentList[getPageIndex()] as CityWalkDetailFragment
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
            // Collapsed, half-expanded and expanded map to 1, 2 and 3. Dragging, settling and
            // hidden leave the status value unchanged.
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

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    private lateinit var behavior: BottomSheetBehavior<RelativeLayout>

    private val cityWalkRecommendAdapter by lazy {
        CityWalkRecommendAdapter()
    }


    private var markerRes: ImageView? = null

    private lateinit var infoTempData: CityWalkDetailMarker

    private lateinit var mySensorEventListener: MySensorEventListener

    private var cityWalkRouteOverlay: CityWalkRouteOverlay? = null

    private lateinit var allRadioAudioList: ArrayList<RadioStationStationList>


    private var isFirstDrawerRoute = false


}
