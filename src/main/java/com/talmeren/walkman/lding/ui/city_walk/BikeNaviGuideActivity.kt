/*
 * Runs Baidu bike navigation full screen and plays a marker's audio when the rider reaches that
 * marker. onCreate builds the navigation view and takes its map into the shared mBaiduMap. It then
 * draws the markers from CityWalkDetailActivity.allMarkerList and, after a delay, sends location
 * updates to calculateWhetherItIsWithinRange. That check sets isInArea and starts playback through
 * MusicPlayerManager. The lifecycle overrides pass pause, resume and quit on to the same
 * BikeNavigateHelper.
 */
package com.talmeren.walkman.lding.ui.city_walk

import android.os.Bundle
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.baidu.mapapi.bikenavi.BikeNavigateHelper
import com.baidu.mapapi.bikenavi.model.BikeNaviDisplayOption
import com.baidu.mapapi.bikenavi.params.BikeNaviLaunchParam
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.baidu.mapapi.utils.SpatialRelationUtil
import com.talmeren.walkman.lding.net.city_walk.CityWalkDetailMarker
import com.talmeren.walkman.lding.utils.MusicPlayerManager
import com.vise.log.ViseLog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BikeNaviGuideActivity : NavigateBaseActivity() {

  var param: BikeNaviLaunchParam? = null
  private var mNaviHelper: BikeNavigateHelper? = null

  /**
   * Teardown clears playVoiceId so no marker counts as already played, drops the map reference,
   * releases the player and ends navigation.
   */
  override fun onDestroy() {
    super.onDestroy()
    playVoiceId = ""
    mBaiduMap?.clear()
    mBaiduMap = null
    MusicPlayerManager.release()
    hideInfoWindow()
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
    mNaviHelper = BikeNavigateHelper.getInstance()
    val option = BikeNaviDisplayOption()
      .showSpeedLayout_2(true)
      .showTopGuideLayout_2(true)
      .showLocationImage_2(true)
      .showExitDialogEnable_2(false)
    mNaviHelper?.setBikeNaviDisplayOption(option)
    val screenParam = FrameLayout.LayoutParams(
      FrameLayout.LayoutParams.MATCH_PARENT,
      FrameLayout.LayoutParams.MATCH_PARENT
    )
    val content = FrameLayout(this)
    content.layoutParams = screenParam
    val view = mNaviHelper?.onCreate(this)
    // The navigation view is shown only when the helper returns one; otherwise no content view is
    // set at all.
    if (view != null) {
      content.addView(view)
      setContentView(content)
    }
    mBaiduMap = BikeNavigateHelper.getInstance().naviMap?.map
    mNaviHelper?.setBikeNaviStatusListener { ViseLog.e("退出导航") }
    mNaviHelper?.startBikeNavi(this)
    setMarkerClick()

    val value = CityWalkDetailActivity.allMarkerList.value
    if (value != null) {
      drawMarker(value)
    }

    // The location listener is registered 5 s after creation inside lifecycleScope, so fixes
    // before then are not checked, and nothing is registered if the activity is destroyed first.
    lifecycleScope.launch {
      delay(5000)
      mNaviHelper?.setNaviLocationListener {
        val naviLocation =
          LatLng(it.gpsLatitude, it.gpsLongitude)
        calculateWhetherItIsWithinRange(naviLocation)
      }
    }

  }

  /**
   * 判断当前导航点是否在marker范围内
   *
   * @param naviLocation
   */
  private fun calculateWhetherItIsWithinRange(naviLocation: LatLng) {
    // Each marker is tested in list order. shapeType 2 uses the polygon in audioAreaBaidu, whose
    // entries are [latitude, longitude] pairs. Any other shape uses a circle of radius audioRadiu
    // metres around audioCoorBaidu. A marker with no area or centre counts as out of range.
    CityWalkDetailActivity.allMarkerList.value?.forEachIndexed { index, marker ->

      val inRange = if (marker.shapeType != null && marker.shapeType == 2) {
        if (!marker.audioAreaBaidu.isNullOrEmpty()) {
          val audioAreaBaidu = ArrayList<LatLng>()
          marker.audioAreaBaidu?.forEach {
            audioAreaBaidu.add(LatLng(it[0], it[1]))
          }
          SpatialRelationUtil.isPolygonContainsPoint(
            audioAreaBaidu, LatLng(
              naviLocation.latitude, naviLocation.longitude
            )
          )
        } else false
      } else {
        if (!marker.audioCoorBaidu.isNullOrEmpty()) {
          // Example: a distance of 32 m with audioRadiu 50 gives true; exactly 50 m gives false
          // because the comparison is strict.
          DistanceUtil.getDistance(
            LatLng(naviLocation.latitude, naviLocation.longitude), LatLng(
              marker.audioCoorBaidu!![0], marker.audioCoorBaidu!![1]
            )
          ) < marker.audioRadiu!!
        } else false
      }
      // isInArea is written for every marker, so after the loop it holds the last marker's result.
      isInArea = inRange
      // Audio starts only for an in-range marker whose id differs from playVoiceId, and only while
      // nothing is playing; a null audioUrl passes an empty URL to the player.
      if (inRange && playVoiceId != marker.markerId) {
        if (!MusicPlayerManager.isPlaying()) {
          showInfoWindows(marker, true)
          MusicPlayerManager.playUrl(marker.audioUrl ?: "")
          drawRouteMarker(marker.markerId)
        }
      }
    }
  }

}
