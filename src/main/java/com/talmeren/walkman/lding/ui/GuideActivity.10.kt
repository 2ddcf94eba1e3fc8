package com.talmeren.walkman.lding.ui

import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.arialyy.aria.core.download.DownloadTaskListener
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapView
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.config.AppGlobalConsts
import com.talmeren.walkman.lding.entity.ScenicIntroData
import com.talmeren.walkman.lding.music.entity.Song
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.music.utils.HistoryUtil
import com.talmeren.walkman.lding.rerxmvp.adapter.GuideFloorAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.interfaces.GuideFloorCheck
import com.talmeren.walkman.lding.ui.guided_tours.GuideScendData
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.isChinaVIP
import com.talmeren.walkman.lding.utils.isVisitor
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.utils.userId
import com.talmeren.walkman.lding.widget.ScrollLayout
import com.talmeren.walkman.lding.widget.progressbar.CircularProgressBar
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.talmeren.walkman.library.map.clusterutil.ui.IconJuHe
import com.talmeren.walkman.library.map.clusterutil.ui.IconText
import com.google.android.material.tabs.TabLayout
import com.meltavio.gui.pullrecyclerview.PullRecyclerView
import me.jessyan.autosize.utils.AutoSizeUtils
import org.libpag.PAGView

/**
 * 导览地图Activity
 *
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
    TabLayout.OnTabSelectedListener, VMContract.LocationDataView,
    VMContract.FloorListView, GuideFloorCheck,
    VMContract.DownLoadScenicByScenicIdView,
    DownloadTaskListener,
    VMContract.SaveGuideCollectView {

    // View
    private var layoutManager: LinearLayoutManager? = null

    private var guideFloorAdapter: GuideFloorAdapter? = null

    lateinit var mScrollLayout: ScrollLayout
    private lateinit var im_showTab: ImageView
    private lateinit var tabTitle: TabLayout
    lateinit var audioViewPager: ViewPager
    private lateinit var reLineList: RelativeLayout
    private lateinit var guideLineList: RecyclerView
    private lateinit var ivAmplify: View
    private lateinit var ivShrink: View

    private lateinit var partRecyclerView: PullRecyclerView

    // 景区导览景点语音图标
    private lateinit var ivScenic: ImageView

    // 景区导览问答图标
    private lateinit var ivSaid: ImageView

    // 景区导览游览屏列表
    private lateinit var ivPart: ImageView

    private lateinit var reLine: RelativeLayout

    // 导航界面面板
    private lateinit var navigationPartMenu: LinearLayout
    private lateinit var ivCollection: ImageView

    //地图模式的切换
    private lateinit var ivModel: ImageView

    //下载离线地图
    private lateinit var ivDownloadOffine: ImageView

    private lateinit var imMuseumAi: PAGView

    //自动讲解按钮
    private lateinit var ivAutomatic: ImageView

    //景点评分
    private lateinit var ivEvaluation: ImageView

    //景区导览路线列表
    private lateinit var ivItinerary: ImageView

    /**
     * Read from the "redlineOpen" extra and copied into guideScendData.
     */
    private var redlineOpen: Boolean = false

    /**
     * From the "redlineOpenId" extra. It may be null.
     */
    private var redlineOpenId: String? = null

    //底部播放按钮
    private lateinit var ivPlayerIcon: ImageView

    private lateinit var compassView: View
    private lateinit var fgNavig: FrameLayout
    private lateinit var flBottomSplay: RelativeLayout
    /**
     * Pixel height of one floor row, set in initView.
     */
    private var floorItemHeight = 0
    private var floorScrollY = 0
    /**
     * Created in initView with this activity as context.
     */
    private lateinit var iconJuHe: IconJuHe
    private lateinit var iconText: IconText
    private lateinit var imLineArrow: ImageView
    private lateinit var ivCompass: View
    private lateinit var ivGuideAi: LinearLayout
    private lateinit var ivHelp: ImageView
    private lateinit var ivPlay: ImageView
    private lateinit var ivScenicSpots: ImageView
    private lateinit var ivVideo: ImageView
    private lateinit var lin_bottom_icon: LinearLayout
    private lateinit var llBackNet: LinearLayout
    private lateinit var llError: LinearLayout
    private lateinit var llMapIcon: RelativeLayout
    private lateinit var llPlay: LinearLayout
    private var mMapBaiduView: MapView? = null
    private lateinit var mapAnim: RelativeLayout
    lateinit var progressBar: CircularProgressBar
    private lateinit var reGuideBack: View
    private lateinit var reGuideRoot: RelativeLayout
    private lateinit var reOfficCache: RelativeLayout
    /**
     * Result of removeAllOnlylastIndex, taken once in initView.
     */
    private var removeAllOnlylast: List<Song>? = null
    private lateinit var rlNavigationPage: RelativeLayout
    private lateinit var scenicChangeView: RelativeLayout
    private var scenicIntroData: ScenicIntroData? = null
    /**
     * Marker id from the "targetID" extra. It may be null.
     */
    private var searchMarkerID: String? = null
    lateinit var tvCancelLineDelay: TextView
    private lateinit var tvCompassTip: View
    private lateinit var tvRenovate: TextView
    private lateinit var tvScenicChangeView: TextView
    private lateinit var tvTitleMap: TextView
    private lateinit var tvTitleNet: TextView
    private val mOnScrollChangedListener: ScrollLayout.OnScrollChangedListener
    /**
     * Index into multiFloorData of the floor chosen with the arrow buttons.
     */
    private var currentFloor = 0
    /**
     * Floor entries shown by the floor list. The arrow buttons index into it.
     */
    private var multiFloorData = ArrayList<GuideScendData>()
    /**
     * Holds one entry describing the scenic this screen was opened for.
     */
    private var guideScendData = ArrayList<GuideScendData>()

    /**
     * Order matters here: views are bound before listeners are attached, and intent extras are
     * read before they are stored, sent or used to build guideScendData.
     */
    override fun initView() {
        LoadingApp.setAutoGuide(false)
        isChinaScenic = true
        initNotification()
        // Floor row height in pixels, converted from 30dp. For example, this is 90px at 3x
        // density.
        floorItemHeight = AutoSizeUtils.dp2px(this, 30f)
        IS_SHOW_MARKER = true
        reFloor = findViewById(R.id.re_floor)
        floorArrow = findViewById(R.id.floor_arrow)
        floorDown = findViewById(R.id.floor_down)
        xreFloor = findViewById(R.id.xre_floor)
        compassView = findViewById(R.id.compass_view) // 指南针区域
        tvCompassTip = findViewById(R.id.tv_compass_tip) // 指南针提示
        ivCompass = findViewById(R.id.iv_compass) // 指南针图标
        rlNavigationPage = findViewById(R.id.rl_navigation_page)
        reOfficCache = findViewById<RelativeLayout>(R.id.re_officCache)
        scenicChangeView = findViewById<RelativeLayout>(R.id.scenic_change_view)
        tvScenicChangeView = findViewById<TextView>(R.id.tv_scenic_change_view)
        llError = findViewById(R.id.ll_error)
        tvTitleNet = findViewById(R.id.tv_title_net)
        ivCollection = findViewById(R.id.iv_collection)
        ivDownloadOffine = findViewById(R.id.iv_download_offine)
        ivEvaluation = findViewById(R.id.iv_evaluation)
        ivVideo = findViewById(R.id.iv_video)
        ivModel = findViewById(R.id.iv_model)
        imLineArrow = findViewById(R.id.im_line_arrow)
        im_showTab = findViewById(R.id.im_showTab)
        lin_bottom_icon = findViewById(R.id.lin_bottom_icon)
        tvTitleMap = findViewById<TextView>(R.id.tv_guide_title)
        llBackNet = findViewById<LinearLayout>(R.id.ll_back_net)
        tvRenovate = findViewById<TextView>(R.id.tv_renovate)
        mMapBaiduView = findViewById(R.id.bmapView)
        ivHelp = findViewById<ImageView>(R.id.iv_help)
        ivScenicSpots = findViewById<ImageView>(R.id.iv_scenic_spots)
        ivGuideAi = findViewById(R.id.iv_guide_ai)
        imMuseumAi = findViewById(R.id.im_museum_ai)
        llMapIcon = findViewById<RelativeLayout>(R.id.ll_map_icon)
        ivAutomatic = findViewById(R.id.iv_automatic)
        ivScenic = findViewById(R.id.iv_scenic)
        ivScenic.setSelected(true)
        ivSaid = findViewById(R.id.iv_said)
        ivPart = findViewById(R.id.iv_part)
        ivAmplify = findViewById(R.id.iv_amplify)
        ivShrink = findViewById(R.id.iv_shrink)
        ivItinerary = findViewById(R.id.iv_itinerary)
        imLineArrow = findViewById(R.id.im_line_arrow)
        tvCancelLineDelay = findViewById(R.id.tv_cancel_line_delay)
        reLine = findViewById(R.id.re_line)
        reLineList = findViewById(R.id.re_line_list)
        guideLineList = findViewById(R.id.guide_line_list)
        flBottomSplay = findViewById(R.id.fl_bottom_s_play)
        reGuideRoot = findViewById(R.id.re_guide_root)
        mapAnim = findViewById(R.id.map_anim)
        fgNavig =
            findViewById(R.id.fg_navigation_page_container) // 导航页面容器

        progressBar = findViewById(R.id.progressBar_g) // 进度条
        ivPlay = findViewById(R.id.iv_play)               // 播放按钮
        llPlay = findViewById(R.id.ll_play)
        reGuideBack = findViewById(R.id.re_guide_back)
        navigationPartMenu = findViewById(R.id.navigationpart_menu) //面板
        partRecyclerView = findViewById(R.id.part_recyclerView)
        ivPlayerIcon = findViewById(R.id.iv_player_icon)
        mScrollLayout = findViewById(R.id.scroll_down_layout)
        tabTitle = findViewById(R.id.tab_title)
        audioViewPager = findViewById(R.id.audio_viewPager)
        val hideorshow = findViewById<View>(R.id.hideorshow)

        // The listener field is attached here, before the scroll layout is used elsewhere in this
        // method.
        mScrollLayout.setOnScrollChangedListener(mOnScrollChangedListener)

        //初始化进度条
        progressBar.setProgress(0)

        checkEn()

        ivDownloadOffine.setOnClickListener {
            // This click only shows the activation hint, and only when activation time has
            // finished for a non-visitor.
            if (activateTimeFinish() && !isVisitor()) {
                ToastUtils.show("激活会员后可下载")
                return@setOnClickListener
            }
        }
        iconText = IconText(this)
        iconJuHe = IconJuHe(this)

        reGuideBack.setOnClickListener(this)
        llBackNet.setOnClickListener(this)
        im_showTab.setOnClickListener(this)
        ivCollection.setOnClickListener(this)
        ivAudioType.setOnClickListener(this)
        hideorshow.setOnClickListener(this)
        tvScenicChangeView.setOnClickListener(this)
        ivPlayerIcon.setOnClickListener(this)
        ivHelp.setOnClickListener(this)
        ivScenicSpots.setOnClickListener(this)
        ivAmplify.setOnClickListener(this)
        ivAutomatic.setOnClickListener(this)
        ivShrink.setOnClickListener(this)
        ivScenic.setOnClickListener(this)
        ivSaid.setOnClickListener(this)
        ivPart.setOnClickListener(this)
        ivItinerary.setOnClickListener(this)
        tvCancelLineDelay.setOnClickListener(this)
        tvChangeSpeed.setOnClickListener(this)
        ivVolume.setOnClickListener(this)
        audioPlayView.setOnClickListener(this)
        clPlayingInfo.setOnClickListener(this)
        llPlay.setOnClickListener(this)
        addOnClickListeners(
            R.id.iv_scenic_walking, R.id.im_line_arrow, R.id.iv_check_launch,
            R.id.iv_more, R.id.more_close, R.id.iv_issue, R.id.iv_question, R.id.im_cancle,
            R.id.iv_evaluation, R.id.iv_video, R.id.iv_model, R.id.re_more, R.id.iv_guide_ai, R.id.im_museum_ai
        )
        bindBroadcastReceiver()
        checkPenmLocatService()
        redlineOpenId = intent.getStringExtra("redlineOpenId")

        // Defaults to false when the extra is absent.
        redlineOpen = intent.getBooleanExtra("redlineOpen", false)//打开红色路线标志

        // Kotlin's toString on a null String? gives the text "null". A missing extra therefore
        // becomes "null" here, not an empty string, and that text is stored and sent below.
        scenicId = intent.getStringExtra("scenicId").toString()
        scenicName = intent.getStringExtra("scenicName").toString()
        showType = intent.getStringExtra("showType").toString()
        //需要直接选中的目标id
        searchMarkerID = intent.getStringExtra("targetID")
        LoadingApp.setBuriedPointGuideName(scenicName)
        AppUtilsLy.scenicEnterBuriedPoint(scenicName, scenicId)

        // 获取是否英文版
        enScenicModel.enScenicContent
            .observe(this) {
                // Only isEn equal to 1 shows the check-launch button. Any other value hides it.
                if (it.content.isEn == 1) {
                    ivCheckLaunch.visible()
                } else {
                    ivCheckLaunch.gone()
                }

            }
        // The observer is attached above, before this request, so the result updates
        // ivCheckLaunch.
        enScenicModel.getScenicIsEn(scenicId)

        val loginState = KVUtils.getInstance()?.getString("LOGIN_STATE_K", "")
        if (loginState != null) {
            // Only visitors or unactivated users without China VIP get continuous status reset to
            // 0/false for this scenic and command 7 broadcast. A null login state skips this
            // block.
            if ((loginState == "USE_STATE_VISITOR"
                        || loginState == "USE_STATE_UN_ACTIVATE") && !isChinaVIP()
            ) {
                AppUtilsLy.saveContinuouslyStatue(0, false, scenicId)
                sendBroadcastOnCommand(7)
            }
        }
        // The !! throws if ins() returns null, so HistoryUtil must be available before this screen
        // starts.
        HistoryUtil.ins()!!.apply {
            removeAllOnlylast = removeAllOnlylastIndex()
        }
        // Stores the current scenic id, name and show type under fixed keys. Nothing is written if
        // KVUtils.getInstance() returns null.
        KVUtils.getInstance()?.putString("SCENICID", scenicId)
        KVUtils.getInstance()?.putString("SCENICNAME", scenicName)
        KVUtils.getInstance()?.putString("SHOWTYPE", showType)
        tvTitleMap.text =
            scenicName
        setUserid(userId())
        layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        xreFloor.setLayoutManager(layoutManager)
        // This activity is passed both as context and as the GuideFloorCheck callback.
        guideFloorAdapter = GuideFloorAdapter(this, this)     //楼层adapter
        // The adapter is given multiFloorData, and the arrow handlers change sel flags in that
        // list before notifying.
        guideFloorAdapter!!.datas = multiFloorData
        xreFloor.setAdapter(guideFloorAdapter)
        xreFloor.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Set only by a finger drag and cleared on idle, so scrollFloorItem runs once at the
            // end of a user gesture. Scrolls started from code reach idle without a drag and do
            // not trigger it again.
            var isTouch = false
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    //停止滚动
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        if (isTouch) {
                            scrollFloorItem()
                        }
                        isTouch = false
                    }
                    //正在拖动
                    RecyclerView.SCROLL_STATE_DRAGGING ->
                        isTouch = true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Running total of vertical scroll in pixels. It grows with downward scroll and
                // shrinks with upward scroll.
                floorScrollY += dy
                // Starts from the both-enabled icon pair. The checks below override it in order,
                // so the last matching case decides the icons.
                floorArrow.setImageResource(R.mipmap.guide_floor_arrow)
                floorDown.setImageResource(R.mipmap.guide_floor_down2)
                if (!xreFloor.canScrollVertically(1)) {
                    floorArrow.setImageResource(R.mipmap.guide_floor_arrow)
                    floorDown.setImageResource(R.mipmap.guide_floor_down)
                }
                if (!xreFloor.canScrollVertically(-1)) {
                    floorArrow.setImageResource(R.mipmap.guide_floor_arrow2)
                    floorDown.setImageResource(R.mipmap.guide_floor_down2)
                }
                // Runs last, so when the list fits without scrolling both icons end up in this
                // pair rather than the top-only or bottom-only pair.
                if (!xreFloor.canScrollVertically(-1) && !xreFloor.canScrollVertically(1)) {
                    floorArrow.setImageResource(R.mipmap.guide_floor_arrow2)
                    floorDown.setImageResource(R.mipmap.guide_floor_down)
                }
            }
        })
        floorArrow.setOnClickListener {
            // The arrow never moves below index 1. With 5 floors (indices 0..4), up stops at 1 and
            // down stops at 3, so currentFloor stays in 1..size-2 when changed from these buttons.
            if (currentFloor < 2) {
                return@setOnClickListener
            }
            currentFloor--
            for (i in 0 until multiFloorData.size) {
                multiFloorData[i].sel = false
                if (i == currentFloor) {
                    multiFloorData[currentFloor].sel = true
                }
            }
            val data = multiFloorData[currentFloor]
            changeMultiFloor(data)
            currentFloor()
            // Needed because the selection flags were changed in place; without it the list keeps
            // showing the old highlight.
            guideFloorAdapter!!.notifyDataSetChanged()
        }
        floorDown.setOnClickListener {
            // With an empty list, size - 2 is -2, so 0 >= -2 returns at once and the list is never
            // indexed. With 5 floors, down stops once currentFloor reaches 3.
            if (currentFloor >= multiFloorData.size - 2) {
                return@setOnClickListener
            }
            currentFloor++
            for (i in 0 until multiFloorData.size) {
                multiFloorData[i].sel = false
                if (i == currentFloor) {
                    multiFloorData[currentFloor].sel = true
                }
            }
            val data = multiFloorData[currentFloor]
            changeMultiFloor(data)
            currentFloor()
            guideFloorAdapter!!.notifyDataSetChanged()
        }
        tvTitleNet.text = "网页无法打开"
        initBaidu()
        initPartRults()
        if ((MusicService.current_status != 0 || MusicService.current_status != 1)
            && (AppGlobalConsts.guideId != scenicId || AppGlobalConsts.guideId == "")
        ) {
            // -1 clears the saved player and story positions. This happens when the stored guide
            // id is empty or names a different scenic.
            KVUtils.getInstance()?.putInt("AUDIO_PLAYER_POSITION", -1)
            KVUtils.getInstance()?.putInt("AUDIO_STORY_POSITION", -1)
        }

        // Must come after the check above, because that check compares against the guide id left
        // by the previous screen.
        AppGlobalConsts.guideId = scenicId

        // Reset so the list holds exactly one entry, built from this intent's extras.
        guideScendData.clear()
        guideScendData.add(
            GuideScendData(
                redlineOpenId,
                redlineOpen,
                scenicId,
                scenicName,
                showType
            )
        )
        scenicChangeView.viewTreeObserver.addOnGlobalLayoutListener(
            ViewTreeObserver.OnGlobalLayoutListener {
                // Layout completed
            })
        scenicEvaluationViewModel.scenicIntroData.observe(this, Observer {
            // The evaluation icon and coordinator follow the latest value. A later null hides them
            // but leaves the previous scenicIntroData in place, because the field is only assigned
            // on non-null.
            ivEvaluation.setVisible(it != null)
            coordinator.setVisible(it != null)
            if (it != null) {
                scenicIntroData = it
                initEvaluationView()
            }
        })
        AppUtilsLy.getContinuouslyStatue().apply {
            // disLPlay is called only when continuous status is active and its id belongs to a
            // different scenic than this one.
            if (isContinuous() && id != scenicId) {
                disLPlay()
            }
        }
    }

}
