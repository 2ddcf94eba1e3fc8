package com.talmeren.walkman.lding.ui

import android.Manifest
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.arialyy.aria.core.download.DownloadTaskListener
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MapView
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.config.convert.ConvertMessage
import com.talmeren.walkman.lding.config.event.EventMessageThree
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.interfaces.GuideFloorCheck
import com.talmeren.walkman.lding.rerxmvp.model.GuideViewModel
import com.talmeren.walkman.lding.rerxmvp.presenter.DownLoadScenicByScenicIdPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.GuideMarkersPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.ScenicDetailsRspPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.ScenicLineRspPresenter
import com.talmeren.walkman.lding.ui.utils.DownloadOfflineUtils
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.Permissionly
import com.talmeren.walkman.lding.utils.isChinaVIP
import com.talmeren.walkman.lding.utils.isVIP
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.dialog.DialogAutoLocation
import com.talmeren.walkman.lding.widget.dialog.DialogAutoLocationService
import com.talmeren.walkman.lding.widget.dialog.LoginDialog
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GuideActivity : BaseActivity(), View.OnClickListener, VMContract.ScenicDetailsRspView,
    VMContract.SaveUserPositionRspView, VMContract.InfoRspView, VMContract.ScenicLineRspView,
    VMContract.GuideDataView, BaiduMap.OnMarkerClickListener, BaiduMap.OnMapLoadedCallback,
    BaiduMap.OnMapClickListener, TabLayout.OnTabSelectedListener, VMContract.LocationDataView, VMContract.FloorListView,
    GuideFloorCheck, VMContract.DownLoadScenicByScenicIdView, DownloadTaskListener,
    VMContract.SaveGuideCollectView {

    val vm: GuideViewModel by viewModels()

    var aiRecommendQuestion: String? = null
    private var guideIsStop = false
    private var isGuideEn = false
    private var isOfflinePakeger = false
    private var isResume = false

    private lateinit var ivAutomatic: ImageView
    private lateinit var ivDownloadOffine: ImageView
    private lateinit var ivGuideAi: LinearLayout
    private lateinit var ivPlayerIcon: ImageView
    private lateinit var ivVideo: ImageView
    private var mInfoWindow: InfoWindow? = null
    private var mMapBaiduView: MapView? = null

    override fun getHttpData(context: Context?) {
        initRecommendInfo()

        aiBotModel.aiBotScenicQuestion.observe(this) {
            it?.let {
                aiRecommendQuestion = Gson().toJson(it)
            }
        }

        aiBotModel.guideScenicAiEquity.observe(this) {
            // Questions are fetched only when the equity is granted, and the entry's visibility
            // follows the same flag.
            if (it) aiBotModel.getScenicQuestion(scenicId)
            ivGuideAi.setVisible(it)
        }

        aiBotModel.guideScenicAiAudio.observe(this) {
        }

        // An English guide hides the AI entry. The equity observer above still sets its visibility
        // whenever it emits.
        if (isGuideEn) {
            ivGuideAi.gone()
        } else {
            ivGuideAi.visible()
            aiBotModel.getScenicQuestion(scenicId)
        }
    }

    private fun initRecommendInfo() {
        // Anchor and video info are requested only for non-English content. The observers are
        // registered in both cases.
        if (!isEn()) {
            vm.getAnchorInfo(scenicId)
            vm.getScenicVedio(scenicId)
        }

        vm.anchorInfoData.observe(this) { res ->
            res?.let {
                ivAudioType.setVisible(res.hasAnchorEquity)
                if (res.hasAnchorEquity && it.anchorEquityList.isNotEmpty()) {
                    // The first anchor in the list is used.
                    anchorId = it.anchorEquityList[0].anchorId
                }
            }
        }
        vm.scenicVideoData.observe(this) {
            ivVideo.setVisible(it.isShowVedio == 1)
        }

    }

    private fun initMapData() {

        if (!isGuideEn) {
            // 根据离线包开关请求离线包下载信息
            val offlineSwitch = KVUtils.instance!!.getInt("offline_packager_switch", 0)
            // Switch 1 requests download info only when anther_type is 1. Switch 2 always requests
            // it. Any other value, including the default 0, requests nothing.
            if (offlineSwitch == 1) {
                val antherType =
                    KVUtils.instance?.getInt("anther_type", 0)
                if (antherType == 1) {
                    DownLoadScenicByScenicIdPresenter.getPresenter(this, this)!!
                        .getOLDownLoadScenicByScenicId(this, scenicId)
                }
            } else if (offlineSwitch == 2) {
                DownLoadScenicByScenicIdPresenter.getPresenter(this, this)!!
                    .getOLDownLoadScenicByScenicId(this, scenicId)
            }
            // The icon is reset to the not-cached image on every call, so it only shows the cached
            // image when the package is present. Visibility is changed only in that case.
            ivDownloadOffine.setImageResource(R.mipmap.ic_guide_cache)
            if (DownloadOfflineUtils.isScenicOffline(scenicId)) {
                ivDownloadOffine.visibility = View.VISIBLE
                ivDownloadOffine.setImageResource(R.mipmap.ic_guide_cache_ok)
            }
        }

        // The offline path runs only when this scenic's package is on the device and the guide is
        // not in English. Otherwise details and routes are both requested from the network.
        if (DownloadOfflineUtils.isScenicOffline(scenicId) && (!isGuideEn)) {
            // Only VIP users read details and markers from the package. Others still get details
            // from the network, but the route data below is read offline either way.
            if (isVIP() || isChinaVIP()) {
                //离线包
                isOfflinePakeger = true
                val scenicDetails = DownloadOfflineUtils.getScenicDetailData(scenicId = scenicId)
                // A scenic that passes isScenicOffline is expected to hold detail, marker and
                // route data. A null here throws NullPointerException.
                setScenicDetails(scenicDetails!!, false)

                // If anchor info has no value yet, the offline markers are loaded straight away.
                if (vm.anchorInfoData.value == null) {

                    val markersData = DownloadOfflineUtils.getScenicMarkersData(scenicId = scenicId)
                    setGuideData(markersData!!)
                } else {
                    vm.anchorInfoData.value?.let {
                        // With anchor equity, markers come from the network even though a package
                        // exists. Without it, the packaged markers are used.
                        if (it.hasAnchorEquity) {
                            // 有主播,要请求一次
                            GuideMarkersPresenter.getPresenter(this, this)
                                ?.getGuideMarkers(
                                    this,
                                    scenicId,
                                    "null",
                                    if (isGuideEn) 1 else 0
                                )
                        }else{
                            // 无主播, 直接加载离线数据
                            val markersData = DownloadOfflineUtils.getScenicMarkersData(scenicId = scenicId)
                            setGuideData(markersData!!)
                        }
                    }
                }
            } else {//请求详情
                isOfflinePakeger = false
                ScenicDetailsRspPresenter.getPresenter(this, this)?.requestScenicDetailsRspList(this, scenicId, "null", false, if (isGuideEn) 1 else 0)
            }
            //景点路线离线
            val scenicLineData = DownloadOfflineUtils.getScenicLineData(scenicId = scenicId)
            setScenicLineData(scenicLineData!!)
        } else {
            isOfflinePakeger = false
            ScenicDetailsRspPresenter.getPresenter(this, this)?.requestScenicDetailsRspList(this, scenicId, "null", false, if (isGuideEn) 1 else 0)
            ScenicLineRspPresenter.getPresenter(this, this)?.requestScenicLineRspList(this, scenicId, "null", if (isGuideEn) 1 else 0)
        }
    }

    override fun onResume() {
        super.onResume()
        LoadingApp.setLookModelView(false)
        guideIsStop = false
        isResume = true
        // The map view must already be assigned here, and it is resumed along with the activity.
        mMapBaiduView!!.onResume()
        refForegoundStates()
        refrashUI()
    }

    private fun refrashUI() {
        if (LoadingApp.isAutoGuide) {
            ivAutomatic.setBackgroundResource(R.mipmap.ic_automatic_yellow)
        } else {
            ivAutomatic.setBackgroundResource(R.mipmap.ic_automatic_grey)
        }
        val continuouslyStatue = AppUtilsLy.continuouslyStatue
        var isContinuous = false
        // The player icon shows as selected only for continuous play of type 0 or 1 whose id is
        // this scenic.
        if (continuouslyStatue.isContinuous) {
            if (continuouslyStatue.type == 0 || continuouslyStatue.type == 1) {
                if (continuouslyStatue.id == scenicId) {
                    isContinuous = true
                }
            }
        }
        ivPlayerIcon.isSelected = isContinuous

        //检查速度
        val speedData = AppUtilsLy.speed
        // This if has no braces, so the nested if/else runs only when the stored speed belongs to
        // this scenic. For example "1.5" shows as "1.5x", while "1.0" shows the default text.
        if (speedData.scenicId == scenicId)
            if (speedData.scenicSpeed != "1.0") {
                tvChangeSpeed.text = speedData.scenicSpeed.plus("x")
            } else {
                tvChangeSpeed.text = getString(R.string.text_speed)
            }
        val song = MusicService.song
        if (song != null) {
            // The window's tag holds a marker id. It is closed when it belongs to a marker other
            // than the one now playing.
            if (mInfoWindow != null) {
                if (mInfoWindow!!.tag != song.markerId) {
                    removeInfoWindows()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventBusMessage(convertMessage: ConvertMessage) {
        // Only code 0 (not logged in) is handled, and other codes are ignored.
        when (convertMessage.code) {
            0 -> {//没有登录
                LoginDialog.instance?.show(supportFragmentManager, "loginDialog")
            }
        }
    }

    private fun checkPenmLocatService() {
        val hasGranted =
            Permissionly.checkOp(this, 2, Manifest.permission.ACCESS_FINE_LOCATION)
        val isLocServiceOn = Permissionly.isLocationEnabledService()

        // 没权限授权时，直接显示没权限弹窗
        if (!hasGranted) {
            val dialog = DialogAutoLocation.getInstance(this, isGuideEn)
            dialog?.show(supportFragmentManager, "DialogAutoLocation")

            return
        }

        // 有权限但定位服务未开启时，显示定位服务弹窗
        if (!isLocServiceOn) {
            val dialog = DialogAutoLocationService.getInstance(this, isGuideEn)
            dialog?.show(supportFragmentManager, "DialogAutoLocationService")
        }
    }

    /**
     * Returns true only when fine-location permission is granted and the location service is on.
     */
    private fun checkPenmLocat(): Boolean {
        val hasGranted =
            Permissionly.checkOp(this, 2, Manifest.permission.ACCESS_FINE_LOCATION)
        val isLocServiceOn = Permissionly.isLocationEnabledService()
        if (!hasGranted) {
            return false
        }
        if (!isLocServiceOn) {
            return false
        }
        return true
    }



    @Subscribe(threadMode = ThreadMode.POSTING)
    fun myEventBusMessage2(eventMessage: EventMessageThree) {
        lifecycleScope.launch {
        }
    }

    companion object {
        private var isEn = false
    }
}
