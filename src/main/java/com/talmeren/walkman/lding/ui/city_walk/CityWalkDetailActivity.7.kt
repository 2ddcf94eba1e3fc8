package com.talmeren.walkman.lding.ui.city_walk

import android.Manifest
import android.app.Notification
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.hardware.SensorManager
import android.media.MediaPlayer
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.LocationClient
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.model.LatLng
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.RadioStationStationList
import com.talmeren.walkman.lding.net.city_walk.CityWalkDetailMarker
import com.talmeren.walkman.lding.net.city_walk.CityWalkUserSettings
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.utils.MusicPlayerManager
import com.talmeren.walkman.lding.utils.NotificationUtils
import com.talmeren.walkman.lding.utils.Permissionly
import com.talmeren.walkman.lding.utils.setVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.vise.log.ViseLog
import me.jessyan.autosize.utils.AutoSizeUtils

// Excerpt: this file is one section of CityWalkDetailActivity. It covers the
// lifecycle teardown, the location and notification setup, the power and Wi-Fi
// wake locks, and the info-window handling for the city walk map. Members used
// here but declared in other sections:
//   val cityWalkModel: CityWalkModel
//   private val binding: ActivityCityWalkDetailBinding
//   val cityWalkCityId: String?
//   private fun getInfoWindowView(img: Bitmap, infoData: CityWalkDetailMarker, isPlayer: Boolean): View
//   class MySensorEventListener : SensorEventListener
class CityWalkDetailActivity : BaseActivity(), BaiduMap.OnMapLoadedCallback, BaiduMap.OnMarkerClickListener,
    BaiduMap.OnMapClickListener {
    private var mediaPlayer: MediaPlayer? = null

    private var isAutoGuide = false

    private var mBaiduMap: BaiduMap? = null
    private var mSensorManager: SensorManager? = null
    private var mySensorEventListener: MySensorEventListener? = null

    private var mInfoWindow: InfoWindow? = null
    private var locationListener: BDAbstractLocationListener? = null
    private var mLocClient: LocationClient? = null
    private var mWakeLock: PowerManager.WakeLock? = null
    private var mWifiLock: WifiManager.WifiLock? = null

    private var mNotification: Notification? = null
    private var notificationUtils: NotificationUtils? = null


    private var behavior: BottomSheetBehavior<RelativeLayout>? = null

    private var penmType = 0

    private val updateHandler = Handler(Looper.getMainLooper())

    private val updateRunnable = object : Runnable {
        override fun run() {
        }
    }

    private val tabSelListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }

    private val viewPagePageListener = object : ViewPager2.OnPageChangeCallback() {
    }

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }


    companion object {
        private var tutuRecommendAudio = ""
        private val radioAudioData = MutableLiveData<RadioStationStationList>()


        private val drawableMarkerData = MutableLiveData<ArrayList<CityWalkDetailMarker>>()
        private val infoWindowData = MutableLiveData<CityWalkDetailMarker>()
        private val allMarkerList = MutableLiveData<ArrayList<CityWalkDetailMarker>>()

        private val routeDetailData = MutableLiveData<ArrayList<CityWalkDetailMarker>>()

    }


    override fun onDestroy() {
        // Drops any pending runs of updateRunnable so none fires after the views are destroyed.
        updateHandler.removeCallbacks(updateRunnable)
        // The LiveData holders live in the companion object and outlive this activity, so they are
        // emptied here to keep the next instance from starting with this walk's markers, route and
        // audio.
        allMarkerList.value = arrayListOf()
        routeDetailData.value = arrayListOf()

        tutuRecommendAudio = ""
        val proportion = MutableLiveData<Int>()
        infoWindowData.value = null
        drawableMarkerData.value = null
        radioAudioData.value = null
        proportion.value = 0
        mediaPlayer?.run {
            // stop() is only valid in some player states and can throw, so it is guarded
            // separately to make sure release() always runs.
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
        cityWalkModel.cityWalkRecommendReset()
        MusicPlayerManager.setOnPlayCompleteListener2(null)
        MusicPlayerManager.setOnStatueChange2(null)
        MusicPlayerManager.setOnErrorListener(null)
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
        // Location updates are stopped before the listener is unregistered and the client dropped.
        // This also releases both wake locks.
        stopLocInForground()
        mLocClient?.unRegisterLocationListener(locationListener)
        locationListener = null
        mLocClient = null
        mBaiduMap?.clear()
        binding.mapView.onDestroy()
        // Locks are released again after the map is torn down, before super.onDestroy(), so no
        // lock is still held when the activity is gone.
        powerStayAwake(false)
        wifiStayAwake(false)
        super.onDestroy()
    }

    /**
     * Returns 0 when fine location is not granted and 1 when the location service is off. Both
     * hide auto guide. It returns -1 when both are available; auto guide is then on only if
     * autoAudioMode is 1 and a city id is present.
     */
    private fun checkPenmLocatService(): Int {

        val valueWM = Permissionly.checkOp(this, 2, Manifest.permission.ACCESS_FINE_LOCATION)
        val locationEnabledService = Permissionly.isLocationEnabledService()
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
                isAutoGuide = cityWalkUserSettings?.autoAudioMode == 1 && !cityWalkCityId.isNullOrEmpty()
                -1
            }
        }
        return penmType
    }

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

    private fun startLocInForeground() {
        powerStayAwake(true)
        wifiStayAwake(true)
        // A running client is asked for a fresh fix rather than started twice.
        if (mLocClient?.isStarted == true) {
            mLocClient?.requestLocation()
        } else {
            mLocClient?.start()
        }
        // mNotification must be set by initNotification() first, or this throws.
        mLocClient?.enableLocInForeground(1, mNotification!!)
    }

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

    private fun setPowerWakeMode() {
        // Recreating the lock keeps its held state: an old held lock is released and the new one
        // acquired in its place.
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
        // With reference counting, every acquire needs its own release. powerStayAwake acquires
        // only when the lock is not held, so the count stays at one at most.
        mWakeLock?.setReferenceCounted(true) // 引用计数
        if (wake) mWakeLock?.acquire()
    }

    private fun powerStayAwake(_switch: Boolean) {
        if (mWakeLock != null) {
            // Does nothing when the lock has not been created yet.
            if (_switch && (!mWakeLock!!.isHeld)) {
                mWakeLock?.acquire() // 获取锁
            } else if (!_switch && mWakeLock!!.isHeld) {
                mWakeLock?.release()
            }
        }
    }

    private fun setWifiWakeMode() {
        var wake = false
        if (null != mWifiLock) {
            if (mWifiLock!!.isHeld) {
                wake = true
                mWifiLock?.release()
            }
            mWifiLock = null
        }
        // Application context is used for the Wi-Fi service so the manager does not hold on to
        // this activity.
        val wm = applicationContext
                .getSystemService(Context.WIFI_SERVICE) as WifiManager
        this.mWifiLock = wm
                .createWifiLock(
                        WifiManager.WIFI_MODE_FULL_HIGH_PERF, "myGuideLock")
        this.mWifiLock?.setReferenceCounted(true)
        if (wake) mWifiLock?.acquire()
    }

    private fun wifiStayAwake(_switch: Boolean) {
        if (null != mWifiLock) {
            // Same rule as the wake lock: acquire only when not held, release only when held.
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

    private fun showInfoWindows(infoData: CityWalkDetailMarker, isPlayer: Boolean = false) {
        // The callback dereferences baiduCoor with !!, so markers without coordinates are skipped
        // here.
        if (infoData.baiduCoor != null) {
            addInfoWindows(infoData, isPlayer)
        }
    }

    private fun addInfoWindows(infoData: CityWalkDetailMarker, isPlayer: Boolean) {


        // Loads the first picture, or the placeholder resource when the list is null or empty. The
        // request is bound to this activity's lifecycle.
        Glide.with(this)
                .asBitmap()
                .load(infoData.pictureUrl?.firstOrNull() ?: R.mipmap.city_recommend_holder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // One InfoWindow is reused. Only its view, position and offset change
                        // between markers.
                        if (mInfoWindow == null) {
                            ViseLog.e("infowindow==null")
                            // baiduCoor is read as [latitude, longitude]. The negative 18dp offset
                            // lifts the window above the marker icon.
                            mInfoWindow = InfoWindow(getInfoWindowView(resource, infoData, isPlayer), LatLng(infoData.baiduCoor!![0], infoData.baiduCoor!![1]), -AutoSizeUtils.dp2px(this@CityWalkDetailActivity, 18f))
                        } else {
                            ViseLog.e("infowindow！=null")
                            mInfoWindow?.setView(getInfoWindowView(resource, infoData, isPlayer))
                            mInfoWindow?.setPosition(LatLng(infoData.baiduCoor!![0], infoData.baiduCoor!![1]))
                            mInfoWindow?.setYOffset(-AutoSizeUtils.dp2px(this@CityWalkDetailActivity, 18f))
                        }
                        ViseLog.e("showInfoWindows")
                        // The marker id is stored in the tag so the shown window can be matched to
                        // its marker.
                        mInfoWindow?.tag = infoData.id
                        mBaiduMap?.showInfoWindow(mInfoWindow)
                    }
                })

    }

    /**
     * type is only logged.
     */
    private fun hideInfoWindow(type: Int) {
        ViseLog.e("当前：" + type)
        mInfoWindow?.let {
            mBaiduMap?.hideInfoWindow(it)
            // Clearing the field makes the next addInfoWindows build a new window.
            mInfoWindow = null
        }
    }
}
