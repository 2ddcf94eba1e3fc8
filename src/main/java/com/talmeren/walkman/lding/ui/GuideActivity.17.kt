package com.talmeren.walkman.lding.ui

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import com.arialyy.aria.core.download.DownloadTaskListener
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.model.LatLng
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.config.AppGlobalConsts
import com.talmeren.walkman.lding.dao.DBHelp
import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.talmeren.walkman.lding.entity.GuideSpeedData
import com.talmeren.walkman.lding.entity.ScenicDetailsRsp
import com.talmeren.walkman.lding.entity.ScenicLineContentDTO
import com.talmeren.walkman.lding.location.GuideLocationManager
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.music.utils.HistoryUtil
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.GuideLineAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.RouteUtils
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.interfaces.GuideFloorCheck
import com.talmeren.walkman.lding.rerxmvp.presenter.SaveGuideCollectPresenter
import com.talmeren.walkman.lding.ui.architectural_beauty_video.GuideVideoActivity
import com.talmeren.walkman.lding.ui.guide.GuideAudioDetailActivity
import com.talmeren.walkman.lding.ui.guide.GuideErrorCorrectionActivity
import com.talmeren.walkman.lding.ui.guided_tours.GuideScendData
import com.talmeren.walkman.lding.ui.utils.RouterUtils
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.MarkerUtil
import com.talmeren.walkman.lding.utils.Permissionly
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.isVIP
import com.talmeren.walkman.lding.utils.isVisitor
import com.talmeren.walkman.lding.utils.userId
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.DisplayUtils
import com.talmeren.walkman.lding.widget.ScrollLayout
import com.talmeren.walkman.lding.widget.dialog.DialogAutoClose
import com.talmeren.walkman.lding.widget.dialog.DialogAutoCloseContinue
import com.talmeren.walkman.lding.widget.dialog.DialogAutoLocation
import com.talmeren.walkman.lding.widget.dialog.DialogAutoLocationService
import com.talmeren.walkman.lding.widget.dialog.DialogGuideMapRoute
import com.talmeren.walkman.lding.widget.dialog.GuideModelDialog
import com.talmeren.walkman.lding.widget.dialog.LoginDialog
import com.talmeren.walkman.lding.widget.marker.AmapMarkUtils
import com.talmeren.walkman.lding.widget.pop.AnchorAudioPop
import com.talmeren.walkman.lding.widget.pop.SpeedPop
import com.talmeren.walkman.lding.widget.pop.VolumePopupWindow
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.talmeren.walkman.library.map.clusterutil.clustering.view.ClusterMarkerData
import com.talmeren.walkman.library.map.clusterutil.ui.IconJuHe
import com.talmeren.walkman.library.router.UiPage
import com.google.android.material.tabs.TabLayout
import com.vise.log.ViseLog
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Guide map screen. Taps on it control audio playback, route lines, automatic guiding and the
 * marker layers on a Baidu map.
 */
