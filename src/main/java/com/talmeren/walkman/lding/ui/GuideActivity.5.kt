package com.talmeren.walkman.lding.ui

import android.app.Dialog
import android.app.Notification
import android.content.Context
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.MediaPlayer
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.arialyy.aria.core.download.DownloadTaskListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.LogoPosition
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.UiSettings
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.SpatialRelationUtil
import com.blankj.utilcode.util.ActivityUtils
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.config.event.EventMessageLocation
import com.talmeren.walkman.lding.config.music.MusicEvent
import com.talmeren.walkman.lding.location.GuideLocationManager
import com.talmeren.walkman.lding.location.OnGuideLocationListener
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.interfaces.GuideFloorCheck
import com.talmeren.walkman.lding.rerxmvp.presenter.LocationDataPresenter
import com.talmeren.walkman.lding.ui.guided_tours.GuideScendData
import com.talmeren.walkman.lding.utils.NotificationUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.userId
import com.google.android.material.tabs.TabLayout
import com.vise.log.ViseLog
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class GuideActivity : BaseActivity(), View.OnClickListener, VMContract.ScenicDetailsRspView,
  VMContract.SaveUserPositionRspView, VMContract.InfoRspView, VMContract.ScenicLineRspView, VMContract.GuideDataView,
  BaiduMap.OnMarkerClickListener, BaiduMap.OnMapLoadedCallback, BaiduMap.OnMapClickListener,
  TabLayout.OnTabSelectedListener, VMContract.LocationDataView, VMContract.FloorListView, GuideFloorCheck,
  VMContract.DownLoadScenicByScenicIdView, DownloadTaskListener, VMContract.SaveGuideCollectView {


  private var mMapBaiduView: MapView? = null
  private var mBaiduMap: BaiduMap? = null
  private var mUiSettingsBaidu: UiSettings? = null
  private lateinit var mCurrentMode: MyLocationConfiguration.LocationMode
  private var mSensorManager: SensorManager? = null
  private var mMediaPlayer: MediaPlayer? = null


  private var locationSuccess = false
  private var mCurrentAccracy = 0f
  private var mCurrentDirection = 0f
  private var isTocuhZoomOut = false
  private var mySensorEventListener: MySensorEventListener? = null
  private var mNotification: Notification? = null
  private var notificationUtils: NotificationUtils? = null

  private var mLatLngList = ArrayList<LatLng>()  //多边形的顶点集合
  private var isFirstLocBd = true
  private var isFirstChecks = false
  private var isReportingLog = false   //是否上报经纬度
  private var isMarkerLoadSuccess = false
  private var cityBd: String? = null
  private lateinit var ivAutomatic: ImageView

  /**
   * These live in the companion, so they outlive this activity and are shared by every instance of
   * it.
   */
  companion object {
    var latitudeBd = 0.0
    var longitudeBd = 0.0
  }

  private var guideScendData = ArrayList<GuideScendData>()


  inner class MySensorEventListener : SensorEventListener {
    override fun onSensorChanged(sensorEvent: SensorEvent?) {
      val matrix = FloatArray(9)
      val degrees = FloatArray(3)
      //通过触发该事件的传感器获取旋转矩阵
      SensorManager.getRotationMatrixFromVector(matrix, sensorEvent!!.values)
      //获取设备的方向角
      SensorManager.getOrientation(matrix, degrees)
      // getOrientation returns the azimuth in radians, from -π to π; this turns it into -180 to
      // 180 degrees, so 1.5708 becomes about 90.
      degrees[0] = Math.toDegrees(degrees[0].toDouble()).toFloat() //获取deg
      // lastX is overwritten on every reading, so the 1-degree threshold compares consecutive
      // events, not the last posted direction.
      if (Math.abs(degrees[0] - lastX) > 1.0) {
        mCurrentDirection = degrees[0]
        EventBus.getDefault().post(MusicEvent(22.toShort(), directionLr = mCurrentDirection))
      }
      lastX = degrees[0]
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
  }

  private fun baiduSensor() {
    //方向传感器
    mSensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
    mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL
    mySensorEventListener = MySensorEventListener()
    //注册传感器
    mSensorManager!!.registerListener(mySensorEventListener, mSensorManager!!.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR), SensorManager.SENSOR_DELAY_UI)

  }

  /**
   * Rotation and tilt gestures are off, so the map stays flat and unrotated while zoom and pan
   * still work.
   */
  private fun updateGesture() {
    mUiSettingsBaidu?.isZoomGesturesEnabled = true
    mUiSettingsBaidu?.isScrollGesturesEnabled = true
    mUiSettingsBaidu?.isRotateGesturesEnabled = false
    mUiSettingsBaidu?.isOverlookingGesturesEnabled = false
    mUiSettingsBaidu?.isFlingEnable = false
    mUiSettingsBaidu?.setEnlargeCenterWithDoubleClickEnable(false)
    mUiSettingsBaidu?.isCompassEnabled = false
    mMapBaiduView!!.setLogoPosition(LogoPosition.logoPostionleftBottom)
    mMapBaiduView!!.showScaleControl(false)
    mMapBaiduView!!.showZoomControls(false)
    mBaiduMap?.showMapPoi(false)

  }

  private fun customiconLocation() {
    mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL
    // Fully transparent fill and stroke hide the accuracy circle while the location icon still
    // shows.
    val config = MyLocationConfiguration.Builder(mCurrentMode, true).setAccuracyCircleFillColor(Color.parseColor("#00000000")).setAccuracyCircleStrokeColor(Color.parseColor("#00000000")).setAnimation(true)// 动画使能标志
      .setCustomMarker(null).build()
    mBaiduMap!!.setMyLocationConfiguration(config)
    mBaiduMap?.setOnMyLocationClickListener(null)
  }

  private fun restarlocation() {
    // The polygon test uses the last stored fix. Before any fix both coordinates are still 0.0,
    // and the check runs against that point.
    if (SpatialRelationUtil.isPolygonContainsPoint(mLatLngList, LatLng(latitudeBd, longitudeBd))) {
      isTocuhZoomOut = true
      val point = LatLng(latitudeBd, longitudeBd)
      // Re-centers on the user but passes the current zoom, so the scale the user picked is kept.
      mBaiduMap!!.animateMapStatus(MapStatusUpdateFactory.newMapStatus(MapStatus.Builder().target(point).zoom(mBaiduMap!!.mapStatus.zoom).build()))
    } else {
      ToastUtils.show(resources.getString(R.string.guide_not_in_the_scenic_area))
    }
  }

  private fun initLocationBaidu() {
    mBaiduMap?.isMyLocationEnabled = true
    // Privacy consent is set before startLocation below is called.
    LocationClient.setAgreePrivacy(true)
    GuideLocationManager.addListener(object : OnGuideLocationListener {
      override fun onLocationSuccess(location: BDLocation?) {
        // A null fix skips all map and state updates and asks for location again.
        if (location == null) {
          ViseLog.e("定位无效")
          GuideLocationManager.startLocation()
          return
        }
        EventBus.getDefault().post(EventMessageLocation(83.toShort(), location))
        cityBd = location.city
        latitudeBd = location.latitude
        longitudeBd = location.longitude
        mCurrentAccracy = location.radius
        ViseLog.e("latitudeBd=${location.latitude}" + "----longitudeBd=${location.longitude}")
        val locData = MyLocationData.Builder().accuracy(location.radius) //获取精度圈
          .direction(mCurrentDirection) //设置方向
          .latitude(latitudeBd).longitude(longitudeBd).build()
        mBaiduMap?.setMyLocationData(locData)
        locationSuccess = true
        if (!isFirstChecks) lifecycleScope.launch {
          isFirstChecks = true
        }

        // The surrounding view is drawn only once markers have loaded, because it needs them.
        if (isMarkerLoadSuccess) showAlphaRoundViewBd(location)

        // Only the first fix re-centers the map, and only in automatic mode. The flag is cleared
        // here so later fixes leave the camera alone.
        if (isFirstLocBd && ivAutomatic.isSelected) {
          isTocuhZoomOut = true
          val point = LatLng(location.latitude, location.longitude)
          isFirstLocBd = false
          mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(MapStatus.Builder().target(point).build()))
        }
        if (isReportingLog) { //上报经纬度
          val presenter = LocationDataPresenter.getPresenter(this@GuideActivity, this@GuideActivity)
          // The position is sent as "latitude,longitude", for example "30.5,114.3".
          presenter!!.addLocationData(userId(), "${latitudeBd},${longitudeBd}", scenicId, this@GuideActivity)
        }
        // Indoor mode follows whether the fix has a floor. Each branch checks the current mode
        // first, so a repeated state never restarts or stops it again.
        if (location.floor != null) { //自动开启室内定位
          if (!location.isIndoorLocMode) {
            ViseLog.e("开启室内定位")
            GuideLocationManager.startFloorLocation()
          }
        } else { //自动关闭室内定位
          if (location.isIndoorLocMode) {
            ViseLog.e("关闭室内定位")
            GuideLocationManager.stopFloorLocation()
          }
        }
        // A failed offline fix asks for another offline location.
        if (location.locType == BDLocation.TypeOffLineLocationFail) {
          ViseLog.e("离线定位失败")
          GuideLocationManager.requestOfflineLocation()
        }

        // With automatic guiding off, every fix stops location again, so it acts as a single
        // request. It keeps running only while WalkingRouteActivity is on top.
        if (!ivAutomatic.isSelected) {   //暂停定位
          if (ActivityUtils.getTopActivity() is WalkingRouteActivity) return
          GuideLocationManager.stopLocation()
        }

      }
    })
    GuideLocationManager.startLocation()
  }

  private fun initNotification() {
    // From Android O on, notifications need a channel, which NotificationUtils supplies. Both
    // branches make the notification ongoing and not auto-cancelled, so swiping or tapping does
    // not remove it.
    val notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      notificationUtils = NotificationUtils(this)
      val androidChannelNotification: Notification.Builder = notificationUtils!!.getAndroidChannelNotification("旅途随身听", "正在为您自动导览")
      androidChannelNotification.setAutoCancel(false)
      androidChannelNotification.setOngoing(true)
      androidChannelNotification.build()
    } else {
      val builder = Notification.Builder(this)
      builder.setContentTitle("旅途随身听").setSmallIcon(R.mipmap.app_logo).setContentText("正在为您自动导览").setWhen(System.currentTimeMillis())
      builder.setAutoCancel(false)
      builder.build()
    }
    mNotification = notification
  }

  private var foregroundDialog: Dialog? = null


  private var clickNotification: TextView? = null

  //  禁用电池优化
  private var clickBatteryOptimization: TextView? = null

  private var clickLocationForeground: TextView? = null

  private fun refForegoundStates() {
    // The three text views are used with !! below, so they must be set whenever the dialog exists.
    if (foregroundDialog == null) return
    if (checkNotificationPermissions()) {
      clickNotification!!.isEnabled = false
      clickNotification!!.text = "已打开"
      clickNotification!!.setBackgroundResource(R.drawable.guide_back_opens_bac)
    } else {
      clickNotification!!.isEnabled = true
      clickNotification!!.text = "去打开"
      clickNotification!!.setBackgroundResource(R.drawable.guide_back_open_bac)
    }
    if (startBatteryOptimization()) {
      clickBatteryOptimization!!.isEnabled = false
      clickBatteryOptimization!!.text = "已关闭"
      clickBatteryOptimization!!.setBackgroundResource(R.drawable.guide_back_opens_bac)
    } else {
      clickBatteryOptimization!!.isEnabled = true
      clickBatteryOptimization!!.text = "去关闭"
      clickBatteryOptimization!!.setBackgroundResource(R.drawable.guide_back_open_bac)
    }
    // Background location permission only exists from Android Q on. Older versions show it as not
    // needed and disable the button.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      if (requestPermissionsMore()) {
        clickLocationForeground!!.isEnabled = false
        clickLocationForeground!!.text = "已打开"
        clickLocationForeground!!.setBackgroundResource(R.drawable.guide_back_opens_bac)
      } else {
        clickLocationForeground!!.isEnabled = true
        clickLocationForeground!!.text = "去打开"
        clickLocationForeground!!.setBackgroundResource(R.drawable.guide_back_open_bac)
      }
    } else {
      clickLocationForeground!!.isEnabled = false
      clickLocationForeground!!.text = "无需权限"
      clickLocationForeground!!.setBackgroundResource(R.drawable.guide_back_opens_bac)
    }

  }

  private var isServiceForgroud = false
  private fun stopLocInForground() {
    powerStayAwake(false)
    wifiStayAwake(false)
    // Only the last entry loses autoGuide. An empty list is skipped.
    if (guideScendData.isNotEmpty()) guideScendData[guideScendData.size - 1].autoGuide = false

    isServiceForgroud = false
    GuideLocationManager.disableLocInForeground()

    if (mMediaPlayer != null) {
      // isPlaying and stop throw in some player states. Catching here lets release still run.
      try {
        if (mMediaPlayer!!.isPlaying) mMediaPlayer!!.stop()
      } catch (e: Exception) {
      }
      mMediaPlayer?.release()
      // Set to null so later null checks skip the released player.
      mMediaPlayer = null
    }
  }
}
