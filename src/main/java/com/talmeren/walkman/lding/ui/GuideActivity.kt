package com.talmeren.walkman.lding.ui

import android.animation.ObjectAnimator
import android.app.Dialog
import android.app.Notification
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.MediaPlayer
import android.net.wifi.WifiManager
import android.os.PowerManager
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.arialyy.aria.core.download.DownloadTaskListener
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.GroundOverlay
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.TileOverlay
import com.baidu.mapapi.map.UiSettings
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.bumptech.glide.request.target.CustomTarget
import com.talmeren.walkman.lding.R
import com.talmeren.walkman.lding.config.music.MusicEvent
import com.talmeren.walkman.lding.entity.DtoContent
import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.talmeren.walkman.lding.entity.ScenicDetailsRsp
import com.talmeren.walkman.lding.entity.ScenicIntroData
import com.talmeren.walkman.lding.entity.ScenicLineContentDTO
import com.talmeren.walkman.lding.music.entity.Song
import com.talmeren.walkman.lding.rerxmvp.adapter.GuideFloorAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.GuideLineAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.PartRecyclerAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.interfaces.GuideFloorCheck
import com.talmeren.walkman.lding.rerxmvp.view.ScenicAreaEvaluationFragment
import com.talmeren.walkman.lding.ui.guided_tours.GuideScendData
import com.talmeren.walkman.lding.ui.utils.BDCircleData
import com.talmeren.walkman.lding.utils.NotificationUtils
import com.talmeren.walkman.lding.widget.CustomFragmentPagerAdapter
import com.talmeren.walkman.lding.widget.ScrollLayout
import com.talmeren.walkman.lding.widget.ShadowLayout
import com.talmeren.walkman.lding.widget.pop.AnchorAudioPop
import com.talmeren.walkman.lding.widget.pop.SpeedPop
import com.talmeren.walkman.lding.widget.pop.VolumePopupWindow
import com.talmeren.walkman.lding.widget.progressbar.CircularProgressBar
import com.talmeren.walkman.library.map.clusterutil.MyMarker
import com.talmeren.walkman.library.map.clusterutil.clustering.ClusterManager
import com.talmeren.walkman.library.map.clusterutil.clustering.view.ClusterMarkerData
import com.talmeren.walkman.library.map.clusterutil.ui.IconJuHe
import com.talmeren.walkman.library.map.clusterutil.ui.IconText
import com.google.android.material.tabs.TabLayout
import com.meltavio.gui.pullrecyclerview.PullRecyclerView
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import org.libpag.PAGView

/**
 * The activity itself is the listener for clicks, map markers, map load and map taps, tab
 * selection and download tasks, as well as the receiver for the VMContract views. Every callback
 * lands on this instance.
 */
