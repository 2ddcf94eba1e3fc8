package com.talmeren.walkman.lding.ui

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.arialyy.aria.core.download.DownloadTaskListener
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.SpatialRelationUtil
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.interfaces.GuideFloorCheck
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.widget.dialog.DialogAutoOpen
import com.talmeren.walkman.lding.widget.marker.Mark
import com.google.android.material.tabs.TabLayout
import com.vise.log.ViseLog
import me.jessyan.autosize.utils.AutoSizeUtils

@SuppressLint("UseCompatLoadingForDrawables", "InflateParams", "NotifyDataSetChanged")
class GuideActivity() : BaseActivity(), View.OnClickListener, VMContract.ScenicDetailsRspView,
    VMContract.SaveUserPositionRspView, VMContract.InfoRspView,
    VMContract.ScenicLineRspView, VMContract.GuideDataView,
    BaiduMap.OnMarkerClickListener, BaiduMap.OnMapLoadedCallback, BaiduMap.OnMapClickListener,
    TabLayout.OnTabSelectedListener, VMContract.LocationDataView,
    VMContract.FloorListView, GuideFloorCheck, VMContract.DownLoadScenicByScenicIdView,
    DownloadTaskListener, VMContract.SaveGuideCollectView {
  private var isGuideEn = false
  private var isDialogClick=false
  var isFirstChecks = false
  var mBaiduMap: BaiduMap? = null
  private var mLatLngList = ArrayList<LatLng>()

  companion object {
    // These are shared by every GuideActivity instance and start at 0.0, so until a location is
    // stored the scenic check tests the point (0, 0).
    private var longitudeBd = 0.0
    private var latitudeBd = 0.0
  }

  /**
   * Nothing happens unless hasPurchased() is true. A tap outside the area shows a toast, while the
   * automatic check stays silent there.
   */
  private fun setUpMapBd(isClickAutomatic: Boolean) {
    ViseLog.e("判断是否在景区")
    if (hasPurchased()) {
      val isScenic =
        SpatialRelationUtil.isPolygonContainsPoint(mLatLngList, LatLng(latitudeBd, longitudeBd))
      if (isScenic) {
        if(isClickAutomatic){
          checkOpenAutomatic()
        }else{
          // 到景区 自动打开
          isFirstChecks = true
          // The dialog is only shown once the activity is resumed, so it is not committed while
          // the activity is paused or stopped. isDialogClick below is still set right away, before
          // the dialog appears.
          lifecycleScope.launchWhenResumed {
            DialogAutoOpen.getInstance(this@GuideActivity, isGuideEn)!!.show(
              this@GuideActivity.supportFragmentManager,
              "DialogAutoOpen"
            )
          }
          isDialogClick=true
        }
      } else {
        if(isClickAutomatic){
          // 提示先到景区
          ToastUtils.show(resources.getString(R.string.guide_arrive_at_the_scene_to_open_oh))
        }
      }
    }
  }

  private fun isScenics(): Boolean {
    // With no boundary points this returns false without running the polygon test.
    return if (mLatLngList.isEmpty()) {
      false
    } else {
      (SpatialRelationUtil.isPolygonContainsPoint(
        mLatLngList,
        LatLng(latitudeBd, longitudeBd)
      ))
    }
  }

  private fun drawFacilit(facilitiesDTO: MutableList<GuideDataRsp.ContentDTO.FacilitiesDTO>) {
    //绘制设施图标
    facilitiesDTO.let {
      for (j in 0 until it.size) {
        val resId = when (it[j].viewType) {
          "shop" -> {
            R.mipmap.shop_marker2
          }
          "park" -> {
            R.mipmap.parking_marker2
          }
          "hotel" -> {
            R.mipmap.hotel_marker2
          }
          "food" -> {
            R.mipmap.canying_marker2
          }
          "stop" -> {
            R.mipmap.bus_marker2
          }
          "vcenter" -> {
            R.mipmap.youkezhongxin_marker2
          }
          "toilet" -> {
            R.mipmap.weishengjian_marker2
          }
          "passages" -> {
            R.mipmap.churukou_marker2
          }
          "ticket" -> {
            R.mipmap.shoupiaodian_marker2
          }
          "clinic" -> {
            R.mipmap.yiwushi_marker2
          }
          "near" -> {
            R.mipmap.near_marker2
          }
          "service" -> {
            R.mipmap.service_marker2
          }
          "wharf" -> {
            R.mipmap.matou_3
          }
          "sightseeingBus" -> {
            R.mipmap.guanguangche
          }
          "trip" -> {
            R.mipmap.trip_marker2
          }
          else -> 0
        }

        // A viewType not listed above maps to 0 and gets no marker.
        if (resId != 0) {
          val bitmapSrc: Bitmap = BitmapFactory.decodeResource(resources, resId)
          // The icon is scaled to 18 dp square, which is 54 px at density 3.
          val bitmap = Mark.zoomImage(
            bitmapSrc, AutoSizeUtils.dp2px(
              this,
              18f
            ), AutoSizeUtils.dp2px(this, 18f)
          )
          val recycleImg = BitmapDescriptorFactory
            .fromBitmap(bitmap)
          val marker =
            mBaiduMap?.addOverlay(
              MarkerOptions().position(
                LatLng(
                  it[j].baiduCoor!![0],
                  it[j].baiduCoor!![1]
                )
              )
                .icon(recycleImg)
                .zIndex(80).clickable(false).draggable(false)
            ) as Marker

          // Only the scaled copy is recycled here; bitmapSrc is left as it is.
          if (!bitmap.isRecycled) {
            bitmap.recycle()
          }
        }
      }
    }
  }

}
