package com.talmeren.walkman.lding.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import com.arialyy.aria.core.download.DownloadTaskListener
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.GroundOverlay
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.model.LatLng
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.net.EnScenicModel
import com.talmeren.walkman.lding.net.ScenicEvaluationViewModel
import com.talmeren.walkman.lding.net.ai.AiBotModel
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.interfaces.GuideFloorCheck
import com.talmeren.walkman.lding.rerxmvp.model.GuideViewModel
import com.talmeren.walkman.lding.ui.guided_tours.GuideScendData
import com.talmeren.walkman.lding.ui.utils.BDCircleData
import com.talmeren.walkman.lding.widget.ScrollLayout
import com.talmeren.walkman.lding.widget.dialog.MuseumAiDialog
import com.google.android.material.tabs.TabLayout
import org.libpag.PAGView

/**
 * 导览总界面
 */
class GuideActivity : BaseActivity(), View.OnClickListener, VMContract.ScenicDetailsRspView,
    VMContract.SaveUserPositionRspView, VMContract.InfoRspView,
    VMContract.ScenicLineRspView, VMContract.GuideDataView,
    BaiduMap.OnMarkerClickListener, BaiduMap.OnMapLoadedCallback, BaiduMap.OnMapClickListener,
    TabLayout.OnTabSelectedListener, VMContract.LocationDataView, VMContract.FloorListView,
    GuideFloorCheck, VMContract.DownLoadScenicByScenicIdView, DownloadTaskListener,
    VMContract.SaveGuideCollectView {

    override var TAG: String = "TAG: GuideActivity...."

    /**
     * Each lazy view lookup runs once and keeps its first result, so the first access must come
     * after the content view is set; an earlier access would keep null.
     */
    private val tvPlayingScenicName by lazy { findViewById<TextView>(R.id.tv_playing_scenic_name) }
    private val clPlayingInfo by lazy { findViewById<View>(R.id.cl_playing_info) }
    private val tvChangeSpeed by lazy { findViewById<TextView>(R.id.tv_change_speed) }
    private val ivVolume by lazy { findViewById<ImageView>(R.id.iv_volume) }
    private val ivAudioType by lazy { findViewById<ImageView>(R.id.iv_audio_type) }
    private val ivPlayingScenic by lazy { findViewById<ImageView>(R.id.iv_playing_scenic) }
    private val playingScenicBg by lazy { findViewById<View>(R.id.playing_scenic_bg) }
    private val audioPlayView by lazy { findViewById<ImageView>(R.id.audio_state_view) }
    private val ivScenicWalking by lazy { findViewById<ImageView>(R.id.iv_scenic_walking) }
    private val locationLoading by lazy { findViewById<RelativeLayout>(R.id.location_loading) }
    private val locationLoadingPag by lazy { findViewById<PAGView>(R.id.location_loading_pag) }
    private val flCoordinator by lazy { findViewById<FrameLayout>(R.id.fl_coordinator) }
    private val coordinator by lazy { findViewById<CoordinatorLayout>(R.id.coordinator) }
    private val reMore by lazy { findViewById<RelativeLayout>(R.id.re_more) }
    private val linMore by lazy { findViewById<LinearLayout>(R.id.lin_more) }
    private val ivCheckLaunch by lazy { findViewById<ImageView>(R.id.iv_check_launch) }
    private val ivMore by lazy { findViewById<ImageView>(R.id.iv_more) }
    private val linIssue by lazy { findViewById<LinearLayout>(R.id.lin_issue) }
    private val linGuideHelp by lazy { findViewById<LinearLayout>(R.id.lin_guide_help) }
    private val enScenicModel by viewModels<EnScenicModel>()
    private val scenicEvaluationViewModel by viewModels<ScenicEvaluationViewModel>()

    private var isSend = false

    /**
     * 滑动监听器
     */
    private val mOnScrollChangedListener: ScrollLayout.OnScrollChangedListener = object :
        ScrollLayout.OnScrollChangedListener {
        override fun onScrollProgressChanged(currentProgress: Float) {
            // isSend latches after the first progress value between 0.7 and 0.9 while
            // MusicService.current_status is 0 or 1, so later scroll ticks inside that band do
            // nothing until it is cleared.
            if (currentProgress.toDouble() in 0.7..0.9 && !isSend && (MusicService.current_status == 0 || MusicService.current_status == 1)) {
                isSend = true
            }
        }

        override fun onChildScroll(top: Int) {}

        override fun onScrollFinished(currentStatus: ScrollLayout.Status) {
            // Reaching OPENED is the only place isSend is cleared, so the band can fire again only
            // after the layout has fully opened once.
            if (currentStatus == ScrollLayout.Status.OPENED) {
                isSend = false
                isShowPlayButton()
            }
        }
    }

    private var angleLatLngs: ArrayList<LatLng> = ArrayList()
    private var mCurrentAccracy = 5f
    private var isFirstLocBd: Boolean = true
    private val listPlayingBitmapDescriptor = ArrayList<BitmapDescriptor>()
    private val playingResource = ArrayList<Int>()
    private val aiBotModel by viewModels<AiBotModel>()
    private var currentFloor = 1

    private var multiFloorData: ArrayList<GuideScendData> = ArrayList()
    private var guideScendData: ArrayList<GuideScendData> = ArrayList()
    /**
     * ViewModelProvider scoped to this activity returns the same GuideViewModel across
     * configuration changes until the activity is finished.
     */
    private val vm: GuideViewModel by lazy {
        ViewModelProvider(this)[GuideViewModel::class.java]
    }

    private var isResume = true

    /**
     * The launcher is registered while the activity is being constructed, because Activity Result
     * registration must happen before the activity is started.
     */
    private val getSelScenicData = registerForActivityResult(
        ActivityResultContracts
            .StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            // path is null when the result has no intent or no "img_path" extra, and it is still
            // passed to the dialog.
            val path = data?.getStringExtra("img_path")
            // 展示框
            MuseumAiDialog.getInstance(path)?.apply {
                // Confirming only dismisses the dialog; the result is not used any further.
                setConfirmListener { _, _ -> dismiss() }
            }?.show(supportFragmentManager, "")
        }
    }

    private var latLngListNewBd: ArrayList<LatLng> = ArrayList()
    private var lineListBd: ArrayList<Overlay> = ArrayList()
    private var linesOverlay: ArrayList<Overlay> = ArrayList()
    private val markerOptions: MarkerOptions = MarkerOptions()
    private var count = 1
    private var imgUrl: String = ""
    private var tabName: String = ""
    private val groundOverlays: MutableList<GroundOverlay> = ArrayList()
    private val newBounds = ArrayList<LatLng>()
    /**
     * 1024 * 1024 * 20 = 20,971,520, that is 20 MiB.
     */
    private val TILE_TMP = 1024 * 1024 * 20
    /**
     * MAX_LEVEL and MIN_LEVEL bound a map zoom range of 4 to 21 inclusive.
     */
    private val MAX_LEVEL = 21
    private val MIN_LEVEL = 4

    /**
     * 绘制多边形经纬度
     */
    private var mLatLngList: ArrayList<LatLng> = ArrayList()
    private var circleMarkerListBd: ArrayList<String> = ArrayList()
    private var lsList: ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker> = ArrayList()
    private val bdcircleData: ArrayList<BDCircleData> = ArrayList()
    private var latLngListBd: ArrayList<LatLng> = ArrayList()
    private var latLngMarkBd: ArrayList<Int> = ArrayList()
    private var playMarkerBd: String = ""
    private var tabViewItem = arrayListOf<View>()
    private var playerOtherList: ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideAudio?> =
        ArrayList()
    private var modelList: ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker> = ArrayList()
    private var scendGuideList: ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker.Scenic>? =
        ArrayList()
    /**
     * Both maps are keyed by String, so a second marker with the same key replaces the first one.
     */
    private val markerTagList: HashMap<String, GuideDataRsp.ContentDTO.GuideTab.GuideMarker> =
        HashMap()
    private val internalMarkerList: HashMap<String, GuideDataRsp.ContentDTO.GuideTab.GuideMarker> =
        HashMap()
    private val markerTag: ArrayList<Marker> = ArrayList()
    private var downLoadTaskId: Long = -1

    /**
     * 缓存管理
     */
    private val tvCacheCurrent by lazy { findViewById<TextView>(R.id.tv_cache_current) }
    private val tvCacheSize by lazy { findViewById<TextView>(R.id.tv_cache_size) }

    private val cacheClose by lazy { findViewById<ImageView>(R.id.cache_close) }
    private val reCache by lazy { findViewById<RelativeLayout>(R.id.re_cache) }
    private val linCacheBu by lazy { findViewById<LinearLayout>(R.id.lin_cache_bu) }

    /**
     * 首页动画
     */
    private val guidePlayViewBac by lazy { findViewById<View>(R.id.guide_play_view_bac) }
    private val guidePlayViewTopBac by lazy { findViewById<View>(R.id.guide_play_view_top_bac) }

    // 播放动画
    private val playAnimator by lazy {
        // One full turn takes 20 s at constant linear speed, i.e. 18 degrees per second; RESTART
        // jumps from 360 back to 0, which is the same visual angle, so the loop has no visible
        // jump.
        ObjectAnimator.ofFloat(playingScenicBg, "rotation", 0f, 360f).apply {
            duration = 20_000L
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE // 无限循环
            repeatMode = ValueAnimator.RESTART // 循环方向
        }
    }
}
