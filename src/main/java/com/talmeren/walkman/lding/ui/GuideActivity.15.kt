package com.talmeren.walkman.lding.ui

import android.hardware.SensorManager
import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import com.arialyy.aria.core.download.DownloadTaskListener
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.GroundOverlay
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.TileOverlay
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.config.music.MusicEvent
import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.talmeren.walkman.lding.location.GuideLocationManager
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.music.utils.AutoHistoryClUtil
import com.talmeren.walkman.lding.music.utils.AutoHistoryUtil
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.interfaces.GuideFloorCheck
import com.talmeren.walkman.lding.rerxmvp.presenter.DownLoadScenicByScenicIdPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.GuideMarkersPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.ScenicDetailsRspPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.ScenicLineRspPresenter
import com.talmeren.walkman.lding.ui.guided_tours.GuideScendData
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.isVIP
import com.talmeren.walkman.lding.widget.CustomFragmentPagerAdapter
import com.talmeren.walkman.lding.widget.progressbar.CircularProgressBar
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.talmeren.walkman.library.map.clusterutil.MyMarker
import com.talmeren.walkman.library.map.clusterutil.clustering.ClusterManager
import com.talmeren.walkman.library.map.clusterutil.clustering.view.ClusterMarkerData
import com.google.android.material.tabs.TabLayout
import com.vise.log.ViseLog
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GuideActivity : BaseActivity(),
    View.OnClickListener,
    VMContract.ScenicDetailsRspView,
    VMContract.SaveUserPositionRspView,
    VMContract.InfoRspView,
    VMContract.ScenicLineRspView,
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventBusMessage(musicEvent: MusicEvent) {
        // Marker audio state is refreshed only once the tab views exist. Before the tabs are built
        // there is nothing to update.
        if (tabViewItem.isNotEmpty()) {
            updatePlayingMarkerAudio()
        }
        // The code arrives as a string-like value and is converted to Int. Codes outside 22, 3, 2,
        // 1 and 0 only get the marker refresh above.
        when (musicEvent.code.toInt()) {
            22 -> {
                myLocationData = MyLocationData.Builder().accuracy(mCurrentAccracy)
                    .direction(mCurrentDirection).latitude(latitudeBd)
                    .longitude(longitudeBd).build()
                mBaiduMap?.setMyLocationData(myLocationData)
            }
            3 -> {
                refAutoCircle()
                ivPlay.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE
                scenicChangeView.visibility = View.GONE
                ivPlay.setImageResource(R.mipmap.ic_s_play_pause)
                setMarkerStatues()
                when (KVUtils.getInstance()?.getInt("RESOURCE_TYPE", -1)) {
                    1 -> {
                    }
                    0 -> {
                    }
                }
            }

            2 -> {
                refAutoCircle()
                scenicChangeView.visibility = View.GONE
                ivPlay.setImageResource(R.mipmap.ic_s_play_pause)
                setMarkerStatues()
                when (KVUtils.getInstance()?.getInt("RESOURCE_TYPE", -1)) {
                    1 -> {
                    }
                    else -> {
                        removeInfoWindows()
                    }
                }

            }
            1 -> {
                refAutoCircle()
                ivPlay.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE
                ivPlay.setImageResource(R.mipmap.ic_s_play_pause)
                setMarkerStatues()
                when (KVUtils.getInstance()?.getInt("RESOURCE_TYPE", -1)) {
                    1 -> {
                    }
                    0 -> {
                    }
                }
            }

            0 -> {
                refAutoCircle()
                ivPlay.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE
                ivPlay.setImageResource(R.mipmap.ic_s_play)
                setMarkerStatues3()
                // When no song is loaded, the null scenic id is compared with this screen's id. A
                // track from another scenic area leaves the marker icons updated but opens no info
                // window.
                if (!MusicService.song?.scenicId.equals(scenicId)) return
                when (KVUtils.getInstance()?.getInt(
                    "RESOURCE_TYPE",
                    -1
                )) {
                    1 -> {
                        removeInfoWindows()
                    }
                    0 -> {
                        // Without VIP status or a purchase, no info window is shown for the
                        // playing marker.
                        if (!isVIP() && !isPurchased) {
                            return
                        }
                        // Needs MusicService.current_number to be a valid index into playerList
                        // and that marker's baiduCoor to hold at least two values. Index 0 goes in
                        // as latitude and index 1 as longitude.
                        showInfoWindows(
                            LatLng(
                                playerList[MusicService.current_number].baiduCoor!![0],
                                playerList[MusicService.current_number].baiduCoor!![1]
                            ),
                            playerList[MusicService.current_number].scenic,
                            playerList[MusicService.current_number].isMustVisit,
                            playerList[MusicService.current_number].intro,
                            playerList[MusicService.current_number].pictureUrl,
                            playerList[MusicService.current_number].markerName,
                            playerList[MusicService.current_number].markerId
                        )
                    }
                }
            }
        }
    }

    private fun refAutoCircle() {
        // The auto-play circle is redrawn only in automatic mode, with no route line shown, and
        // while the activity is not stopped. An empty circleSmallBdFW draws nothing in either
        // branch.
        if (ivAutomatic.isSelected && !lineShow && !guideIsStop) {
            when (MusicService.current_status) {
                0 -> {
                    if (!circleSmallBdFW.isNullOrEmpty()) {
                        checkUICircleBd(circleSmallBdFW)
                    }
                }
                else -> {
                    if (!circleSmallBdFW.isNullOrEmpty()) {
                        drawWhile()
                    }
                }
            }
        }
    }


    override fun onRestart() {
        super.onRestart()
        // Clears the stop flag so refAutoCircle draws again, and restarts the location updates
        // that onDestroy stops.
        guideIsStop = false
        GuideLocationManager.startLocation()
        // The walking overlay is redrawn only when no ground overlays are present, so a restart
        // does not stack a second copy.
        if (groundOverlays.isNullOrEmpty()) {
            walkingDrawer()
        }
        setMarkerStatues2()
        isShowPlayButton()
        when (MusicService.current_status) {
            2 -> flBottomSplay.gone()
            3 -> ivPlay.setImageResource(R.mipmap.ic_s_play_pause)
        }


    }

    lateinit var audioViewPager: ViewPager
    var customFragmentPagerAdapter: CustomFragmentPagerAdapter? = null

    private var mSensorManager: SensorManager? = null
    private var mySensorEventListener: MySensorEventListener? = null


    private var statusChangedReceiver: StatusChangedReceiver? = null


    private lateinit var ivPlay: ImageView
    private var lineShow = false

    private var mCurrentDirection = 0F
    private var mCurrentAccracy = 0F
    private var mapCenter: LatLngBounds? = null
    private var myLocationData: MyLocationData? = null

    private var mTileOverlay: TileOverlay? = null

    private var mClusterManager: ClusterManager<MyMarker>? = null


    private var mMapBaiduView: MapView? = null

    var mMediaPlayer: MediaPlayer? = null

    private lateinit var ivAutomatic: ImageView

    private lateinit var tabTitle: TabLayout
    lateinit var progressBar: CircularProgressBar
    private lateinit var scenicChangeView: RelativeLayout


    companion object {
        private var latitudeBd /*百度 */ = 0.0
        private var longitudeBd /*百度 */ = 0.0
        /**
         * These lists live in the companion object and outlive any single activity, which is why
         * onDestroy clears them. Iterating circleSmallBdFW works on a snapshot, so additions
         * during a loop do not throw.
         */
        var circleSmallBdFW = CopyOnWriteArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>()
        @JvmField
        var smallMarkerListInner = arrayListOf<ClusterMarkerData>()
        private var playerList = arrayListOf<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>()
    }


    private var isCheckEn: Boolean = false
    private var workLife2: Job? = null
    private var guideIsStop = false

    private var multiFloorData: ArrayList<GuideScendData> = ArrayList()
    private val groundOverlays: List<GroundOverlay> = mutableListOf()

    private var tabViewItem: ArrayList<View> = ArrayList()

    private val internalMarkerList: HashMap<String, GuideDataRsp.ContentDTO.GuideTab.GuideMarker> = HashMap()

    var mBaiduMap: BaiduMap? = null


    private lateinit var flBottomSplay: RelativeLayout
    private var isPurchased: Boolean = false

    override fun onDestroy() {
        LoadingApp.buriedPointSource = ""
        workLife2?.let {
            it.cancel()
            workLife2 = null
        }

        // The static presenter instances are cleared so a later screen does not get ones created
        // for this activity.
        ScenicDetailsRspPresenter.mInstance = null
        DownLoadScenicByScenicIdPresenter.mInstance = null
        ScenicLineRspPresenter.mInstance = null
        GuideMarkersPresenter.mInstance = null
        mSensorManager?.unregisterListener(mySensorEventListener)
        mSensorManager = null
        mySensorEventListener = null
        // The tab layout and pager are detached before the adapter cleans its fragments.
        tabTitle.setupWithViewPager(null)
        audioViewPager.adapter = null
        customFragmentPagerAdapter?.let {
            it.cleanFrag()
        }
        customFragmentPagerAdapter = null
        smallMarkerListInner.clear()
        internalMarkerList.clear()
        mMediaPlayer?.let {
            // MediaPlayer.isPlaying and stop throw IllegalStateException in some states. The catch
            // still lets release run.
            try {
                if (mMediaPlayer?.isPlaying == true) {
                    mMediaPlayer?.stop()
                }
            } catch (ex: Exception) {

            }
            mMediaPlayer?.release()
            mMediaPlayer = null
        }
        GuideLocationManager.stopLocation()
        GuideLocationManager.clearListener()
        multiFloorData.clear()
        removeLoading()
        // Requires that the receiver was registered earlier in this activity's life.
        unregisterReceiver(statusChangedReceiver)
        statusChangedReceiver = null

        mBaiduMap?.let {
            // Only markers inside mapCenter are collected. Their icon bitmaps are recycled before
            // the overlays are removed.
            var removeMarkerList = it.getMarkersInBounds(mapCenter)
            if (removeMarkerList != null) {
                var list = arrayListOf<Overlay>()
                for (i in removeMarkerList.indices) {
                    removeMarkerList[i].icon?.recycle()
                    list.add(removeMarkerList[i] as Overlay)
                }
                mBaiduMap?.removeOverLays(list)
            }
        }

        mTileOverlay?.let {
            mTileOverlay?.removeTileOverlay()
        }
        // When isCheckEn is true, the map listeners, the location layer and clearAllList are left
        // as they are, and the guide-open flag is not reset.
        if (!isCheckEn) {
            LoadingApp.setGuideOpen(false)
            mBaiduMap?.isMyLocationEnabled = false
            mBaiduMap?.setOnMapStatusChangeListener(null)
            mBaiduMap?.setOnMarkerClickListener(null)
            mBaiduMap?.removeMarkerClickListener(this)
            mBaiduMap?.setOnMapLoadedCallback(null)
            mBaiduMap?.setOnMapClickListener(null)
            clearAllList()

        }

        AutoHistoryClUtil.ins()?.removeAll()
        AutoHistoryUtil.ins()?.removeAll()
        removeMapDrawerOveray()
        mClusterManager?.let {
            mClusterManager?.clearItems()
            mClusterManager?.removeRenderer()
            mClusterManager = null
        }
        // The map is cleared only after the cluster manager has dropped its items and renderer.
        mBaiduMap?.clear()

        // The MapView is paused and then destroyed before the references are dropped. Both calls
        // need the view to have been created.
        mMapBaiduView!!.onPause()
        mMapBaiduView!!.onDestroy()
        mBaiduMap = null
        mMapBaiduView = null
        powerStayAwake(false)
        wifiStayAwake(false)
        ViseLog.e("页面销毁")
        // The superclass runs last, after all map and media teardown.
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The Baidu MapView has to follow the activity's onPause.
        mMapBaiduView!!.onPause()

    }

}