class GuideActivity : BaseActivity(), View.OnClickListener, VMContract.ScenicDetailsRspView,
    VMContract.SaveUserPositionRspView, VMContract.InfoRspView, VMContract.ScenicLineRspView,
    VMContract.GuideDataView, BaiduMap.OnMarkerClickListener, BaiduMap.OnMapLoadedCallback,
    BaiduMap.OnMapClickListener, TabLayout.OnTabSelectedListener, VMContract.LocationDataView ,
    VMContract.FloorListView , GuideFloorCheck, VMContract.DownLoadScenicByScenicIdView,
    DownloadTaskListener, VMContract.SaveGuideCollectView{

    /**
     * Inner class, so it reads and writes the activity's lastX and mCurrentDirection. Register it
     * with mSensorManager only while the activity is alive.
     */
    inner class MySensorEventListener : SensorEventListener {
        override fun onSensorChanged(sensorEvent: SensorEvent?) {
            // Fresh arrays on every event. getOrientation writes azimuth, pitch and roll, so the
            // output needs exactly 3 slots.
            val rotationMatrix = FloatArray(9)
            val orientation = FloatArray(3)
            // Throws a NullPointerException if a null event is delivered. The rotation-vector
            // values are turned into a 3x3 matrix, which is why the array has 9 slots.
            SensorManager.getRotationMatrixFromVector(rotationMatrix, sensorEvent!!.values)
            SensorManager.getOrientation(rotationMatrix, orientation)
            // orientation[0] is the azimuth in radians, range -π..π, so degrees falls in
            // -180..180. For example, -π/2 gives -90.
            val degrees = Math.toDegrees(orientation[0].toDouble()).toFloat()
            // 方向变化超过1度才更新并通知
            if (Math.abs(degrees - lastX) > 1.0) {
                mCurrentDirection = degrees
                // Posts on the default EventBus only when the threshold is passed. Subscribers see
                // mCurrentDirection in degrees, -180..180.
                EventBus.getDefault().post(MusicEvent(22, direction = mCurrentDirection))
            }
            // Runs on every event, posted or not, so lastX always holds the previous sample's
            // azimuth. A slow turn made of steps of 1 degree or less is therefore never posted.
            lastX = degrees
        }

        /**
         * Accuracy changes are ignored. Low-accuracy readings still drive the direction.
         */
        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }

    /**
     * Everything here is static. It is shared by every GuideActivity instance and outlives any one
     * of them, so a new instance starts with whatever the previous one left behind.
     */
    companion object {
        private var angle = 0
        private var countAoto = 0
        /**
         * Cached across activity instances, like scenicDetailsRsp. Clear or overwrite it before
         * trusting it for a different scenic.
         */
        private var dataRsp: GuideDataRsp? = null
        private var isAutoCircleIn = false
        private var isClickMarker = false
        private var isEn = false
        private var isMuseum = false
        private var isShowMarkerImg = 0
        private var latitudeBd = 0.0
        private var longitudeBd = 0.0
        private var scenicDetailsRsp: ScenicDetailsRsp? = null
        /**
         * Reading scenicId, scenicName or showType before any assignment throws
         * UninitializedPropertyAccessException. Once set, they keep their value for later
         * instances.
         */
        lateinit var scenicId: String
        lateinit var scenicName: String
        lateinit var showType: String
        private var isChinaScenic = true
        private var scenicSmallMarker = ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>()
        private var scenicSmallMarkerBb = ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>()
        /**
         * Iteration works on a snapshot, so writes during a loop neither throw nor show up in that
         * loop. Each add or remove copies the whole backing array.
         */
        private var circleSmallBdNew = CopyOnWriteArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>()
        private var circleSmallBdFW = CopyOnWriteArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>()
        /**
         * Exposed to Java as a plain static field, with no getter or setter.
         */
        @JvmField
        var IS_SHOW_MARKER = true
        @JvmField
        var markerList = ArrayList<ClusterMarkerData>()
        @JvmField
        var smallMarkerListInner = ArrayList<ClusterMarkerData>()
        /**
         * ARGB hex. The 0x55 alpha is 85/255, about 33% opacity, and the same alpha is used for
         * parseColorWhite.
         */
        private var parseColorBlue = Color.parseColor("#551d80ff")
        private var parseColorWhite = Color.parseColor("#55FFFFFF")
        private var playerList = ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>()
        private var tabType = ""
        private var anchorId = ""
        private var overlayList = ArrayList<Overlay>()
        /**
         * Keyed by String, so a duplicate key replaces the earlier Int.
         */
        private var mapSong = HashMap<String, Int>()
    }

    var aiRecommendQuestion = ""
    private var anchorAudioPop: AnchorAudioPop? = null
    var audioViewPager: ViewPager? = null
    private var checkEnOrZhDialog: Dialog? = null
    private var checkMultiFloor = false
    private var cityBd: String? = null
    private var clickBatteryOptimization: TextView? = null
    private var clickLocationForeground: TextView? = null
    private var clickNotification: TextView? = null
    private var clickNumBaidu = 0
    private var compassView: View? = null
    /**
     * Starts at 16, between MIN_LEVEL and MAX_LEVEL.
     */
    private var currentLevel = 16f//缩放级别
    var customFragmentPagerAdapter: CustomFragmentPagerAdapter? = null
    var customTarget: CustomTarget<Drawable>? = null
    private var distanceBD = 0.0
    private var downLoadRsp: DtoContent? = null
    private var evaluationLatLng: LatLng? = null //评价点位
    private var fgNavig: FrameLayout? = null
    private var flBottomSplay: RelativeLayout? = null
    @JvmField
    var floorArrow: ImageView? = null
    @JvmField
    var floorDown: ImageView? = null
    private var floorItemHeight = 0
    private var floorScrollY = 0
    private var foregroundDialog: Dialog? = null
    var guideAiIsOpen = false
    private var guideFloorAdapter: GuideFloorAdapter? = null
    private var guideFloorId: String? = null
    private var guideIsStop = false
    private var guideLineData: ArrayList<ScenicLineContentDTO>? = null
    private var guideLineList: RecyclerView? = null
    private var iconJuHe: IconJuHe? = null
    private var iconText: IconText? = null
    private var imLineArrow: ImageView? = null
    private var imMuseumAi: PAGView? = null
    private var im_showTab: ImageView? = null
    private var imageShowDialog: Dialog? = null
    private var imageShowJob: Job? = null
    private var imageShowView: View? = null
    private var infoView: View? = null
    private var internalMarker: Marker? = null
    private var isAngleReset = true
    private var isAvgClick = false
    private var isCheckEn: Boolean = false
    private var isCheckMap = true // true图片模式 false 多边形绘制模式
    private var isClickJuBu = false
    private var isCollected = 0
    private var isDialogClick = false
    var isFirstChecks = true
    private var isGuideEn = false // true是英文播放
    private var isGuideImageScale = false
    private var isItemClick = false //导览定位列表点击
    private var isMarkerLoadSuccess = false
    private var isMultiFloor = false
    private var isOfflinePakeger = false
    private var isOpenAuto = false
    private var isPurchased = false
    private var isReportingLog = false
    private var isSend = false
    private var isServiceForgroud = false
    private var isShowMarkerBu = false //是否创建了小点
    var isTocuhZoomOut = false
    private var isZip = 0
    private var ivAmplify: View? = null
    private var ivAutomatic: ImageView? = null
    private var ivCollection: ImageView?= null //展示文物收藏弹窗
    private var ivCompass: View? = null
    private var ivDownloadOffine: ImageView? = null
    private var ivEvaluation: ImageView? = null
    private var ivGuideAi: LinearLayout? = null
    private var ivHelp :ImageView? = null
    private var ivItinerary: ImageView? = null
    private var ivModel: ImageView? = null
    private var ivPart: ImageView? = null
    private var ivPlay: ImageView? = null
    private var ivPlayerIcon: ImageView? = null
    private var ivSaid: ImageView? = null
    private var ivScenic : ImageView? = null
    private var ivScenicSpots: ImageView? = null
    private var ivShrink: View? = null
    private var ivVideo: ImageView? = null
    var jumpLineAnimation = false
    /**
     * Holds the previous azimuth in degrees, not an x coordinate.
     */
    private var lastX = 0f
    private var layoutManager: LinearLayoutManager? = null
    private var lin_bottom_icon: LinearLayout? = null
    private var line = 0
    private var lineAdapter: GuideLineAdapter? = null
    private var lineShow = false //打开线路
    private var lineSize = 0
    private var linesBreak = false
    private var linesOverlayIcon: Marker? = null
    private var llBackNet: LinearLayout? = null
    private var llError: LinearLayout? = null
    private var llMapIcon: RelativeLayout? = null
    private var llPlay: LinearLayout? = null
    private var locationSuccess = false
    /**
     * Must be assigned before any map call. An earlier access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBaiduMap: BaiduMap
    private var mClusterManager: ClusterManager<MyMarker>? = null
    /**
     * Last posted azimuth in degrees, -180..180. It changes only when a turn passes the 1 degree
     * threshold.
     */
    private var mCurrentDirection = 0f
    private var mCurrentMode: MyLocationConfiguration.LocationMode? = null
    /**
     * Same rule as mBaiduMap. It has to be built before it is shown or read.
     */
    private lateinit var mInfoWindow: InfoWindow
    private var mMapBaiduView: MapView? = null
    var mMediaPlayer: MediaPlayer? = null
    private var mNotification: Notification? = null
    var mScrollLayout: ScrollLayout? = null

    //定位
    private var mSensorManager: SensorManager? = null
    private var mTileOverlay: TileOverlay? = null
    private var mUiSettingsBaidu: UiSettings?  = null
    private var mWakeLock: PowerManager.WakeLock? = null
    private var mWifiLock: WifiManager.WifiLock? = null
    private var mapAnim: RelativeLayout? = null
    private var mapCenter: LatLngBounds? = null
    private var mapScrollEnadle = false
    var maxLevel = 0f //最大放大级别
    private var multiFloorLevel = 0f //切换楼层的级别
    private var myLocationData: MyLocationData? = null
    /**
     * Must be created before it is registered with mSensorManager.
     */
    private lateinit var mySensorEventListener: MySensorEventListener
    private var navigationPartMenu: LinearLayout? = null
    private var notificationUtils: NotificationUtils? = NotificationUtils(this)
    private var partAdapter: PartRecyclerAdapter? = null
    private var partRecyclerView: PullRecyclerView? = null
    private var position = 0
    var progressBar: CircularProgressBar? = null
    @JvmField
    var reFloor: ShadowLayout? = null
    private var reGuideBack: View? = null
    private var reGuideRoot: RelativeLayout? = null
    private var reLine: RelativeLayout? = null
    private var reLineList: RelativeLayout? = null
    private var reOfficCache: RelativeLayout? = null
    private var redlineOpen = false //线路打开
    private var redlineOpenId = ""
    private var removeAllOnlylast: List<Song>? = null
    private var rlNavigationPage: RelativeLayout? = null
    private var scenicChangeView: RelativeLayout? = null
    private var scenicEvaluationFragment: ScenicAreaEvaluationFragment? = null
    private var scenicIntroData: ScenicIntroData? = null
    var scenicScopeBd1 = 0.0
    var scenicScopeBd2 = 0.0
    var scenicScopeBd3 = 0.0
    var scenicScopeBd4 = 0.0
    private var screenHeight = 0
    private var screenWidget = 0
    private var searchMarkerID: String? = null
    private var searchMarkerTip: Marker? = null
    private var showLine = 0
    private var speedPop: SpeedPop? = null
    private var statueEndCenter: LatLng? = null
    private var statusChangedReceiver: Companion.StatusChangedReceiver? = null
    private var tabTitle: TabLayout? = null
    var tvCancelLineDelay: TextView? = null
    private var tvCompassTip: View? = null
    private var tvRenovate: TextView? = null
    private var tvScenicChangeView: TextView? = null
    private var tvTitleMap: TextView? = null
    private var tvTitleNet: TextView? = null
    @JvmField
    var userid: String? = null
    var visualCenterLatLng: LatLng? = null
    private var volumePW: VolumePopupWindow? = null
    private var walkingDrawerFloorId: String? = null
    private var walkingDrawerUrl = ""
    private var workLife2: Job? = null
    @JvmField
    var xreFloor: RecyclerView? = null
    private var zoomLevel = 0f
    private var TAG = "TAG: GuideActivity...."
    private var isFristLaunch = true

    /**
     * Each of these lazy lookups runs findViewById once, on first access, and keeps the result.
     * Reading one before setContentView stores null for the life of the activity.
     */
    private val tvPlayingScenicName by lazy { findViewById<TextView>(R.id.tv_playing_scenic_name_play) }//标题
    private val clPlayingInfo by lazy { findViewById<View>(R.id.cl_playing_info) }//播放内容根布局
    private val tvChangeSpeed by lazy { findViewById<TextView>(R.id.tv_changeSpeed) }//倍数
    private val ivVolume by lazy { findViewById<ImageView>(R.id.iv_change_voice) }//声音设置
    private val ivAudioType by lazy { findViewById<ImageView>(R.id.iv_audio_type) }
    private val ivPlayingScenic by lazy { findViewById<ImageView>(R.id.iv_playing_scenic) } //图片
    private val playingScenicBg by lazy { findViewById<ImageView>(R.id.iv_playing_scenic_bg) }//图片
    private val audioPlayView by lazy { findViewById<View>(R.id.view_play) }
    private val ivScenicWalking by lazy { findViewById<ImageView>(R.id.iv_scenic_walking) }//场馆讲解
    private val locationLoading by lazy { findViewById<View>(R.id.location_loading) }//定位加载
    private val locationLoadingPag by lazy { findViewById<PAGView>(R.id.pag_location_loading) }
    private val flCoordinator by lazy { findViewById<View>(R.id.fl_coordinator) }
    private val coordinator by lazy { findViewById<View>(R.id.coordinator) }
    private val reMore by lazy { findViewById<RelativeLayout>(R.id.re_more) }//更多
    private val linMore by lazy { findViewById<LinearLayout>(R.id.lin_more) }
    private val ivCheckLaunch by lazy { findViewById<ImageView>(R.id.iv_checkLaunch) }//定位
    private val ivMore by lazy { findViewById<ImageView>(R.id.iv_more) }//更多
    private val linIssue by lazy { findViewById<LinearLayout>(R.id.lin_Issue) } //问题
    private val linGuideHelp by lazy { findViewById<LinearLayout>(R.id.lin_guide_help) }//帮助
    private val enScenicModel by lazy { findViewById<View>(R.id.et_en_scenic) }//景区模式切换
    private val scenicEvaluationViewModel by lazy { findViewById<View>(R.id.et_ar_scenic) }//景区评价

    private val mOnScrollChangedListener: ScrollLayout.OnScrollChangedListener =
        object : ScrollLayout.OnScrollChangedListener {
            override fun onScrollProgressChanged(currentProgress: Float) {}

            override fun onScrollFinished(currentStatus: ScrollLayout.Status) {}

            override fun onChildScroll(top: Int) {}
        }

    private var angleLatLngs = ArrayList<LatLng>()
    private var mCurrentAccracy = 0f
    private var isFirstLocBd = true
    /**
     * Kept as a list so the descriptors created for the playing marker can be reached again later.
     * The same goes for playingResource.
     */
    private val listPlayingBitmapDescriptor = ArrayList<BitmapDescriptor>()
    private val playingResource = ArrayList<Int>()
    private val aiBotModel by lazy { findViewById<View>(R.id.ai_bot_model) }
    private var currentFloor = 0
    private var multiFloorData = ArrayList<GuideScendData>()
    private var guideScendData: ArrayList<GuideScendData> = ArrayList() //存储二级楼层
    private val vm by lazy { findViewById<View>(R.id.ar_model) }
    private var isResume = true
    /**
     * Registered as a field initializer, so it exists before the activity reaches STARTED, which
     * registerForActivityResult requires. The callback is empty, so any result that comes back is
     * ignored.
     */
    private val getSelScenicData: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    private var latLngListNewBd = ArrayList<LatLng>()
    private var lineListBd = ArrayList<Overlay>()
    private var linesOverlay = ArrayList<Overlay>()
    private val markerOptions = MarkerOptions()
    private var count = 0
    private var imgUrl: String? = null
    private var tabName: String? = null
    /**
     * Holds the ground overlays added to the map. Remove them from the map before clearing the
     * list, or they stay drawn with no reference left.
     */
    private val groundOverlays: MutableList<GroundOverlay> = ArrayList()
    private val newBounds = ArrayList<LatLng>()
    /**
     * 255 * 0.8 = 204.0, truncated to 204.
     */
    private val TILE_TMP = (255 * 0.8).toInt()
    /**
     * Together with MIN_LEVEL this gives the range 14..17.
     */
    private val MAX_LEVEL = 17
    private val MIN_LEVEL = 14
    private var mLatLngList = ArrayList<LatLng>()
    private var circleMarkerListBd: ArrayList<String> = ArrayList()
    private var lsList = ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>()
    private val bdcircleData = ArrayList<BDCircleData>()
    private var latLngListBd = ArrayList<LatLng>()
    private var latLngMarkBd = ArrayList<Int>()
    private var playMarkerBd = ""
    private var tabViewItem = ArrayList<View>()
    private var playerOtherList = ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideAudio>()
    private var modelList = ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>()
    private var scendGuideList = ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker.Scenic>()
    /**
     * A second marker with the same key replaces the first, and only the last one stays reachable.
     * The same applies to internalMarkerList.
     */
    private val markerTagList: HashMap<String, GuideDataRsp.ContentDTO.GuideTab.GuideMarker> = HashMap()
    private val internalMarkerList: HashMap<String, GuideDataRsp.ContentDTO.GuideTab.GuideMarker> = HashMap()
    private val markerTag = ArrayList<Marker>()
    private var downLoadTaskId = 0L
    private val tvCacheCurrent by lazy { findViewById<TextView>(R.id.tv_cache_current) }
    private val tvCacheSize by lazy { findViewById<TextView>(R.id.tv_cache_size) }
    private val cacheClose by lazy { findViewById<View>(R.id.cache_close) }
    private val reCache by lazy { findViewById<RelativeLayout>(R.id.re_cache) }
    private val linCacheBu by lazy { findViewById<LinearLayout>(R.id.lin_cache_bu) }
    /**
     * Lazy, so ivPlayingScenic is resolved only when the animator is first used, which must come
     * after setContentView. One call spins the view from 0 to 360 degrees. Repeat count and
     * duration are left to whoever starts it.
     */
    private val playAnimator by lazy { ObjectAnimator.ofFloat(ivPlayingScenic, "rotation", 0f, 360f) }
    private val guidePlayViewBac by lazy { findViewById<View>(R.id.guide_play_view_bac) }
    private val guidePlayViewTopBac by lazy { findViewById<View>(R.id.guide_play_view_top_bac) }
}
