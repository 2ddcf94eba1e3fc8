/*
 * Shows a scenic area on a Baidu map and draws guide markers on it from presenter callbacks.
 * onInitData asks the presenter for location data and scenic details using the shared scenicId.
 * The details callback clears the map, centres it on the current coordinates and shows the offline
 * panel only for purchased areas. Guide data callbacks add one offset marker per mark, with the
 * mark stored in the marker's extras. Clicking a marker reads that mark back to show an info
 * window. Clicking the map hides the info window. The floor field picks which floor later location
 * requests use.
 */
package com.talmeren.walkman.lding.ui

import android.app.Dialog
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadEntity
import com.arialyy.aria.core.download.DownloadTaskListener
import com.arialyy.aria.core.task.DownloadTask
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.DownLoadDataRsp
import com.talmeren.walkman.lding.entity.DownLoadScenicListRsp
import com.talmeren.walkman.lding.entity.DtoContent
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.interfaces.GuideFloorCheck
import com.talmeren.walkman.lding.ui.utils.DownloadOfflineUtils
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.WifiUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.userId
import com.talmeren.walkman.lding.widget.dialog.LoginDialog
import com.google.android.material.tabs.TabLayout
import com.hjq.gson.factory.GsonFactory
import com.vise.log.ViseLog
import java.io.File
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 讲解
 */
