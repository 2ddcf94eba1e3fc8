package com.talmeren.walkman.lding.ui

import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.PowerManager
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadTaskListener
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.model.LatLng
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.ScenicIntroData
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.net.EnScenicModel
import com.talmeren.walkman.lding.net.ScenicEvaluationViewModel
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.interfaces.GuideFloorCheck
import com.talmeren.walkman.lding.rerxmvp.view.ScenicAreaEvaluationFragment
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.vise.log.ViseLog
import org.libpag.PAGView

// This file holds a slice of the GuideActivity class: the lazily bound view and service
// accessors, the bottom-sheet setup for the evaluation panel, and the wake-lock and
// play-button helpers. The members below are declared in other parts of the class:
//   fun finish()
//   class Companion
//   isEn, isMuseum, scenicId   (in the companion)
//   fun isEn(): Boolean
//   fun setEn(z: Boolean)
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
    DownloadTaskListener, VMContract.SaveGuideCollectView {
    private var maxLevel = 0f
    var mBaiduMap: BaiduMap? = null
    private lateinit var flBottomSplay: RelativeLayout
    private lateinit var ivPlay: ImageView
    private var isAvgClick = false
    private var isCheckEn = false
    private var isGuideEn = false

    /**
     * 电源唤醒锁
     */
    private var mWakeLock: PowerManager.WakeLock? = null

    /**
     * 无线网络唤醒锁
     */
    private var mWifiLock: WifiManager.WifiLock? = null
    lateinit var userid: String
    private val tvPlayingScenicName by lazy { findViewById<TextView>(R.id.tv_playing_scenic_name) }
    private val clPlayingInfo by lazy { findViewById<View>(R.id.cl_playing_info) }
    val tvChangeSpeed by lazy { findViewById<TextView>(R.id.tv_change_speed) }
    private val ivVolume by lazy { findViewById<ImageView>(R.id.iv_volume) }
    private val ivAudioType by lazy { findViewById<ImageView>(R.id.iv_audio_type) }
    val ivPlayingScenic by lazy { findViewById<ImageView>(R.id.iv_playing_scenic) }
    private val playingScenicBg by lazy { findViewById<View>(R.id.playing_scenic_bg) }
    private val audioPlayView by lazy { findViewById<ImageView>(R.id.audioPlayView) }
    private val ivScenicWalking by lazy { findViewById<ImageView>(R.id.iv_scenic_walking) }
    private val locationLoading by lazy { findViewById<RelativeLayout>(R.id.locationLoading) }
    private val locationLoadingPag by lazy { findViewById<PAGView>(R.id.locationLoadingPag) }
    private val flCoordinator by lazy { findViewById<FrameLayout>(R.id.fl_coordinator) }
    private val coordinator by lazy { findViewById<CoordinatorLayout>(R.id.coordinator) }
    private val reMore by lazy { findViewById<RelativeLayout>(R.id.re_more) }
    private val linMore by lazy { findViewById<LinearLayout>(R.id.lin_more) }
    private val ivCheckLaunch by lazy { findViewById<ImageView>(R.id.iv_check_launch) }
    private val ivMore by lazy { findViewById<ImageView>(R.id.iv_more) }
    private val linIssue by lazy { findViewById<LinearLayout>(R.id.lin_issue) }
    private val linGuideHelp by lazy { findViewById<LinearLayout>(R.id.lin_guide_help) }
    private var scenicEvaluationFragment: ScenicAreaEvaluationFragment? = null
    private var scenicIntroData: ScenicIntroData? = null

    //评分选择的地图点
    private var evaluationLatLng: LatLng? = null

    private val enScenicModel by lazy { EnScenicModel(mContext) }
    private val scenicEvaluationViewModel by lazy {
        ScenicEvaluationViewModel()
    }

    /**
     * 切换到 地图点 位置
     */
    fun evaluationToMarkerPoint(latLng: LatLng) {
        // The map move is done by the STATE_HIDDEN callback that initEvaluationView registers;
        // this only records the target point and hides the sheet.
        evaluationLatLng = latLng
        val layoutParams =
            flCoordinator.layoutParams as CoordinatorLayout.LayoutParams
        // fl_coordinator must carry a BottomSheetBehavior in its layout params, otherwise this
        // cast throws.
        val behavior = layoutParams.behavior as BottomSheetBehavior<View>
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        flBottomSplay.visibility = View.VISIBLE //显示 播放 按钮

        //更改播放按钮
        when (MusicService.current_status) {
            0 -> {
                ivPlay.setImageResource(R.mipmap.ic_s_play)
            }
            1 -> {
                ivPlay.setImageResource(R.mipmap.ic_s_play_pause)
            }
        }
    }

    /**
     * 初始化 景区评价 底部弹出 View
     */
    private fun initEvaluationView() {
        val layoutParams =
            flCoordinator.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior as BottomSheetBehavior<View>
        // The callback and fragment are set up only on the first call. Later calls just expand the
        // sheet, so no second callback is added.
        if (scenicEvaluationFragment == null) {
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(
                    bottomSheet: View,
                    newState: Int
                ) {
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            visible(locationLoading)
                        }
                        BottomSheetBehavior.STATE_HIDDEN -> {
                            gone(locationLoading)

                            //从地图点 到 评分 跳转过来的位置 则需要 再重定向地图位置
                            evaluationLatLng?.let {
                                isTocuhZoomOut = true
                                //移动到地图点 缩放到 maxLevel
                                mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(it, maxLevel))
                                evaluationLatLng = null
                            }
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // slideOffset runs from 0 to 1 between collapsed and expanded, and is negative
                    // toward hidden. At 0.5 the overlay shows at half opacity; at or below 0 it is
                    // removed.
                    if (slideOffset > 0) {
                        visible(locationLoading)
                        locationLoading.alpha = slideOffset //透明
                    } else {
                        gone(locationLoading)
                    }
                }
            })
            // The sheet starts hidden before the fragment is added, so it does not appear until
            // expanded.
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
            //初始化 景区评价 fragment
            scenicEvaluationFragment =
                ScenicAreaEvaluationFragment.newInstance(scenicId, scenicIntroData)
            scenicEvaluationFragment?.run {
                val transaction =
                    supportFragmentManager.beginTransaction()
                transaction.add(R.id.fl_coordinator, this)
                transaction.commitAllowingStateLoss()
            }
            //由平均分点击进入时 直接展开
            if (isAvgClick) {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                visible(locationLoading)
            }
            // The overlay works as a backdrop: tapping it while the sheet is expanded hides the
            // sheet.
            locationLoading.setOnClickListener {
                if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.state = BottomSheetBehavior.STATE_HIDDEN
                }
            }

        } else {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isFristLaunch", false)
    }

    var isTocuhZoomOut: Boolean = false //true 为缩小到全局

    private var isFristLaunch: Boolean = true
    override fun onCreate(savedInstanceState: Bundle?) {
        isCheckEn = false
        // These flags are set before super.onCreate runs. The companion isEn is copied from isEn()
        // after setEn, so both hold the same value.
        setEn(intent.getBooleanExtra("isEn", false))
        isMuseum = intent.getBooleanExtra("isMuseum", false)
        isAvgClick = intent.getBooleanExtra("isAvgClick", false)
        isEn = isEn()
        isGuideEn = intent.getBooleanExtra("isEn", false) //是否为英文导览
        //注册下载监听
        super.onCreate(savedInstanceState)
        // Registers this activity as a download listener; this is why it implements
        // DownloadTaskListener.
        Aria.download(this).register()
        savedInstanceState?.apply {
            isFristLaunch = getBoolean("isFristLaunch", true)
        }
        // onSaveInstanceState always stores false, so any recreation from saved state (rotation,
        // process restore) closes this screen instead of rebuilding it. A fresh start has a null
        // bundle and keeps true.
        if (!isFristLaunch) {
            // finish() does not return early, so the rest of onCreate still runs for an activity
            // that is closing.
            finish()
        }
        ViseLog.e("状态： $isFristLaunch")

        LoadingApp.guideOpen = true
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setWifiWakeMode()
        setPowerWakeMode()
        setVisible(linIssue, !isEn())
    }

    /**
     * 启动电源唤醒锁
     */
    private fun setPowerWakeMode() {
        // Rebuilding the lock keeps its held state: a held lock is released, replaced, and the new
        // one acquired once.
        var wasHeld = false
        if (this.mWakeLock != null) {
            if (this.mWakeLock!!.isHeld) {
                wasHeld = true
                this.mWakeLock!!.release()
            }
            this.mWakeLock = null
        }
        val pm = getSystemService(POWER_SERVICE) as PowerManager
        // The lock is only created here. On the first call the field is null, so wasHeld is false
        // and nothing is acquired until powerStayAwake(true).
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.javaClass.canonicalName)
        // With reference counting, every acquire needs its own release. powerStayAwake acquires
        // only when not held, so the count never goes above one.
        mWakeLock?.setReferenceCounted(true)
        if (wasHeld) {
            mWakeLock?.acquire()
        }
    }

    /**
     * 电源锁保持唤醒
     */
    private fun powerStayAwake(state: Boolean) {
        if (mWakeLock != null) {
            // A true state when the lock is already held and a false state when it is not held are
            // both no-ops.
            if (state && !mWakeLock!!.isHeld) {
                mWakeLock?.acquire()
            } else if (!state && mWakeLock != null && mWakeLock!!.isHeld) {
                mWakeLock?.release()
            }
        }
    }

    /**
     * 启动WIFI唤醒锁
     */
    private fun setWifiWakeMode() {
        // Same pattern as setPowerWakeMode: a held Wi-Fi lock is released, replaced and acquired
        // again.
        var wasHeld = false
        if (this.mWifiLock != null) {
            if (this.mWifiLock!!.isHeld) {
                wasHeld = true
                this.mWifiLock!!.release()
            }
            this.mWifiLock = null
        }
        val pm = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
        mWifiLock = pm.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "myGuideLock")
        mWifiLock?.setReferenceCounted(true)
        if (wasHeld) {
            mWifiLock?.acquire()
        }
    }

    /**
     * wifi 锁保持唤醒
     */
    private fun wifiStayAwake(state: Boolean) {
        if (mWifiLock != null) {
            // Acquire and release only on a change of held state, which keeps the reference count
            // at zero or one.
            if (state && !mWifiLock!!.isHeld) {
                mWifiLock?.acquire()
            } else if (!state && mWifiLock != null && mWifiLock!!.isHeld) {
                mWifiLock?.release()
            }
        }
    }

    /**
     * 是否显示播放按钮
     */
    private fun isShowPlayButton() {
        // Statuses other than 0 and 1 leave the button untouched.
        if (MusicService.current_status == 0 || MusicService.current_status == 1) {
            val song = MusicService.song
            if (song != null) {
                when (song.resourceType) {
                    // Only resource types 1, 0 and 4 show the button. Other types keep whatever
                    // visibility it already had.
                    1, 0, 4 -> {
                        flBottomSplay.visibility = View.VISIBLE //显示 播放 按钮
                        when (MusicService.current_status) {
                            0 -> {
                                ivPlay.setImageResource(R.mipmap.ic_s_play)
                            }
                            1 -> {
                                ivPlay.setImageResource(R.mipmap.ic_s_play_pause)
                            }
                        }
                    }
                }
            } else {
                // With no current song, the button is hidden.
                flBottomSplay.visibility = View.GONE
            }
        }
    }

}
