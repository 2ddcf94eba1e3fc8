package com.talmeren.walkman.lding.ui.city_walk

import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import androidx.lifecycle.MutableLiveData
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.baidu.mapapi.utils.SpatialRelationUtil
import com.blankj.utilcode.util.ActivityUtils
import com.talmeren.walkman.lding.entity.RadioStationStationList
import com.talmeren.walkman.lding.net.city_walk.CityWalkDetailMarker
import com.talmeren.walkman.lding.net.city_walk.CityWalkUserSettings
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.invisible
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.ui.GuideActivity
import com.talmeren.walkman.lding.utils.MusicPlayerManager
import com.talmeren.walkman.lding.utils.setVisible
import com.vise.log.ViseLog
import kotlin.math.abs

class CityWalkDetailActivity : BaseActivity(), BaiduMap.OnMapLoadedCallback,
    BaiduMap.OnMarkerClickListener, BaiduMap.OnMapClickListener {

    private val updateHandler = Handler()                  // 用于执行轮询任务
    private val updateRunnable = object : Runnable {
        override fun run() {
        }
    }

    private lateinit var mCurrentMode: MyLocationConfiguration.LocationMode

    private var mCurrentDirection = 0f                     //陀螺仪方向
    private var latitudeBd = 0.toDouble()                  //地图纬度
    private var longitudeBd = 0.toDouble()                 //地图经度
    private var mLocClient: LocationClient? = null         //定位器
    private var locationListener: BDAbstractLocationListener? = null   //回调
    private var mBaiduMap: BaiduMap? = null                //百度系列
    private var mySensorEventListener: MySensorEventListener? = null
    private var mSensorManager: SensorManager? = null
    private var isAutoGuide = false                        //是否开启自动导览
    private val areaPlayIds = arrayListOf<String>()        //已触发播放的地点id

    /**
     * 陀螺仪的数据变化感应类，用于定位图标精准指向
     */
    inner class MySensorEventListener : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent?) {
            val rMat = FloatArray(9)
            val values = FloatArray(3)
            SensorManager.getRotationMatrixFromVector(rMat, event!!.values)
            SensorManager.getOrientation(rMat, values)
            // values[0] is the azimuth in radians, -π..π, so x falls in -180..180 degrees.
            val x = Math.toDegrees(values[0].toDouble()).toFloat()
            // Direction changes only when yaw jumps more than 1 degree since the previous event,
            // while lastX updates every event, so steady drift below that step is ignored:
            // readings 10.0, 10.6, 11.2 leave mCurrentDirection unchanged.
            if (abs(x - lastX) > 1.0) {
                mCurrentDirection = x
            }
            lastX = x
        }

        override fun onAccuracyChanged(
            sensor: Sensor?,
            accuracy: Int
        ) {
        }
    }

    private fun customiconLocation() {

        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL
        mBaiduMap?.isMyLocationEnabled = true
        val build = MyLocationConfiguration.Builder(
            mCurrentMode, true
        )
        // Zero alpha makes the accuracy circle fill and stroke fully transparent.
        build.setAccuracyCircleFillColor(Color.parseColor("#00000000"))
        build.setAccuracyCircleStrokeColor(Color.parseColor("#00000000"))
        build.setAnimation(true)//定位图标动画
        build.setCustomMarker(null)//设置自定义定位图标

        mBaiduMap?.setMyLocationConfiguration(
            build.build()
        )

    }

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

    private fun initLocClient() {
        locationListener = object : BDAbstractLocationListener() {
            override fun onReceiveLocation(location: BDLocation?) {
                // A null fix re-requests or restarts the client and returns, so the last good
                // position stays on the map and autoGuide is skipped.
                if (location == null) {
                    ViseLog.e("定位无效")
                    if (mLocClient != null && mLocClient!!.isStarted) {
                        mLocClient?.requestLocation()
                    } else {
                        mLocClient?.start()
                    }
                    return
                }
                latitudeBd = location.latitude
                longitudeBd = location.longitude
                ViseLog.e("latitudeBd=${location.latitude}----longitudeBd=${location.longitude}")
                val locData = MyLocationData.Builder()
                    .accuracy(location.radius)
                    .direction(mCurrentDirection)
                    .latitude(latitudeBd)
                    .longitude(longitudeBd).build()
                mBaiduMap?.setMyLocationData(locData)
                // A non-null floor marks an indoor result; indoor mode is toggled only when the
                // SDK's current mode disagrees, avoiding repeated start and stop calls.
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
                // An unusable offline result asks for offline location again, but this fix still
                // goes on to autoGuide below.
                if (location.locType == BDLocation.TypeOffLineLocationFail) {
                    //当前定位结果为离线定位，但不可用
                    ViseLog.e("离线定位失败")
                    mLocClient?.requestOfflineLocation()
                }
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
        // Any setup failure is only logged, so mLocClient may stay null and later ?. calls on it
        // do nothing.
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

            mLocClient?.locOption = option
            mLocClient?.registerLocationListener(locationListener)
            GlobalLiveData.cityWalkUserSettings.value?.let {
                // Auto guide needs autoAudioMode 1 and a non-empty city id; when no settings are
                // loaded, isAutoGuide keeps its previous value.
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
        // Range checks are skipped while GuideActivity is on top, so no marker triggers there.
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

        allMarkerList.value?.forEach {
            //shapeType: 2 表示面覆盖物，其余为点覆盖物
            val locationBoolean = if (it.shapeType == 2) {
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
                    // DistanceUtil returns meters, so audioRadiu is read as meters; the test is
                    // strict, so with radius 50 a distance of exactly 50.0 does not trigger.
                    distance < it.audioRadiu!!.toFloat()
                }
            }
            if (locationBoolean) {
                //判断触发的目标地点当前是否都播放过了
                if (!areaPlayIds.contains(it.markerId) && !MusicPlayerManager.isPlaying()) {
                    //触发播放
                    setMapLatLngStatus(LatLng(it.baiduCoor!![0], it.baiduCoor!![1]))
                    areaPlayIds.add(it.markerId)
                    infoWindowData.value = it
                }
            }
        }
    }

    fun setMapUserSetting(
        userSettings: CityWalkUserSettings?,
        isSettingRequest: Boolean = false
    ) {
        binding.cityWalkAutoGuide.setVisible(
            userSettings?.autoAudioMode == 1 && checkPenmLocatService() == -1
        )

        // Only an explicit 0 stops location; null settings or any other value start it.
        if (userSettings?.autoAudioMode == 0) {
            //退出定位服务
            stopLocInForground()
        } else {
            //开启定位服务
            startLocInForeground()
        }
        ViseLog.e("隐藏cityWalkCityId=${cityWalkCityId}checkPenmLocatService()=${checkPenmLocatService()}")

        binding.cityWalkRecommend.invisible()
        if (isV2()) {
            //电台按钮
            binding.cityWalkRadio.setVisible(userSettings?.isRadioStation == 1)
            // Radio plays only when isRadioStation is 1, autoAudioMode is 1 and isCurrectCity
            // holds; every other case releases the player if radio data was cached, clears the
            // cache, resets the view, cancels the job and removes the polling task.
            if (userSettings?.isRadioStation == 1) {
                //开启电台功能，开启电台服务
                if (userSettings.autoAudioMode == 1 && isCurrectCity) {
                    //拿出电台就播放
                    updateHandler.post(updateRunnable)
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


        // Recommendations need all of: AI recommend on, not V2, at least one interest tag, a city
        // id, and checkPenmLocatService() returning -1.
        if (userSettings?.isOpenAiRecommend == 1 && !isV2() && userSettings.interestTags.isNotEmpty() && !cityWalkCityId.isNullOrEmpty() && checkPenmLocatService() == -1) {
            ViseLog.e("显示")
            binding.cityWalkRecommend.visible()
            //非设置请求时展示推荐
            if (!isSettingRequest) {
                showRecommend(180)
            }

        }
        val builder = MapStatus.Builder()
        // Any mapStyle other than 1, including null settings, gives the 3D tilt of -30.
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
     * These live in the companion, so they are shared by all instances and outlive any single
     * activity.
     */
    companion object {
        private var isCurrectCity = false
        private val radioAudioData = MutableLiveData<RadioStationStationList>()

        //当前的弹窗对象
        private val infoWindowData = MutableLiveData<CityWalkDetailMarker>()

        private val allMarkerList = MutableLiveData<ArrayList<CityWalkDetailMarker>>()
    }
}
