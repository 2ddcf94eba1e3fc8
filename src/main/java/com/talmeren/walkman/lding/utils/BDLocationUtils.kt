/*
 * Wraps the Baidu LocationClient in a lazily created singleton. The first requestLocation call
 * agrees to privacy, builds the client with getOption, registers a listener and starts it; later
 * calls re-request or restart the same client. The listener keeps only fixes that have a city. It
 * stores the fix in LoadingApp, posts an EventMessageLocation on EventBus, stops the client and
 * increments LoadingApp.locationCount, so each request ends after one usable fix.
 */
package com.talmeren.walkman.lding.utils

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.talmeren.walkman.lding.config.event.EventMessageLocation
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.vise.log.ViseLog
import org.greenrobot.eventbus.EventBus

/**
 * desc   : 百度定位
 */
class BDLocationUtils private constructor() {
    private var locationClient: LocationClient? = null

    fun requestLocation() {
        try {
            if (locationClient == null) {
                // The privacy agreement is set before the client is constructed.
                LocationClient.setAgreePrivacy(true)
                locationClient = LocationClient(LoadingApp.context)
                locationClient?.locOption = getOption()
                ViseLog.e("定位初始化")
                locationClient!!.registerLocationListener(object : BDAbstractLocationListener() {
                    override fun onReceiveLocation(location: BDLocation?) {
                        // Fixes without a city are ignored, and the client keeps running until one
                        // with a city arrives.
                        if (null != location && location.city != null) {
                            LoadingApp.bdLocation = location
                            ViseLog.e("首页定位： " + location.country + "--" + location.city)
                            EventBus.getDefault().post(
                                EventMessageLocation(
                                    51.toShort(),
                                    location
                                )
                            )
                            // Once stopped, the next requestLocation finds isStarted false and
                            // calls restart instead of requestLocation.
                            stopLocation()
                            LoadingApp.locationCount += 1
                        }
                    }
                })

                locationClient!!.start()
            } else {
                if (locationClient!!.isStarted) locationClient!!.requestLocation() else locationClient!!.restart()
            }
        } catch (e: Exception) {
        }
    }

    fun stopLocation(){
        if (locationClient!=null){
           locationClient!!.stop()
        }
    }

    private fun getOption(): LocationClientOption {
        val option: LocationClientOption = LocationClientOption()
        option.locationPurpose = LocationClientOption.BDLocationPurpose.SignIn
        option.openGnss = true
        // 可选，设置返回经纬度坐标类型，默认gcj02
        // gcj02：国测局坐标
        // bd09ll：百度经纬度坐标
        // bd09：百度墨卡托坐标
        // wgs84：GPS经纬度
        option.coorType = "bd09ll"
        option.setFirstLocType(LocationClientOption.FirstLocType.ACCURACY_IN_FIRST_LOC)
        return option
    }

    companion object {
        private var instance: BDLocationUtils? = null
            /**
             * The getter creates the instance on first read; because get is synchronized,
             * concurrent first calls still produce one instance, and the !! there cannot fail.
             */
            private get() {
                if (field == null) {
                    field = BDLocationUtils()
                }
                return field
            }

        @Synchronized
        fun get(): BDLocationUtils {
            return instance!!
        }
    }
}
