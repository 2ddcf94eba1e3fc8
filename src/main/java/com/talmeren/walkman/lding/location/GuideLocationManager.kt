/*
 * Wraps one lazily created Baidu LocationClient held by this object and forwards each received fix
 * to a single registered OnGuideLocationListener. Most public calls first run initLocationClient,
 * so the client is built on first use with a sport-purpose, GNSS-enabled option that getOption
 * also returns. stopLocation never creates a client. destroy stops, unregisters and clears all
 * state, so the next call builds a fresh client.
 */
package com.talmeren.walkman.lding.location

import android.app.Notification
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.talmeren.walkman.library.load.conn.LoadingApp

object GuideLocationManager {
    private var mLocationClient: LocationClient? = null
    private var mListenerList: OnGuideLocationListener? = null
    private var mOption: LocationClientOption? = null

    /**
     * This one listener is registered on the client and reads mListenerList only when a fix
     * arrives, so replacing or clearing the listener takes effect without registering again.
     */
    private val mInnerListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(bdLocation: BDLocation) {
            mListenerList?.onLocationSuccess(bdLocation)
        }
    }

    /**
     * Returns early once a client exists, so repeated calls keep the first client and option; if
     * the constructor throws, mLocationClient stays null and callers' null-safe calls then do
     * nothing.
     */
    private fun initLocationClient() {
        if (mLocationClient != null) {
            return
        }
        try {
            mLocationClient = LocationClient(LoadingApp.context.applicationContext)
            val option = LocationClientOption()
            // 设置场景定位参数,包括签到场景、运动场景、出行场景 // Set scene positioning parameters, including check-in scene, sports scene, travel scene
            option.setLocationPurpose(LocationClientOption.BDLocationPurpose.Sport)
            // 设置是否打开GNSS定位 // Set whether to turn on GNSS positioning
            option.setOpenGnss(true)
            // 设置定位结果的坐标系类型 // Set the coordinate system type of the positioning result
            option.setCoorType("bd09ll")
            // 设置是否开启首次定位优先GPS // Set whether to enable GPS with priority for the first positioning
            option.setFirstLocType(LocationClientOption.FirstLocType.ACCURACY_IN_FIRST_LOC)
            mOption = option
            mLocationClient?.setLocOption(option)

            mLocationClient?.registerLocationListener(mInnerListener)
        } catch (e: Exception) {

        }
    }


    fun startLocation() {
        if (mLocationClient == null) {
            initLocationClient()
        }
        // When the client is already running, a new fix is requested instead of starting it a
        // second time.
        if (mLocationClient?.isStarted == true) {
            mLocationClient?.requestLocation()
        } else {
            mLocationClient?.start()
        }
    }

    fun startFloorLocation() {
        if (mLocationClient == null) {
            initLocationClient()
        }
        mLocationClient?.startIndoorMode()
    }

    fun requestOfflineLocation() {
        if (mLocationClient == null) {
            initLocationClient()
        }
        mLocationClient?.requestOfflineLocation()
    }

    fun stopFloorLocation() {
        if (mLocationClient == null) {
            initLocationClient()
        }
        mLocationClient?.stopIndoorMode()
    }


    fun stopLocation() {
        mLocationClient?.takeIf { it.isStarted }?.stop()
    }

    fun disableLocInForeground() {
        if (mLocationClient == null) {
            initLocationClient()
        }
        mLocationClient?.disableLocInForeground(true)
    }

    fun enableLocInForeground(mNotification: Notification) {
        if (mLocationClient == null) {
            initLocationClient()
        }
        mLocationClient?.enableLocInForeground(1, mNotification)
    }

    /**
     * The client's option is replaced, but mOption is left unchanged, so getOption still returns
     * the option built in initLocationClient.
     */
    fun updateOption(option: LocationClientOption) {
        if (mLocationClient == null) {
            initLocationClient()
        }
        mLocationClient?.locOption = option
    }

    /**
     * Only one listener is held, so a second call replaces the first.
     */
    fun addListener(listener: OnGuideLocationListener) {
        mListenerList = listener
    }

    fun getOption() = mOption

    fun clearListener() {
        mListenerList = null
    }

    /**
     * The client is stopped while its reference still exists, then unregistered, and only then are
     * all references dropped.
     */
    fun destroy() {
        stopLocation()
        mLocationClient?.unRegisterLocationListener(mInnerListener)
        mLocationClient = null
        mListenerList = null
        mOption = null
    }
}