class GuideActivity : BaseActivity(), View.OnClickListener,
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

    /**
     * These fields live on the companion, so one copy is shared by every instance of this screen.
     * Values from a previously opened scenic remain until they are overwritten.
     */
    companion object {
        private var scenicDetailsRsp: ScenicDetailsRsp? = null

        /**
         * 是否显示小图标对应的文件
         */
        @JvmField
        var IS_SHOW_MARKER: Boolean = true

        /**
         * 所有smallMarker,包含文件夹内的
         */
        @JvmField
        var smallMarkerListInner: ArrayList<ClusterMarkerData> = ArrayList()
        private var playerList = ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>() //景区导游list
        private var isMuseum: Boolean = false
        private var tabType = ""
        /**
         * Key is a markerId, value is that marker's index in the song list. The same index is used
         * into circleMarkerListBd.
         */
        private var mapSong = HashMap<String, Int>()           //记录景点代表的路线位置
        private var isEn: Boolean = false
        private var dataRsp: GuideDataRsp? = null
        private var scenicSmallMarkerBb = arrayListOf<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>()
        /**
         * Iterators of a CopyOnWriteArrayList work on a snapshot, so reading this list does not
         * throw when entries change during iteration.
         */
        private var circleSmallBdNew: CopyOnWriteArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker> =
            CopyOnWriteArrayList()
        private var isClickMarker = false
    }

    /**
     * Used as a stack of map levels. The last entry is the current level; with one entry or none,
     * back leaves the screen.
     */
    private var guideScendData = ArrayList<GuideScendData>()
    private var isShowMarkerBu: Boolean = false
    private var isGuideEn = false

    private var workLife2: Job? = null
    private var modelList = arrayListOf<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>()
    private var lineListBd = ArrayList<Overlay>()
    private var linesOverlay = ArrayList<Overlay>()
    private lateinit var lin_bottom_icon: LinearLayout

    var isTocuhZoomOut = false
    var jumpLineAnimation = false
    private var circleMarkerListBd = ArrayList<String>()
    /**
     * Above 0 while a merged route is on the map. The scenic button removes those overlays and
     * resets this to 0.
     */
    private var showLine = 0
    private lateinit var ivAutomatic: ImageView
    var aiRecommendQuestion: String? = null
    private lateinit var flBottomSplay: RelativeLayout

    private lateinit var imLineArrow: ImageView  //路线展开缩合箭头
    private lateinit var reGuideRoot: RelativeLayout
    private lateinit var ivPlay: ImageView
    private lateinit var ivPlayerIcon: ImageView  //播放类型图标
    private lateinit var reLine: RelativeLayout   //选择导游推荐线路
    private lateinit var scenicChangeView: RelativeLayout
    var guideAiIsOpen = false
    var visualCenterLatLng:LatLng? =null //当前屏幕中心点

    private var iconJuHe: IconJuHe? = null

    private lateinit var linesOverlayIcon: Marker
    private var scendGuideList = ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker.Scenic>()
    /**
     * Index into playerList of the item the play controls act on.
     */
    private var position = 0

    private var isPurchased = false
    private var lineSize = 0
    private var line = 0
    private var guideLineData: ArrayList<ScenicLineContentDTO>? = null
    private var lineAdapter: GuideLineAdapter? = null
    var mBaiduMap: BaiduMap? = null
    private var anchorAudioPop: AnchorAudioPop? = null
    private val markerTagList = HashMap<String, GuideDataRsp.ContentDTO.GuideTab.GuideMarker>()

    private val markerTag = arrayListOf<Marker>()           //存放标签marker


    lateinit var mScrollLayout: ScrollLayout
    private lateinit var im_showTab: ImageView
    private lateinit var ivScenic: ImageView
    private lateinit var ivPart: ImageView
    private lateinit var ivHelp: ImageView
    private var linesBreak = false                                   //是否暂停延时绘制线路
    private var lineShow = false
    private var speedPop: SpeedPop? = null
    private var volumePW: VolumePopupWindow? = null


    override fun onClick(view: View) {
        when (view.id) {
            R.id.hideorshow, R.id.im_showTab -> {
                if (!mScrollLayout.isShow()) {
                    guideClickBuriedPoint("点击景点列表按钮")
                }
                mScrollLayout.showOrHide()
            }

            R.id.audio_state_view -> {
                // The activation check uses the audition flag of the item at position; when it
                // returns true, nothing else happens.
                if (activateTimeFinish(playerList[position].isAudition)) return
                val currentBindPositon = HistoryUtil.list.lastOrNull()
                // Only toggle the current session when the last history entry is this scenic in
                // the same language. Otherwise playback restarts from the first item of this
                // screen's list.
                if (currentBindPositon?.scenicId == scenicId && currentBindPositon?.isEn == isEn()) {
                    // Each status maps to one service command. The icon is set right away rather
                    // than waiting for the service to report a new status.
                    when (MusicService.current_status) {
                        0 -> {
                            sendBroadcastOnCommand(1)
                            ivPlay.setImageResource(R.mipmap.ic_s_play_pause)
                        }

                        1 -> {
                            sendBroadcastOnCommand(3)
                            ivPlay.setImageResource(R.mipmap.ic_s_play)
                        }

                        // Status 2 sends command 0 and records a play event for the item at
                        // MusicService.current_number.
                        2 -> {
                            sendBroadcastOnCommand(0)
                            ivPlay.setImageResource(R.mipmap.ic_s_play)
                            //埋点
                            guidePlayBuriedPoint(
                                playerList[MusicService.current_number].audio?.audioId
                                    ?: "", playerList[MusicService.current_number].audio?.audioName
                                    ?: "", false,
                                playerList[MusicService.current_number].markerId,
                                playerList[MusicService.current_number].markerName
                            )
                        }

                        // Status 3 replays. The marker-click flag is cleared and the audition
                        // check runs again before command 0.
                        3 -> {
                            //重播时恢复状态
                            isClickMarker = false
                            if (activateTimeFinish(playerList[position].isAudition)) return
                            sendBroadcastOnCommand(0)
                        }
                    }
                } else {
                    //重播时恢复状态
                    MusicService.current_number = 0
                    // The service's song list is replaced with this screen's list before play is
                    // requested.
                    RouterUtils.flushScenicSongBd(playerList, tabType)
                    //埋点
                    guidePlayBuriedPoint(
                        playerList[MusicService.current_number].audio?.audioId
                            ?: "", playerList[MusicService.current_number].audio?.audioName
                            ?: "", false,
                        playerList[MusicService.current_number].markerId,
                        playerList[MusicService.current_number].markerName
                    )
                    sendBroadcastOnCommand(0)
                }
            }

            R.id.cl_playing_info -> {
                // The fast-click check stops a double tap from opening the detail screen twice.
                if (!AppUtilsLy.isFastClick()) {
                    guideClickBuriedPoint("点击悬浮条进入播放详情")
                    GuideAudioDetailActivity.start(
                        this,
                        dataRsp,
                        scenicDetailsRsp?.content,
                        isEn()
                    )
                }
            }


            R.id.iv_issue -> {
                AppUtilsLy.userStateActivate(this, {
                    //纠错
                    val intent = Intent(this, GuideErrorCorrectionActivity::class.java)
                    intent.putExtra("scenic_name", getScenicName())
                    intent.putExtra("scenic_id", scenicId)
                    startActivity(intent)
                })
            }

            //出游清单
            R.id.iv_itinerary -> {
                // Visitors get the login dialog and the route panel stays as it was.
                if (isVisitor()) {
                    LoginDialog.getInstance()?.show(supportFragmentManager, "LoginDialog")
                    return
                }
                guideClickBuriedPoint("点击路线")
                ivScenic.isSelected = false
                checkEnIcon(0, false)
                if (reLine.visibility == View.GONE) {
                    if (lineSize == 0) {
                        ToastUtils.show("暂无推荐路线")
                        return
                    }
                    // Search markers and circle overlays are cleared before drawing so they do not
                    // overlap the route.
                    MarkerUtil.clearSearchMarker()
                    clearCircleMap()
                    checkEnIcon(1, true)
                    line = 0
                    visible(reLine)
                    lineAdapter!!.setAwayOrNot(false, guideLineData!!)
                    drawableLine()
                } else if (lineAdapter!!.getItAwayOrNot()) {
                    imLineArrow.rotation = 0f
                    lineAdapter!!.setAwayOrNot(false, guideLineData!!)
                }
            }

            R.id.iv_more -> {
                visible(reMore)
                RouteUtils.startMapIconBottomShow(this, linMore)
            }

            R.id.re_more -> {
                RouteUtils.startMapIconBottomHide(this, linMore)
                gone(reMore)
            }

            R.id.more_close -> {
                RouteUtils.startMapIconBottomHide(this, linMore)
                gone(reMore)
            }

            //切换中英文讲解
            R.id.iv_check_launch -> {
                // While automatic guiding is on or status is 0 or 1, switching language goes
                // through a confirmation dialog. Otherwise it switches at once.
                if (ivAutomatic.isSelected || MusicService.current_status == 0 ||
                    MusicService.current_status == 1
                ) {
                    showCheckEnOrZhDialog()
                } else {
                    checkEnOrZh()
                }
            }

            //自动讲解
            R.id.iv_automatic -> {
                // Location is started before the checks. Permission is checked first, then the
                // system location service; each failure shows its own dialog and stops here.
                if (activateTimeFinish()) return
                GuideLocationManager.startLocation()
                val locationPermissions =
                    Permissionly.checkOp(
                        this,
                        2,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                val judgeLocationEnable = Permissionly.isLocationEnabledService()
                if (!locationPermissions) {
                    DialogAutoLocation.getInstance(this, isGuideEn)?.show(
                        supportFragmentManager, "DialogAutoLocation"
                    )
                    return
                }
                if (!judgeLocationEnable) {
                    DialogAutoLocationService.getInstance(this, isGuideEn)?.show(
                        supportFragmentManager, "DialogAutoLocationService"
                    )
                    return
                }

                setUpMapBd(true)
            }

            //跳上一次浏览页
            R.id.re_guide_back -> {
                // Back is handled in layers. First the image dialog and its job are dropped. In
                // automatic mode, back only pops a map level, and at the top level it asks to
                // close automatic guiding instead of exiting. Otherwise an open list is closed
                // first. Only after that is playback handled before popping or finishing.
                imageShowDialog?.let {
                    dismissImageDialog()
                }
                imageShowJob?.cancel()
                if (ivAutomatic.isSelected) {
                    if (guideScendData.size <= 1) {
                        DialogAutoClose.getInstance(this, isGuideEn)?.show(
                            supportFragmentManager, "DialogAutoClose"
                        )
                        return
                    } else {
                        guideScendData.removeAt(guideScendData.size - 1)
                        checkMap()
                    }
                    return
                } else {
                    if (mScrollLayout.isShow()) {
                        mScrollLayout.hideView()
                        return
                    } else {
                        // Playback of a new city guide is left untouched when leaving.
                        val isNewCityGuidePlay =
                            MusicService.song != null && MusicService.song!!.resourceType == RouterUtils.MediaType.NEW_CITY_GUIDE.type
                        if (!isNewCityGuidePlay) {
                            // For purchased content, playback that is active with the bottom bar
                            // shown is saved, unless the funny detail is open. Every other case
                            // resets speed to "1.0" and, where needed, clears "play_view" and
                            // sends command 7. Unpurchased content always sends command 7.
                            if (hasPurchased()) {
                                if ((MusicService.current_status == 0 || MusicService.current_status == 1)
                                    && flBottomSplay.visibility == View.VISIBLE
                                ) {
                                    if (!LoadingApp.isFunnyDetailOpen()) {
                                        savePlay()
                                    } else {
                                        AppUtilsLy.saveSpeed("1.0", "")
                                        KVUtils.getInstance()!!.putString("play_view", "")
                                        sendBroadcastOnCommand(7)
                                    }
                                } else {
                                    AppUtilsLy.saveSpeed("1.0", "")

                                    if (LoadingApp.isFunnyToGuideIsPlayGuideAudio()) {
                                        KVUtils.getInstance()!!.putString("play_view", "")
                                        sendBroadcastOnCommand(7)
                                    }
                                }
                            } else {
                                sendBroadcastOnCommand(7)
                            }
                        }
                    }
                }
                // isSecond is reset on both the pop path and the finish path.
                AppGlobalConsts.isSecond = false
                if (guideScendData.size <= 1) {
                    guideClickBuriedPoint("点击退出导览页")
                    finish()
                } else {
                    guideScendData.removeAt(guideScendData.size - 1)
                    checkMap()
                }
            }

            R.id.tv_scenic_change_view -> {
                // Only visitors and users in the unactivated state go through the activation-time
                // check here.
                if (KVUtils.getInstance()!!.getString("LOGIN_STATE_K", "") == "USE_STATE_VISITOR"
                    || KVUtils.getInstance()!!.getString("LOGIN_STATE_K", "") == "USE_STATE_UN_ACTIVATE"
                ) {
                    if (activateTimeFinish(0)) return
                }
                if (mScrollLayout.isShow()) {
                    mScrollLayout.hideView()
                }
                // The first entry of circleSmallBdNew is the one played. mapSong turns its
                // markerId into an index into the song list, and the same index picks its
                // circleMarkerListBd entry. For example, mapSong["m7"] = 3 plays item 3 and passes
                // circleMarkerListBd[3]. baiduCoor holds latitude first, then longitude, matching
                // the LatLng(latitude, longitude) order.
                if (!scenicSmallMarkerBb.isNullOrEmpty() && !LoadingApp.songList.isNullOrEmpty()) {
                    isClickMarker = false
                    val position = mapSong[circleSmallBdNew[0].markerId!!]
                    locationGuide(
                        LatLng(
                            circleSmallBdNew[0].baiduCoor!![0]
                                .toDouble(), circleSmallBdNew[0].baiduCoor!![1].toDouble()
                        )
                    )
                    playVoiceMusic(position!!, circleMarkerListBd[position], false)
                }
                // This view is hidden whether or not playback was started above.
                scenicChangeView.visibility = View.GONE
            }

            //导览模式
            R.id.iv_model -> {
                if (activateTimeFinish()) return
                // The service list is refreshed before the model dialog so its choices match the
                // current tab.
                RouterUtils.flushScenicSongBd(playerList, tabType)
                GuideModelDialog.getInstance()?.let {
                    it.setModelData(modelList, isPurchased)
                    it.show(supportFragmentManager, "")
                }
            }
            //放大
            R.id.iv_amplify -> {
                perfomZoomIn()
            }

            R.id.iv_evaluation -> {
                initEvaluationView()
            }

            //连续开关
            R.id.iv_player_icon -> {
                // Trial mode is rejected before the activation check. Continuous play and
                // automatic guiding exclude each other. Turning continuous on is refused while
                // automatic is on, and when it is accepted, automatic guiding is switched off and
                // its circles are cleared.
                if (!hasPurchased()) {
                    ToastUtils.show("试听模式暂不支持开启连续播放功能")
                    return
                }
                if (activateTimeFinish()) return
                if (ivPlayerIcon.isSelected) {
                    ivPlayerIcon.isSelected = false
                    val describ = resources.getString(R.string.text_disable_continuous_playback)
                    ToastUtils.show(describ)
                    if (HistoryUtil.list.lastIndex == -1) {
                        AppUtilsLy.saveContinuouslyStatue(
                            0,
                            false,
                            scenicId = scenicId
                        )
                    } else {
                        AppUtilsLy.saveContinuouslyStatue(
                            0,
                            false,
                            scenicId = scenicId
                        )
                    }
                } else {
                    if (ivAutomatic.isSelected) {
                        DialogAutoCloseContinue.getInstance(this, isGuideEn)?.show(
                            supportFragmentManager, "DialogAutoCloseContinue"
                        )
                        return
                    }
                    guideClickBuriedPoint("点击连续开关（开启）")
                    ivPlayerIcon.isSelected = true
                    val describ = resources.getString(R.string.text_enable_continuous_playback)
                    ToastUtils.show(describ)
                    if (HistoryUtil.list.lastIndex == -1) {
                        AppUtilsLy.saveContinuouslyStatue(
                            0,
                            true,
                            scenicId = scenicId
                        )
                    } else {
                        AppUtilsLy.saveContinuouslyStatue(
                            0,
                            true,
                            scenicId = scenicId
                        )
                    }
                    ivAutomatic.isSelected = false
                    LoadingApp.setAutoGuide(false)
                    checkEnIcon(2, false)
                    clearCircleMap()
                }
            }

            //播放控制
            R.id.ll_play -> {
                when (MusicService.current_status) {
                    0 -> {
                        sendBroadcastOnCommand(1)
                        ivPlay.setImageResource(R.mipmap.ic_s_play_pause)
                    }

                    1 -> {
                        sendBroadcastOnCommand(3)
                        ivPlay.setImageResource(R.mipmap.ic_s_play)
                    }

                    3 -> {
                        // Status 3 replays from position, which must be inside playerList.
                        if (position > playerList.size - 1) return
                        isClickMarker = false
                        if (activateTimeFinish(playerList[position].isAudition)) return
                        playVoiceMusic(position, null, false)
                    }
                }
            }

            //切换主播语音
            R.id.iv_audio_type -> {
                // If anchor voice is already on, one tap switches back to the default voice.
                // Otherwise a popup shows the first anchor entry, and confirming switches to it.
                // This needs anchor info loaded with at least one anchorEquityList entry.
                if (AppUtilsLy.getAnchorAudioByScenic(scenicId)) {
                    AppUtilsLy.saveAnchorAudioByScenic(scenicId, false)
                    setAudioTypeStatue(true)
                    ToastUtils.show("您已经切换到默认语音")
                } else {
                    anchorAudioPop = AnchorAudioPop(this@GuideActivity, {
                        AppUtilsLy.saveAnchorAudioByScenic(scenicId, true)
                        setAudioTypeStatue(true)
                        ToastUtils.show("您已经切换到主播语音")
                        anchorAudioPop?.dismiss()
                    }).apply {
                        setData(
                            getVm().getAnchorInfoData().value!!.anchorEquityList[0].headUrl,
                            getVm().getAnchorInfoData().value!!.anchorEquityList[0].userName,
                            getVm().getAnchorInfoData().value!!.anchorEquityList[0].briefDesc,
                            false
                        )
                        showAtLocation(reGuideRoot, Gravity.CENTER, 0, 0)
                    }
                }
            }

            //倍速
            R.id.tv_change_speed -> {
                guideClickBuriedPoint("点击倍速")
                speedPop =
                    SpeedPop(this@GuideActivity, isMuseum, object : BaseViewBindingAdapter.OnItemClickListener<GuideSpeedData> {
                        override fun onItemClick(item: GuideSpeedData, position: Int) {
                            val scenicSpeed = item.scenicSpeed
                            AppUtilsLy.saveSpeed(scenicSpeed, scenicId)
                            // The speed is also copied to the recommended guide when that guide is
                            // this scenic. Command 15 makes the service apply it. The label reads
                            // e.g. "1.5x", and "1.0" shows the default text.
                            if (LoadingApp.recommendGuide != null && LoadingApp.recommendGuide!!.scenicId == scenicId
                            ) LoadingApp.setRecommendSpeed(scenicSpeed)
                            sendBroadcastOnCommand(15)
                            speedPop!!.dismiss()
                            if (item.scenicSpeed != "1.0") tvChangeSpeed.text =
                                item.scenicSpeed + "x" else tvChangeSpeed.text =
                                getString(R.string.text_speed)
                        }
                    })
                // Negative offsets move the popup 154dp left and 76dp up from its drop-down spot
                // below the anchor.
                speedPop!!.showAsDropDown(
                    tvChangeSpeed,
                    -DisplayUtils.dip2px(this, 154F),
                    -DisplayUtils.dip2px(this, 76F)
                )
            }
            R.id.iv_video -> {
                if (isVisitor()) {
                    LoginDialog.getInstance()?.show(supportFragmentManager, "LoginDialog")
                    return
                }
                // When status is 0, command 1 is sent before opening video, the same command the
                // play control sends for that status.
                if (MusicService.current_status == 0) {
                    sendBroadcastOnCommand(1)
                    ivPlay.setImageResource(R.mipmap.ic_s_play_pause)
                }
                startActivity(Intent(this, GuideVideoActivity::class.java).apply {
                    putExtra("isFullScreen", false)

                    getVm().getScenicVideoData().value?.let {
                        putExtra("videoUrl", it.vedioUrl)
                    }
                })
            }

            R.id.iv_guide_ai -> {
                if (isVisitor()) {
                    LoginDialog.getInstance()?.show(supportFragmentManager, "LoginDialog")
                    return
                }

                // When automatic guiding is on, it is stopped together with foreground location,
                // and guideAiIsOpen records that it was interrupted. Otherwise only command 1 is
                // sent.
                if (ivAutomatic.isSelected) {
                    guideAiIsOpen = true
                    stopLocInForground()
                    ivAutomatic.isSelected = false
                    LoadingApp.setAutoGuide(false)
                    checkEnIcon(2, false)
                    clearCircleMap()
                    sendBroadcastOnCommand(2)
                } else {
                    sendBroadcastOnCommand(1)
                    guideAiIsOpen = false
                }

                ViseLog.e(aiRecommendQuestion.toString())

                // Chat history is read on the IO dispatcher and restored on Main, so the database
                // read stays off the UI thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    val aiChatDao = DBHelp.getInstance()!!.getDB().aiChatDao()
                    val aiChatsData =
                        aiChatDao.getChatsData(userId(), "GUIDE_SCENIC", scenicId)
                    withContext(Dispatchers.Main) {
                        restoreChatsOnMain(aiChatsData, this@GuideActivity)
                    }
                }


            }

            //开启导览二维码出现的扫描码
            R.id.iv_museum_ai -> {
                if (isVisitor()) {
                    LoginDialog.getInstance()?.show(supportFragmentManager, "LoginDialog")
                    return
                }

                if (activateTimeFinish()) return
                if (MusicService.current_status == 0) {
                    sendBroadcastOnCommand(1)
                    ivPlay.setImageResource(R.mipmap.ic_s_play_pause)
                }
                lifecycleScope.launch(Dispatchers.IO) {
                    val aiChatDao = DBHelp.getInstance()!!.getDB().aiChatDao()
                    val aiChatsData =
                        aiChatDao.getChatsData(userId(), "MUSEUM_AI", scenicId.toString())
                    withContext(Dispatchers.Main) {
                        loadMuseumAi()
                    }
                }
                // resultToCamera runs at once and does not wait for the coroutine above.
                resultToCamera()
            }

            //景点
            R.id.iv_scenic -> {
                guideClickBuriedPoint("点击讲解")
                if (MusicService.current_status == 0 ||
                    MusicService.current_status == 1
                ) {
                    MusicService.song?.let {
                        // The bottom play bar is reshown only for resource types 0, 1 and 4.
                        if (it.resourceType == 1 || it.resourceType == 0 || it.resourceType == 4) {
                            flBottomSplay.visibility = View.VISIBLE
                        }
                    }
                }

                if (mScrollLayout.isShow()) {
                    mScrollLayout.hideView()
                }

                // Users who are neither VIP nor purchasers get the bottom bar without the list
                // toggle.
                if (isShowMarkerBu) {
                    lin_bottom_icon.visibility = View.VISIBLE
                } else {
                    lin_bottom_icon.visibility = View.GONE
                    if (!isVIP() && !isPurchased) {
                        lin_bottom_icon.visibility = View.VISIBLE
                        gone(im_showTab)
                    }
                }


                if (ivPart.isSelected) closePartView()
                ivScenic.isSelected = true
                checkEnIcon(0, true)
                // Delayed route drawing is stopped before the route panel is hidden. Otherwise a
                // pending draw could add lines after they are cleared.
                linesBreak = true
                workLife2?.cancel()
                line = 0
                checkEnIcon(1, false)
                gone(reLine)

                //清除合并的那条路线
                if (showLine > 0) {
                    zoomMap(true)
                    lifecycleScope.launch {
                        mBaiduMap!!.removeOverLays(lineListBd)
                        lineListBd.clear()

                        linesOverlay.forEach {
                            it.remove()
                        }
                        mBaiduMap!!.removeOverLays(linesOverlay)
                        linesOverlay.clear()

                        linesOverlayIcon.remove()
                    }
                    showLine = 0
                }

                mScrollLayout.visibility = View.VISIBLE
                // Set before re-adding inner markers, because its value is passed to addInnerPlay.
                IS_SHOW_MARKER = true
                for (marker in markerTag) {
                    // markerTagList is keyed by marker title. Only markers with isRelatedInside ==
                    // 1 reload their inside image. The image is applied when Glide delivers it,
                    // and onLoadCleared is empty because no reference to the drawable is kept.
                    markerTagList[marker.title]?.let { marketto ->
                        if (marketto.isRelatedInside != null && marketto.isRelatedInside == 1) {
                            Glide.with(this@GuideActivity)
                                .load(AppUtilsLy.checkImgBaseRrl(marketto.insideImg))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(object :
                                    CustomTarget<Drawable>() {
                                    override fun onResourceReady(
                                        resource: Drawable,
                                        transition: Transition<in Drawable>?
                                    ) {
                                        AmapMarkUtils.setTagInnerToMap(
                                            this@GuideActivity, resource,
                                            marketto, true, marker, iconJuHe
                                        )
                                    }

                                    override fun onLoadCleared(placeholder: Drawable?) {}
                                })
                        }
                    }
                }

                // Every entry here needs a non-null markerName.
                for (i in 0 until smallMarkerListInner.size) {
                    AmapMarkUtils.addInnerPlay(
                        this@GuideActivity,
                        smallMarkerListInner[i].innerImg,
                        smallMarkerListInner[i].marker,
                        smallMarkerListInner[i].markerName!!,
                        smallMarkerListInner[i].isShowMarker,
                        IS_SHOW_MARKER, false, smallMarkerListInner[i], iconJuHe = iconJuHe
                    )

                }
                setMarkerStatues2()
                lineShow = false
                isTocuhZoomOut = true
                targetMap()
            }

            // Same permission and service order as automatic guiding, but this only restarts
            // location.
            R.id.iv_scenic_spots -> {
                guideClickBuriedPoint("点击手动定位")
                GuideLocationManager.startLocation()

                val locationPermissions =
                    Permissionly.checkOp(
                        this,
                        2,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                val judgeLocationEnable = Permissionly.isLocationEnabledService()

                if (!locationPermissions) {
                    DialogAutoLocation.getInstance(this, isGuideEn)?.show(
                        supportFragmentManager, "DialogAutoLocation"
                    )
                    return
                }


                if (!judgeLocationEnable) {
                    DialogAutoLocationService.getInstance(this, isGuideEn)?.show(
                        supportFragmentManager, "DialogAutoLocationService"
                    )
                    return
                }

                restarlocation()
            }

            R.id.iv_scenic_walking -> {
                guideClickBuriedPoint("点击去这里")
                if (isVisitor()) {
                    LoginDialog.getInstance()?.show(supportFragmentManager, "LoginDialog")
                    return
                }

                val locationPermissions =
                    Permissionly.checkOp(
                        this,
                        2,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                val judgeLocationEnable = Permissionly.isLocationEnabledService()

                if (!locationPermissions) {
                    DialogAutoLocation.getInstance(this, isGuideEn)?.show(
                        supportFragmentManager, "DialogAutoLocation"
                    )
                    return
                }
                if (!judgeLocationEnable) {
                    DialogAutoLocationService.getInstance(this, isGuideEn)?.show(
                        supportFragmentManager, "DialogAutoLocationService"
                    )
                    return
                }
                // Inside a scenic, active playback is saved before opening walking routes. Outside
                // it, the route dialog uses the screen centre, which must already be set.
                if (isScenics()) {
                    removeMapDrawerOveray()

                    if (MusicService.current_status == 0 ||
                        MusicService.current_status == 1
                    ) {
                        if (flBottomSplay.visibility == View.VISIBLE) {
                            savePlay()
                        }
                    }

                    startActivity(
                        Intent(
                            this,
                            WalkingRouteActivity::class.java
                        ).apply {
                            putExtra("SCENIC_DATA", dataRsp)
                            putExtra("SCENIC_DETAIL", scenicDetailsRsp?.content)
                        })
                    GuideLocationManager.startLocation()
                } else {
                    DialogGuideMapRoute.getInstance()?.let {
                        it.setMapRouteData(
                            latLng = visualCenterLatLng!!, scenicName = getScenicName()
                        )
                        it.show(supportFragmentManager, "")
                    }
                }

            }

            //常见问题
            R.id.iv_question -> {
                startActivity(
                    Intent(this, BannerH5Activity::class.java).apply {
                        putExtra("url", "https://www.tour-guide.example/specialapp/commonQuestions")
                        putExtra("title", "常见问题")
                    })
            }

            //帮助页
            R.id.iv_help -> {
                guideClickBuriedPoint("点击帮助")
                if (mScrollLayout.isShow()) {
                    mScrollLayout.hideView()
                }
                if (ivPart.isSelected) closePartView()
                ivHelp.isSelected = true
                ivHelp.setImageResource(R.mipmap.ic_help)
                val bundle = Bundle().apply {
                    putString("title", "帮助")
                    putString("weburl", "https://www.tour-guide.example/productionXy/Help")
                }
                UiPage.init(this)?.withBunld(this, WebActivity::class.java, bundle, false)
            }

            // The part list is filled only when there is data; an empty list leaves the opened
            // view unchanged.
            R.id.iv_part -> {
                if (ivPart.isSelected) {
                    closePartView()
                } else {
                    openPartView()
                    if (scendGuideList.isNotEmpty()) {
                        notifyPartData(scendGuideList, true)
                    }
                }
            }

            R.id.im_cancle -> {
                if (ivPart.isSelected) closePartView()
            }

            // The arrow at 180 degrees marks the expanded list, and 0 marks collapsed.
            R.id.im_line_arrow -> {
                if (lineAdapter!!.getItAwayOrNot()) {
                    imLineArrow.rotation = 0f
                    lineAdapter!!.setAwayOrNot(false, guideLineData!!)
                } else {
                    imLineArrow.rotation = 180f
                    lineAdapter!!.setAwayOrNot(true, guideLineData!!)
                }
            }

            R.id.iv_shrink -> perfomZoomOut()
            R.id.iv_volume -> {
                volumePW = VolumePopupWindow(this@GuideActivity,
                    isMuseum, { progress ->

                    })
                volumePW!!.showAsDropDown(
                    ivVolume,
                    -DisplayUtils.dip2px(this, 70F),
                    -DisplayUtils.dip2px(this, 62F)
                )
            }

            R.id.iv_collection -> {
                guideClickBuriedPoint("点击收藏")
                AppUtilsLy.userStateActivate(this,{
                    AppLoadingDialog.getInstance().show(this)
                    SaveGuideCollectPresenter.getPresenter(this, this)!!.saveGuideCollect(this, scenicId)

                })
            }

            // Sets a flag so the next delayed line draw skips its wait.
            R.id.tv_cancel_line_delay -> {                         //取消延时绘制线路
                jumpLineAnimation = true
            }
        }
    }


    private var imageShowJob: kotlinx.coroutines.Job? = null
    private var imageShowDialog: Dialog? = null
}
