package com.talmeren.walkman.lding.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.arialyy.aria.core.download.DownloadTaskListener
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.model.LatLng
import com.talmeren.walkman.lding.config.AppGlobalConsts
import com.talmeren.walkman.lding.entity.ScenicDetailsRsp
import com.talmeren.walkman.lding.music.entity.Song
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.music.utils.HistoryUtil
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.RouteUtils
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.interfaces.GuideFloorCheck
import com.talmeren.walkman.lding.rerxmvp.presenter.ScenicDetailsRspPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.ScenicLineRspPresenter
import com.talmeren.walkman.lding.ui.guided_tours.GuideScendData
import com.talmeren.walkman.lding.ui.utils.DownloadOfflineUtils
import com.talmeren.walkman.lding.utils.isChinaVIP
import com.talmeren.walkman.lding.utils.isVIP
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.widget.ScrollLayout
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.talmeren.walkman.library.map.clusterutil.MyMarker
import com.talmeren.walkman.library.map.clusterutil.clustering.ClusterManager
import com.google.android.material.tabs.TabLayout
import com.vise.log.ViseLog
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GuideActivity : BaseActivity(), View.OnClickListener,
    VMContract.ScenicDetailsRspView,
    VMContract.SaveUserPositionRspView,
    VMContract.InfoRspView,
    VMContract.ScenicLineRspView,
    VMContract.GuideDataView,
    BaiduMap.OnMarkerClickListener,
    BaiduMap.OnMapLoadedCallback, BaiduMap.OnMapClickListener,
    TabLayout.OnTabSelectedListener,
    VMContract.LocationDataView,
    VMContract.FloorListView,
    GuideFloorCheck,
    VMContract.DownLoadScenicByScenicIdView,
    DownloadTaskListener,
    VMContract.SaveGuideCollectView
{


    // Switches the map to one floor. Points, guide markers and lines each come from the cache held
    // on guideScendData when present, otherwise from offline data or a request.
    private fun changeMultiFloor(guideScendData: GuideScendData) {
        isMultiFloor = true
        checkMultiFloor = true
        guideFloorId = guideScendData.floorId
        // This stays false until the new markers have been set again.
        isMarkerLoadSuccess = false
        lin_bottom_icon.visibility = View.GONE

        if (mScrollLayout.isShow) {
            mScrollLayout.hideView()
        }
        if (ivPart.isSelected) {
            closePartView()
        }
        lineShow = false
        ivScenic.isSelected = true
        checkEnIcon(0, true)
        // Stops the running line job and resets line state before markers reload.
        linesBreak = true
        workLife2?.cancel()
        line = 0
        checkEnIcon(1, false)
        gone(reLine)
        if (showLine > 0) {
            // This only runs when lines were shown. linesOverlayIcon is lateinit, so it must have
            // been assigned before showLine became positive.
            lifecycleScope.launch {
                mBaiduMap!!.removeOverLays(lineListBd)
                lineListBd.clear()
                for (groundOverlay in linesOverlay) {
                    groundOverlay.remove()
                }
                mBaiduMap!!.removeOverLays(linesOverlay)
                linesOverlay.clear()
                linesOverlayIcon.remove()
            }
            showLine = 0
        }
        IS_SHOW_MARKER = true
        mScrollLayout.visibility = View.VISIBLE
        // Cluster items are cleared with the map so that reloaded markers are not added twice.
        mClusterManager!!.clearItems()
        mBaiduMap?.clear()
        if (guideScendData.isScenicDetailsCache) {
            setScenicDetails(guideScendData.scenicDetailsRsp!!, true)
        } else {
            // Points come from the network unless the scenic is downloaded offline, the guide is
            // not English and the user is VIP or China VIP. Only then are they read offline, and
            // that path requires a non-null floorId and offline data.
            if (!DownloadOfflineUtils.isScenicOffline(scenicId) || isGuideEn || !(isVIP() || isChinaVIP())) {
                //获取全部点位
                ScenicDetailsRspPresenter.getPresenter(this, this)?.requestScenicDetailsRspList(
                    this,
                    scenicId,
                    guideFloorId,
                    true,
                    if (isGuideEn) 1 else 0
                )
            } else {
                setScenicDetails(
                    DownloadOfflineUtils.getScenicDetailData(
                        guideScendData.floorId!!,
                        scenicId
                    )!!, true
                )
            }
        }


        initLoading()


        groundoverlay(guideScendData.drawUrl, guideScendData.floorId)


        if (guideScendData.isGuideDataCache) {
            ViseLog.e("小景点有缓存")
            setGuideData(guideScendData.guideDataRsp!!)
        } else {
            ViseLog.e("小景点无缓存")
            // Offline markers are used only under the same three conditions as the points.
            // Otherwise this method sets no guide data.
            if (DownloadOfflineUtils.isScenicOffline(scenicId) && !isGuideEn && (isVIP() || isChinaVIP())) {
                setGuideData(
                    DownloadOfflineUtils.getScenicMarkersData(
                        guideScendData.floorId!!,
                        scenicId
                    )!!
                )
            }
        }
        if (guideScendData.isScenicLineCache) {
            ViseLog.e("线路有缓存")
            setScenicLineData(guideScendData.scenicLineRsp!!)
        } else {
            ViseLog.e("线路无缓存")
            // Line data has no VIP check. Any offline download in non-English mode reads lines
            // locally.
            if (!DownloadOfflineUtils.isScenicOffline(scenicId) || isGuideEn) {

                ScenicLineRspPresenter.getPresenter(this, this)?.requestScenicLineRspList(
                    this,
                    scenicId,
                    guideFloorId,
                    if (isGuideEn) 1 else 0
                )
            } else {
                setScenicLineData(DownloadOfflineUtils.getScenicLineData(guideScendData.floorId!!, scenicId)!!)
            }
        }
    }

    // Returns to the whole-scenic map. A null guideFloorId marks that no floor is selected.
    private fun checkMap() {
        initLoading()
        isCheckMap = true
        isMarkerLoadSuccess = false

        guideFloorId = null
        mBaiduMap!!.removeOverLays(overlayList)
        overlayList.clear()
        mLatLngList.clear()
        lin_bottom_icon.visibility = View.GONE

        RouteUtils.startMapIconLeftMenuAnimDismissNavig(this, llMapIcon)
        if (mScrollLayout.isShow) {
            mScrollLayout.hideView()
        }
        if (ivPart.isSelected) {
            closePartView()
        }
        lineShow = false
        ivScenic.isSelected = true
        checkEnIcon(0, true)
        linesBreak = true
        workLife2?.cancel()
        line = 0
        checkEnIcon(1, false)
        gone(reLine)
        if (showLine > 0) {
            lifecycleScope.launch {
                mBaiduMap!!.removeOverLays(lineListBd)
                lineListBd.clear()
                for (groundOverlay in linesOverlay) {
                    groundOverlay.remove()
                }
                mBaiduMap!!.removeOverLays(linesOverlay)
                linesOverlay.clear()
                linesOverlayIcon.remove()
            }
            showLine = 0
        }
        IS_SHOW_MARKER = true
        mScrollLayout.visibility = View.VISIBLE
        mClusterManager!!.clearItems()
        isFirstLocBd = true
        mBaiduMap?.clear()
        if (guideScendData.isNotEmpty()) {
            redlineOpenId = guideScendData[guideScendData.size - 1].redlineOpenId
            redlineOpen = guideScendData[guideScendData.size - 1].redlineOpen
            scenicId = guideScendData[guideScendData.size - 1].scenicId!!
            scenicName = guideScendData[guideScendData.size - 1].scenicName!!
            showType =  guideScendData[guideScendData.size - 1].showType!!
            LoadingApp.buriedPointGuideName = scenicName
            removeAllOnlylast = HistoryUtil.ins()!!.removeAllOnlylastIndex()
            KVUtils.getInstance()?.putString("SCENICID", scenicId)
            KVUtils.getInstance()?.putString("SCENICNAME", scenicName)
            KVUtils.getInstance()?.putString("SHOWTYPE",showType)
            tvTitleMap.text = scenicName

            initMapTyep()
            initMapData()

            // This comparison must run before guideId is overwritten below. It resets the saved
            // audio positions to -1 only when the music status is neither 0 nor 1.
            if (MusicService.current_status != 0 && MusicService.current_status != 1) {
                if (AppGlobalConsts.guideId != scenicId || AppGlobalConsts.guideId == "") {
                    KVUtils.getInstance()?.putInt("AUDIO_PLAYER_POSITION", -1)
                    KVUtils.getInstance()?.putInt("AUDIO_STORY_POSITION", -1)
                }
            }
            AppGlobalConsts.guideId = scenicId

        }
        aiBotModel.getGuideScenicAiEquity(scenicId)
        vm.getScenicVedio(scenicId)
    }

    companion object {
        /**
         * These are shared by all instances. Reading them before checkMap assigns them throws.
         */
        internal lateinit var scenicId: String
        lateinit var scenicName: String

        lateinit var showType: String
        var scenicDetailsRsp: ScenicDetailsRsp? = null
            private set
        @JvmField
        var IS_SHOW_MARKER = true
        /**
         * This is held in the companion, so it outlives a single activity. checkMap must remove
         * its overlays from the map before clearing it.
         */
        private var overlayList = ArrayList<Overlay>()

    }

    private lateinit var ivScenic: ImageView;
    private lateinit var ivPart: ImageView;
    private lateinit var lin_bottom_icon: LinearLayout
    private lateinit var reLine: RelativeLayout
    private lateinit var tvTitleMap: TextView
    private var workLife2 : Job? = null
    internal var mBaiduMap: BaiduMap? = null
    internal lateinit var mScrollLayout: ScrollLayout
    private var guideScendData = ArrayList<GuideScendData>()
    private var linesOverlay = ArrayList<Overlay>()
    private var lineListBd = ArrayList<Overlay>()
    private lateinit var linesOverlayIcon: Marker
    private var line = 0

    private lateinit var llMapIcon: RelativeLayout


    private var lineShow = false
    private var showLine = 0
    private var redlineOpen = false
    private var redlineOpenId: String? = null

    private var isCheckMap = false
    private var isFirstLocBd = false
    private var checkMultiFloor = false
    private var guideFloorId: String? = null
    private var isMarkerLoadSuccess = false
    private var isGuideEn = false
    private var linesBreak = false
    private var isMultiFloor = false
    private var mLatLngList = ArrayList<LatLng>()
    private var removeAllOnlylast: List<Song>? = null

    private var mClusterManager: ClusterManager<MyMarker>? = null
}