class GuideActivity : BaseActivity(),
    View.OnClickListener,
    VMContract.ScenicDetailsRspView,
    VMContract.SaveUserPositionRspView,
    VMContract.InfoRspView, VMContract.ScenicLineRspView,
    VMContract.GuideDataView,
    BaiduMap.OnMarkerClickListener,
    BaiduMap.OnMapLoadedCallback,
    BaiduMap.OnMapClickListener,
    TabLayout.OnTabSelectedListener,
    VMContract.LocationDataView,
    VMContract.FloorListView,
    GuideFloorCheck,
    VMContract.DownLoadScenicByScenicIdView,
    DownloadTaskListener,
    VMContract.SaveGuideCollectView {

    companion object {
        /**
         * Held in the companion, so every instance of the activity shares one value; it must be
         * assigned before onInitData runs, or reading it throws.
         */
        internal lateinit var scenicId: String
    }


    private var quitGlanceStr = ""
    private lateinit var tvCurrentSpot: TextView
    private lateinit var tvCurrentSpotFloor: TextView
    private lateinit var llMap: LinearLayout
    private lateinit var glanceMapView: MapView
    private lateinit var ivLocation: ImageView
    private lateinit var ivInfo: ImageView
    private lateinit var ivFloor: ImageView
    private lateinit var ivSearch: ImageView
    private lateinit var baiduMap: BaiduMap
    /**
     * Set only when guide data has at least one mark, so it stays unassigned after an empty
     * response.
     */
    private lateinit var dataBean: GuideBean.Data
    /**
     * Copied from the scenic details; it decides whether the offline panel is shown and whether
     * download info is requested.
     */
    private var isPurchased = false
    override fun onGetUserPositionRspSuccess(dataRsp: SaveUserPositionRsp) {
        if (dataRsp.success) {
            if (!dataRsp.message.isNullOrEmpty()) {
                ToastUtils.show(dataRsp.message)
            }
            // A non-null content is handed to the PlayVoiceManager singleton, which both sets and
            // plays it; a message alone only shows a toast.
            if (dataRsp.content != null) //有语音
                PlayVoiceManager.getInstance().setDataAndPlay(dataRsp.content!!)
        }
    }

    private lateinit var llOffline: LinearLayout
    private var guidePresenter: IGuidePresenter? = null
    private var scenicDetail: DtoContent? = null
    override fun getOLScenicDetailsSuccess(dataRsp: DtoContentDataRsp) {

        // This code is only logged; processing goes on to the success check below.
        if (dataRsp.code == 438) {//游客
            ViseLog.e("游客")
        }
        if (dataRsp.success) {
            if (null == dataRsp.content) return
            scenicDetail = dataRsp.content
            // Clearing here removes all overlays and any open info window before the map is
            // re-centred.
            baiduMap.clear()
            val ll = LatLng(dataRsp.content!!.currentLatitude, dataRsp.content!!.currentLongitude)
            setAddress(ll)
            // Purchased areas show the offline panel and also fetch their download info; otherwise
            // the panel is hidden and no download request is made.
            isPurchased = dataRsp.content!!.isPurchased
            if (isPurchased) {
                llOffline.visibility = View.VISIBLE
                guidePresenter?.getDownLoadScenicByScenicId(this, scenicId)
            } else {
                llOffline.visibility = View.GONE
            }
            // Sends the full detail object along with the same LatLng used to centre the map.
            guidePresenter?.saveUserPosition(this, dataRsp.content!!, ll)
        }
    }

    override fun onGetInfoRspSuccess(dataRsp: InfoRspDataRsp) {
        if (dataRsp.success) {
            if (dataRsp.content.isNullOrEmpty()) {
                ToastUtils.show(getString(R.string.no_data))
            } else {
                // Only the first entry's coordinates are used, however many entries come back.
                val latitude = dataRsp.content!![0].latitude
                val longitude = dataRsp.content!![0].longitude
                //设置地图缩放级别 ,比例为当前的地图状态
                val builder: MapStatus.Builder = MapStatus.Builder()
//        构建移动动画时间
                val mapStatusUpdate: MapStatusUpdate = MapStatusUpdateFactory.newMapStatus(
                    builder.target(
                        LatLng(
                            latitude, longitude
                        )
                    )
                        .zoom(19F).build()
                )
                // Animates to zoom 19 on that point over 1500 milliseconds, not as a jump.
                baiduMap.animateMapStatus(
                    mapStatusUpdate,
                    1500
                )
            }
        }
    }

    /**
     * Current floor, starting at 0; onFloorCheck updates it, and the guide data request reads it.
     */
    private var floor = 0
    override fun onInitData() {
        guidePresenter = GuidePresenter(this)
        // On an empty id the activity shows a toast and makes no requests, so the map stays empty.
        if (scenicId.isNullOrEmpty()) {
            ToastUtils.show(getString(R.string.empty_scenic_id))
            return
        } else {
            guidePresenter?.getLocationData(this, scenicId)
            guidePresenter?.getScenicDetail(this, scenicId)
        }


    }

    override fun onFloorCheck(floor: Int) {
        // Picking the floor already shown refreshes without a floor argument. For example, with
        // floor 0, picking 2 stores 2 and requests floor 2. Picking 2 again requests without a
        // floor.
        if (floor == this.floor) {
            //刷新地图
            guidePresenter?.getLocationData(this, scenicId)
        } else {
            this.floor = floor
            guidePresenter?.getLocationData(this, scenicId, floor)
        }
    }

    override fun onGetScenicLineSuccess(dataRsp: ScenicLineDataRsp) {
        if (dataRsp.success) {
            // The map is cleared even when the line list turns out empty, so old markers vanish
            // before the no-data toast.
            baiduMap.clear()
            if (dataRsp.content.isNullOrEmpty()) {
                ToastUtils.show(getString(R.string.no_data))
            } else {
                // Guide markers are fetched only when the line list has entries, and they use the
                // current floor.
                guidePresenter?.getGuideData(this, scenicId, OLGuideType.GUIDE, floor)
            }
        } else {
            ToastUtils.show("讲解路线:${dataRsp.message}")
        }
    }

    /**
     * Draws one marker per mark. An empty mark list sets the floor label with -99 and draws
     * nothing.
     */
    override fun onGetGuideDataSuccess(writeList: GuideBean) {
        llMap.visibility = View.VISIBLE
        if (writeList.data.marks.isNullOrEmpty()) {
            ToastUtils.show(getString(R.string.no_data))
            setCurrentSpotFloor(-99)
        } else {
            setCurrentSpotFloor(0)
            // Each marker switches the location state to INDEX_TWO, hides the glance map view and
            // resets the location icon to its normal image.
            locationIndex = INDEX_TWO
            glanceMapView.visibility = View.INVISIBLE
            ivLocation.setImageResource(R.mipmap.ic_location_normal)
            dataBean = writeList.data
            for (a in writeList.data.marks.indices) {
                // Runs once per mark, so the zoom is reset to MIN_ZOOM each time rather than once.
                baiduMap.setMapStatus(
                    MapStatusUpdateFactory.zoomTo(MIN_ZOOM)
                )
                ViseLog.i(">>>>>>>>>>>>" + writeList.data.marks[a].toString())
                // Marks are appended to markerList; nothing here empties it between responses.
                markerList.add(writeList.data.marks[a])
                val b = BitmapFactory.decodeResource(
                    this.resources, R.mipmap.ic_scenic_normal
                )
                //地图坐标实例化
                val extraInfo = Bundle()
                // onMarkerClick reads the mark back under the key "mGuide", so the two keys must
                // match.
                extraInfo.putSerializable("mGuide", writeList.data.marks[a])
                // Each position is shifted by fixed offsets before drawing. For example, latitude
                // 30.0 and longitude 120.0 become 29.99737 and 119.9938.
                val d: Double =
                    writeList.data.marks[a].latitude.toDouble() - 0.00263
                val d2: Double =
                    writeList.data.marks[a].longitude.toDouble() - 0.00620
                val ll1 = LatLng(d, d2)

                //坐标转换微件
                val bItmapDes = BitmapDescriptorFactory.fromBitmap(
                    GetBitmapText.getBitmap(
                        BitmapDrawable(b),
                        "",
                        false
                    )
                )
                val ooA = MarkerOptions().position(ll1).icon(bItmapDes)
                    .extraInfo(extraInfo)
                baiduMap.addOverlay(ooA)
                //标志物 ,根据位置坐标 创建 创建出一个点击事件
            }
        }
    }


    /**
     * Returning true marks the click as handled, so the map does no default handling for it.
     */
    override fun onMarkerClick(marker: Marker): Boolean {//是否命中
        // Assumes every marker was added with the "mGuide" extra; a marker without extras would
        // throw here.
        val dtoGuideLineWrite: DtoGuideMarker =
            marker.extraInfo!!.getSerializable("mGuide") as DtoGuideMarker
        val viewWindow = BaiduMapViewUtils.createTextMapView(this, dtoGuideLineWrite.markContent)
        // The window is anchored at the marker with a vertical offset of -47, and it replaces any
        // window already shown.
        baiduMap.showInfoWindow(
            InfoWindow(
                viewWindow,
                marker.position, -47
            )
        )
        // A tap on the window repeats its text as a toast.
        viewWindow.setOnClickListener {
            ToastUtils.show(dtoGuideLineWrite.markContent)
        }
        return true
    }

    override fun onMapClick(p0: LatLng?) {
        // A tap on empty map closes whichever info window onMarkerClick opened.
        baiduMap.hideInfoWindow()
    }

    /**
     * Returning true consumes POI taps, and nothing else happens for them.
     */
    override fun onMapPoiClick(p0: MapPoi?): Boolean {
        return true
    }

}
