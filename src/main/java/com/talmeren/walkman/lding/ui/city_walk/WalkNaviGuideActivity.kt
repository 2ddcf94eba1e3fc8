/*
 * Shows walking navigation full-screen and draws the markers from
 * CityWalkDetailActivity.allMarkerList on its map. Starting five seconds after creation, it tests
 * each location fix against every marker's audio area. For a marker whose area holds the fix, it
 * shows the marker's info window, plays its audio and draws its route marker. Pause, resume and
 * destroy are forwarded to the navigation helper, and a camera permission result may start the
 * camera view.
 */
package com.talmeren.walkman.lding.ui.city_walk

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.baidu.mapapi.utils.SpatialRelationUtil
import com.baidu.mapapi.walknavi.WalkNavigateHelper
import com.baidu.mapapi.walknavi.adapter.IWNaviStatusListener
import com.baidu.mapapi.walknavi.model.WalkNaviDisplayOption
import com.baidu.platform.comapi.walknavi.WalkNaviModeSwitchListener
import com.talmeren.walkman.lding.utils.MusicPlayerManager
import com.vise.log.ViseLog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 步行导航页面
 */
class WalkNaviGuideActivity : NavigateBaseActivity() {


    private var mNaviHelper: WalkNavigateHelper? = null
    /**
     * Tears down in this order: hides the info window while the map still exists, then resets
     * playVoiceId so no marker counts as already played. It then clears and drops the map,
     * releases the player and finally quits navigation.
     */
    override fun onDestroy() {
        super.onDestroy()
        hideInfoWindow()
        playVoiceId = ""
        mBaiduMap?.clear()
        mBaiduMap = null
        MusicPlayerManager.release()
        mNaviHelper?.quit()
    }

    override fun onResume() {
        super.onResume()
        mNaviHelper?.resume()
    }

    override fun onPause() {
        super.onPause()
        mNaviHelper?.pause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mNaviHelper = WalkNavigateHelper.getInstance()
        // Hides the AR switch image and the exit dialog, and shows the calorie, location image and
        // top guide layouts.
        val displayOption = WalkNaviDisplayOption()
            .showImageToAr_2(false)
            .showCalorieLayoutEnable_2(true)
            .showLocationImage_2(true)
            .showTopGuideLayout_2(true)
            .showExitDialogEnable_2(false)
        mNaviHelper?.setWalkNaviDisplayOption(displayOption)
        try {
            var bNavigatorLayoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT)
            val linearLayout =  FrameLayout(this)
            linearLayout.setLayoutParams(bNavigatorLayoutParams)
            // The helper builds the navigation view, which becomes the content only when it is
            // non-null. Any exception is printed, and creation carries on with the default
            // content.
            val pager = mNaviHelper?.onCreate(this)
            pager?.let {
                linearLayout.addView(it)
                setContentView(linearLayout)
            }
        } catch (e : Exception) {
            e.printStackTrace()
        }
        mBaiduMap = WalkNavigateHelper.getInstance().naviMap?.map
        mNaviHelper?.setWalkNaviStatusListener(object : IWNaviStatusListener {
            override fun onWalkNaviModeChange(
                mode: Int,
                listener: WalkNaviModeSwitchListener
            ) {
                // Mode switch requests from the navigation UI are handed back to the helper, with
                // this activity as the host.
                mNaviHelper?.switchWalkNaviMode(
                    this@WalkNaviGuideActivity,
                    mode,
                    listener
                )
            }

            override fun onNaviExit() {
            }
        })
        mNaviHelper?.startWalkNavi(this)
        setMarkerClick()
        val data =CityWalkDetailActivity.allMarkerList.value
        data?.let {
            drawMarker(it)
        }
        // Location fixes are only listened to after five seconds. The coroutine runs in
        // lifecycleScope, so it is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            delay(5000)
            mNaviHelper?.setNaviLocationListener{
                calculateWhetherItIsWithinRange(LatLng(it.gpsLatitude,it.gpsLongitude))
            }
        }



    }
    private fun calculateWhetherItIsWithinRange(naviLocation: LatLng){
        val list = CityWalkDetailActivity.allMarkerList.value
        list?.forEach {
            var isWith =false
            when(it.shapeType) {
                // Shape 2 is a polygon whose vertices are [latitude, longitude] pairs from
                // audioAreaBaidu. An empty or missing list leaves the marker counted as outside.
                2 -> {
                    if (!it.audioAreaBaidu.isNullOrEmpty()) {
                        val mLatLngList = ArrayList<LatLng>()
                        it.audioAreaBaidu?.forEach { latlng ->
                            mLatLngList.add(LatLng(latlng[0], latlng[1]))
                        }
                        isWith =  SpatialRelationUtil.isPolygonContainsPoint(
                            mLatLngList,
                            LatLng(naviLocation.latitude ,naviLocation.longitude)
                        )
                    }
                }
                else -> {
                    if (!it.audioCoorBaidu.isNullOrEmpty()) {

                        // Other shapes are circles. For example, a fix 30 m from audioCoorBaidu
                        // with audioRadiu "50" gives 30 < 50, so it is inside. audioRadiu must be
                        // non-null whenever the coordinates exist.
                        val distance = DistanceUtil.getDistance(LatLng(naviLocation.latitude ,naviLocation.longitude),LatLng(it.audioCoorBaidu!![0],it.audioCoorBaidu!![1]))
                        isWith = distance < it.audioRadiu!!.toFloat()
                    }
                }
            }
            isInArea = isWith
                if(isWith){
                    ViseLog.e("定位回调")
                    // Plays only when the marker's id differs from playVoiceId and nothing is
                    // playing, so an ongoing clip is never interrupted. A null audioUrl is passed
                    // as an empty string.
                    if(playVoiceId != it.markerId &&!MusicPlayerManager.isPlaying()){
                        showInfoWindows(it,true)
                        MusicPlayerManager.playUrl(it.audioUrl ?: "")
                        drawRouteMarker(it.markerId)

                    }
                }
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request 3001 handles the camera permission: -1 (denied) shows a toast, and 0 (granted)
        // starts the camera view with the map.
        if (requestCode == 3001) {
            if (grantResults.isNotEmpty() && grantResults[0] == -1) {
                Toast.makeText(this@WalkNaviGuideActivity, "没有相机权限,请打开后重试", Toast.LENGTH_SHORT)
                    .show()
            } else if (grantResults.isNotEmpty() && grantResults[0] == 0) {
                mNaviHelper?.startCameraAndSetMapView(this@WalkNaviGuideActivity)
            }
        }
    }

}
