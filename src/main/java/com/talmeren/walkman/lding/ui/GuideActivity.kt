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
import android.Manifest
import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadEntity
import com.arialyy.aria.core.task.DownloadTask
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.Circle
import com.baidu.mapapi.map.CircleOptions
import com.baidu.mapapi.map.FileTileProvider
import com.baidu.mapapi.map.LogoPosition
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.map.Polygon
import com.baidu.mapapi.map.PolygonOptions
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.map.Stroke
import com.baidu.mapapi.map.Tile
import com.baidu.mapapi.map.TileOverlayOptions
import com.baidu.mapapi.utils.DistanceUtil
import com.baidu.mapapi.utils.SpatialRelationUtil
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.config.AppGlobalConsts
import com.talmeren.walkman.lding.config.convert.ConvertMessage
import com.talmeren.walkman.lding.config.event.EventMessage
import com.talmeren.walkman.lding.config.event.EventMessageLocation
import com.talmeren.walkman.lding.config.event.EventMessageThree
import com.talmeren.walkman.lding.config.event.EventMessageZip
import com.talmeren.walkman.lding.config.music.MusicEventTwo
import com.talmeren.walkman.lding.dao.DBHelp
import com.talmeren.walkman.lding.entity.DownLoadDataRsp
import com.talmeren.walkman.lding.entity.DownLoadScenicListRsp
import com.talmeren.walkman.lding.entity.FloorListRsp
import com.talmeren.walkman.lding.entity.GuideSpeedData
import com.talmeren.walkman.lding.entity.InfoRsp
import com.talmeren.walkman.lding.entity.PlayViewData
import com.talmeren.walkman.lding.entity.RecommendGuide
import com.talmeren.walkman.lding.entity.SaveUserPositionRsp
import com.talmeren.walkman.lding.entity.ScenicLineRsp
import com.talmeren.walkman.lding.entity.SubmitActivateOrderRsp
import com.talmeren.walkman.lding.location.GuideLocationManager
import com.talmeren.walkman.lding.location.OnGuideLocationListener
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.music.utils.AutoHistoryClUtil
import com.talmeren.walkman.lding.music.utils.AutoHistoryUtil
import com.talmeren.walkman.lding.music.utils.HistoryUtil
import com.talmeren.walkman.lding.net.EnScenicModel
import com.talmeren.walkman.lding.net.ScenicEvaluationViewModel
import com.talmeren.walkman.lding.net.ai.AiBotModel
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.base.RouteUtils
import com.talmeren.walkman.lding.rerxmvp.model.GuideViewModel
import com.talmeren.walkman.lding.rerxmvp.presenter.DownLoadScenicByScenicIdPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.FloorListPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.GuideMarkersPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.LocationDataPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.SaveGuideCollectPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.ScenicDetailsRspPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.ScenicLineRspPresenter
import com.talmeren.walkman.lding.rerxmvp.view.GuideAudioTabFragment
import com.talmeren.walkman.lding.ui.ai.CameraActivity
import com.talmeren.walkman.lding.ui.architectural_beauty_video.GuideVideoActivity
import com.talmeren.walkman.lding.ui.guide.GuideAudioDetailActivity
import com.talmeren.walkman.lding.ui.guide.GuideErrorCorrectionActivity
import com.talmeren.walkman.lding.ui.guide_utils.BitmapSplitter
import com.talmeren.walkman.lding.ui.utils.DownloadOfflineUtils
import com.talmeren.walkman.lding.ui.utils.RouterUtils
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.MarkerUtil
import com.talmeren.walkman.lding.utils.WifiUtils
import com.talmeren.walkman.lding.utils.Permissionly
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.blur.UtilBitmap
import com.talmeren.walkman.lding.utils.getDp
import com.talmeren.walkman.lding.utils.isChinaVIP
import com.talmeren.walkman.lding.utils.isVIP
import com.talmeren.walkman.lding.utils.isVisitor
import com.talmeren.walkman.lding.utils.noOpDelegate
import com.talmeren.walkman.lding.utils.registerReceiverCompat
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.utils.userId
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.DisplayUtils
import com.talmeren.walkman.lding.widget.GuideLoading
import com.talmeren.walkman.lding.widget.LinearTopSmoothScroller
import com.talmeren.walkman.lding.widget.dialog.DialogAutoClose
import com.talmeren.walkman.lding.widget.dialog.DialogAutoCloseContinue
import com.talmeren.walkman.lding.widget.dialog.DialogAutoLocation
import com.talmeren.walkman.lding.widget.dialog.DialogAutoLocationService
import com.talmeren.walkman.lding.widget.dialog.DialogAutoOpen
import com.talmeren.walkman.lding.widget.dialog.DialogGuideMapRoute
import com.talmeren.walkman.lding.widget.dialog.DialogMapRoute
import com.talmeren.walkman.lding.widget.dialog.GuideModelDialog
import com.talmeren.walkman.lding.widget.dialog.LoginDialog
import com.talmeren.walkman.lding.widget.dialog.MuseumAiDialog
import com.talmeren.walkman.lding.widget.dialog.VipEquityDialog
import com.talmeren.walkman.lding.widget.marker.AmapMarkUtils
import com.talmeren.walkman.lding.widget.marker.Mark
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.talmeren.walkman.library.map.clusterutil.clustering.Cluster
import com.talmeren.walkman.library.map.clusterutil.clustering.MarkerNameAndId
import com.talmeren.walkman.library.map.clusterutil.clustering.view.DefaultClusterRenderer
import com.talmeren.walkman.library.router.UiPage
import com.vise.log.ViseLog
import java.io.File
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.libpag.PAGFile

/**
 * The activity itself is the listener for clicks, map markers, map load and map taps, tab
 * selection and download tasks, as well as the receiver for the VMContract views. Every callback
 * lands on this instance.
 */
@SuppressLint("UseCompatLoadingForDrawables", "InflateParams", "NotifyDataSetChanged")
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
                EventBus.getDefault().post(MusicEvent(22, angle = mCurrentDirection))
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
        var angle: Int = 0;//那个方向
        /**
         * 自动播放
         */
        var countAoto = 0
        var dataRsp: GuideDataRsp? = null
        private var isAutoCircleIn = false
        var isClickMarker = false
        var isEn = false //是否是外语播报。
        var isMuseum = false
        private var isShowMarkerImg:Int = 0 //1=配景有markerImg，2排景没有图片
        var latitudeBd = 0.0
        var longitudeBd = 0.0
        var scenicDetailsRsp: ScenicDetailsRsp? = null
        /**
         * Reading scenicId, scenicName or showType before any assignment throws
         * UninitializedPropertyAccessException. Once set, they keep their value for later
         * instances.
         */
        lateinit var scenicId: String
        lateinit var scenicName: String
        lateinit var showType: String
        var isChinaScenic = true //是否是中国景区
        private var scenicSmallMarker = ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>()//scenic small Marker
        private var scenicSmallMarkerBb = ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>()//scenic small bb  Marker
        /**
         * CopyOnWriteArrayList lets these lists be iterated while another path adds or removes
         * items. Each iteration sees a snapshot and never throws ConcurrentModificationException.
         */
        var circleSmallBdNew = CopyOnWriteArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>() //百度的marker列表
        /**
         * These lists live in the companion object and outlive any single activity, which is why
         * onDestroy clears them. Iterating circleSmallBdFW works on a snapshot, so additions
         * during a loop do not throw.
         */
        var circleSmallBdFW = CopyOnWriteArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>()
        /**
         * Exposed to Java as a plain static field, with no getter or setter.
         */
        @JvmField
        var IS_SHOW_MARKER = true
        @JvmField
        var markerList: java.util.ArrayList<ClusterMarkerData> = arrayListOf()  //景区聚合 外
        /**
         * 所有smallMarker,包含文件夹内的
         */
        @JvmField
        var smallMarkerListInner: ArrayList<ClusterMarkerData> = ArrayList()
        /**
         * ARGB hex. The 0x55 alpha is 85/255, about 33% opacity, and the same alpha is used for
         * parseColorWhite.
         */
        private var parseColorBlue = Color.parseColor("#551d80ff")
        private var parseColorWhite = Color.parseColor("#55FFFFFF")
        /**
         * Static, so the list survives this activity and is visible to other classes.
         */
        var playerList = arrayListOf<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>() //该景点下的语音列表
        /**
         * Holds the type of the last "0" tab seen and is shared by every instance.
         */
        var tabType = "" //0景点，1配景
        var anchorId: String = ""
        /**
         * This is held in the companion, so it outlives a single activity. checkMap must remove
         * its overlays from the map before clearing it.
         */
        private var overlayList = ArrayList<Overlay>()
        /**
         * Key is a markerId, value is that marker's index in the song list. The same index is used
         * into circleMarkerListBd.
         */
        private var mapSong = HashMap<String, Int>()           //记录景点代表的路线位置

        // 播放器刷新
        class StatusChangedReceiver : BroadcastReceiver() {

            override fun onReceive(context: Context, intent: Intent) {
                // A missing "status" extra reads as -1. Every status except 6 is stored as the
                // service's current status, so -1 is stored too.
                val status = intent.getIntExtra("status", -1)
                if (status != 6) {
                    MusicService.current_status = status
                }
                // A null KVUtils instance gives a null resourceType. The marker and audio-id
                // updates below are then skipped, but the MusicEvent is still posted.
                val resourceType = KVUtils.instance?.getInt("RESOURCE_TYPE", -1)
                // The status-to-event mapping is not one-to-one: 0→0, 1→1, 2→3 and 3→2. Other
                // statuses post nothing.
                when (status) {
                    0 -> {
                        MarkerUtil.clearSearchMarker()
                        EventBus.getDefault().post(MusicEvent(0))
                        /**
                         * classic
                         */
                        if (resourceType != null) {
                            // Markers change only for resource type 0 and only when the playing
                            // song belongs to this scenic. All markers are set to 2 first, so
                            // exactly one marker, the current one, ends up at 0. Every marker must
                            // have a non-null audio or this throws.
                            if (resourceType == 0 && scenicId == MusicService.song?.scenicId) {
                                for (markerDTO in playerList) {
                                    markerDTO.audio!!.playStatus = 2
                                }
                                // With an empty playerList, size - 1 is -1, so no marker is
                                // touched for a non-negative current_number.
                                if (MusicService.current_number <= playerList.size - 1) {
                                    playerList[MusicService.current_number].audio!!.playStatus = 0
                                }
                            }
                        }
                        /**
                         * 更新推荐导览当前AudioId
                         */
                        if (resourceType != null) {
                            if (resourceType == 0) {
                                // This indexes LoadingApp.songList, not playerList, with the same
                                // current_number.
                                if (MusicService.current_number <= LoadingApp.songList.size - 1) {
                                    val recommendGuide: RecommendGuide? = LoadingApp.recommendGuide
                                    // The recommended-guide audio id changes only when that guide
                                    // is for this scenic.
                                    if (recommendGuide != null && recommendGuide.scenicId == scenicId) {
                                        LoadingApp.recommendCurrentAudioId =
                                            LoadingApp.songList[MusicService.current_number].audioId!!
                                    }
                                }
                            }
                        }
                    }
                    1 -> {
                        EventBus.getDefault().post(MusicEvent(1))
                        /**
                         * classic
                         */
                        if (resourceType != null) {
                            if (resourceType == 0 && scenicId == MusicService.song?.scenicId) {
                                for (markerDTO in playerList) {
                                    markerDTO.audio!!.playStatus = 2
                                }
                                if (MusicService.current_number <= playerList.size - 1) {
                                    playerList[MusicService.current_number].audio!!.playStatus = 1
                                }
                            }
                        }
                    }
                    2 -> {
                        EventBus.getDefault().post(MusicEvent(3))
                        if (MusicService.song != null) {
                            /**
                             * classic
                             */
                            if (resourceType != null) {
                                if (resourceType == 0 && scenicId == MusicService.song!!.scenicId) {
                                    for (markerDTO in playerList) {
                                        markerDTO.audio!!.playStatus = 2
                                        if (MusicService.current_number <= playerList.size - 1) {
                                            playerList[MusicService.current_number].audio!!.playProgress =
                                                0
                                        }
                                    }
                                    if (MusicService.current_number < playerList.size && MusicService.current_number <= playerList.size - 1) {
                                        playerList[MusicService.current_number].audio!!.playStatus = 2
                                    }
                                }
                            }
                        }
                    }
                    3 -> {
                        // Status 3 is the only branch that sets current_status again after the
                        // shared assignment above.
                        MusicService.current_status = 3
                        EventBus.getDefault().post(MusicEvent(2))
                        /**
                         * 播放完成 把之前播放进度清除
                         */
                        if (resourceType != null) {
                            if (resourceType == 0 && scenicId == MusicService.song?.scenicId) {
                                if (MusicService.current_number <= playerList.size - 1) {
                                    // A finished track keeps status 3 with its progress cleared,
                                    // so a replay starts from 0.
                                    playerList[MusicService.current_number].audio!!.playStatus = 3
                                    playerList[MusicService.current_number].audio!!.playProgress = 0
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    var aiRecommendQuestion: String? = null
    private var anchorAudioPop: AnchorAudioPop? = null
    lateinit var audioViewPager: ViewPager //适配器的viewpager
    private var checkEnOrZhDialog: Dialog? = null
    private var checkMultiFloor = false
    private var cityBd: String? = null
  //  禁用电池优化
  private var clickBatteryOptimization: TextView? = null
    private var clickLocationForeground: TextView? = null
    private var clickNotification: TextView? = null
    private var clickNumBaidu = 0
    private lateinit var compassView: View
    //定义缩放级别
    private var currentLevel = 0f
    internal var customFragmentPagerAdapter: CustomFragmentPagerAdapter? = null //播放详情左右滚动事件
    var customTarget: CustomTarget<Drawable>? = null
    private var distanceBD = 0.0
    /**
     * Null until the package lookup returns content. Most download callbacks return early while it
     * is null.
     */
    private var downLoadRsp: DtoContent? = null
    //评分选择的地图点
    private var evaluationLatLng: LatLng? = null
    private lateinit var fgNavig: FrameLayout
    private lateinit var flBottomSplay: RelativeLayout
    lateinit var floorArrow: ImageView
    lateinit var floorDown: ImageView
    /**
     * Pixel height of one floor row, set in initView.
     */
    private var floorItemHeight = 0
    private var floorScrollY = 0
    private var foregroundDialog: Dialog? = null
    var guideAiIsOpen = false
    private var guideFloorAdapter: GuideFloorAdapter? = null
    private var guideFloorId: String? = null
    private var guideIsStop = false
    private var guideLineData: ArrayList<ScenicLineContentDTO>? = null
    private lateinit var guideLineList: RecyclerView
    private var iconJuHe: IconJuHe? = null
    private var iconText: IconText? = null
    private lateinit var imLineArrow: ImageView  //路线展开缩合箭头
    private lateinit var imMuseumAi: PAGView
    private lateinit var im_showTab: ImageView
    private var imageShowDialog: Dialog? = null
    private var imageShowJob: Job? = null
    /**
     * These are nullable because the image dialog exists only while it is shown. Code that reads
     * them must use safe calls.
     */
    private  var imageShowView: View?=null
    private var infoView: View? = null
    private var internalMarker: Marker? = null
    private var isAngleReset: Boolean = false//是否校正角度
    private var isAvgClick = false
    private var isCheckEn: Boolean = false
    private var isCheckMap = false
    private var isClickJuBu: Boolean = false//是否点击了景区导览
    private var isCollected =
        0//默认景区未收藏
    private var isDialogClick = false
  var isFirstChecks = false
    private var isGuideEn = false // true是英文播放
    private var isGuideImageScale = false
    private var isItemClick = false //导览定位列表点击
    private var isMarkerLoadSuccess = false
    //用于判断接受到的数据是否是多楼层，以便存储
    private var isMultiFloor:Boolean =  false
    private var isOfflinePakeger = false
    private var isOpenAuto = false
    private var isPurchased:Boolean = false //是否购买，该标识为了给未登录用户显示起来
  private var isReportingLog = false   //是否上报经纬度
    private var isSend = false
    private var isServiceForgroud = false
    private var isShowMarkerBu = false //是否创建了小点
    var isTocuhZoomOut: Boolean = false //true 为缩小到全局
    /**
     * Set only from the unzip events: 1 on start and progress, 2 on finish.
     */
    private var isZip = 0 //解压状态：1 解压中，2 已解压
    private lateinit var ivAmplify: View
    private lateinit var ivAutomatic : ImageView //开启，关闭 --- 定位
    private lateinit var ivCollection: ImageView //收藏图标
    private lateinit var ivCompass: View
    //下载离线地图
    private lateinit var ivDownloadOffine: ImageView
    //景点评分
    private lateinit var ivEvaluation: ImageView
    private lateinit var ivGuideAi: LinearLayout
    private lateinit var ivHelp: ImageView
    //景区导览路线列表
    private lateinit var ivItinerary: ImageView
    //地图模式的切换
    private lateinit var ivModel: ImageView
    // 景区导览游览屏列表
    private lateinit var ivPart: ImageView
    private lateinit var ivPlay: ImageView
    //底部播放按钮
    private lateinit var ivPlayerIcon: ImageView
    // 景区导览问答图标
    private lateinit var ivSaid: ImageView
    // 景区导览景点语音图标
    private lateinit var ivScenic: ImageView
    private lateinit var ivScenicSpots: ImageView
    private lateinit var ivShrink: View
    private lateinit var ivVideo: ImageView
    var jumpLineAnimation = false //是否跳过动画
    /**
     * Holds the previous azimuth in degrees, not an x coordinate.
     */
    private var lastX = 0f
    private var layoutManager: LinearLayoutManager? = null
    private lateinit var lin_bottom_icon: LinearLayout
    /**
     * Index into guideLineData for the selected line. It is kept when the list is collapsed.
     */
    private var line = 0//路线的位置position 0 默认
    private var lineAdapter: GuideLineAdapter? = null
    private var lineShow = false//路线是否显示
    private var lineSize = 0//路线数量
    /**
     * Checked on every drawing step. Setting it stops the route where it is.
     */
    private var linesBreak = false//是否取消生成线路
    private lateinit var linesOverlayIcon: Marker
    private lateinit var llBackNet: LinearLayout
    private lateinit var llError: LinearLayout
    private lateinit var llMapIcon: RelativeLayout
    private lateinit var llPlay: LinearLayout
    private var locationSuccess = false
    var mBaiduMap: BaiduMap? = null
    private var mClusterManager: ClusterManager<MyMarker>? = null
    /**
     * Last posted azimuth in degrees, -180..180. It changes only when a turn passes the 1 degree
     * threshold.
     */
    private var mCurrentDirection = 0f
    private var mCurrentMode: MyLocationConfiguration.LocationMode? = null
    //定义infoWindow变量，用来显示弹窗信息
    private var mInfoWindow: InfoWindow? = null
    private var mMapBaiduView: MapView? = null
    var mMediaPlayer: MediaPlayer? = null
    private var mNotification: Notification? = null
    lateinit var mScrollLayout: ScrollLayout //底部scrollview

    //定位
    private var mSensorManager: SensorManager? = null
    private var mTileOverlay: TileOverlay? = null
    private var mUiSettingsBaidu: UiSettings?  = null
    /**
     * 电源唤醒锁
     */
    private var mWakeLock: PowerManager.WakeLock? = null
    /**
     * 无线网络唤醒锁
     */
    private var mWifiLock: WifiManager.WifiLock? = null
    private lateinit var mapAnim: RelativeLayout
    private var mapCenter: LatLngBounds? = null
    private var mapScrollEnadle: Boolean = false//地图可不可以滑动
    var maxLevel = 0f //最大放大级别
    private var multiFloorLevel = 0f //切换楼层的级别
    private var myLocationData: MyLocationData? = null
    private var mySensorEventListener: MySensorEventListener? = null
    // 导航界面面板
    private lateinit var navigationPartMenu: LinearLayout
  private var notificationUtils: NotificationUtils? = null
    private lateinit var partAdapter: PartRecyclerAdapter
    private lateinit var partRecyclerView: PullRecyclerView
    /**
     * Index into playerList of the item the play controls act on.
     */
    private var position = 0
    lateinit var progressBar: CircularProgressBar
    lateinit var reFloor: ShadowLayout
    private lateinit var reGuideBack: View
    private lateinit var reGuideRoot: RelativeLayout
    private lateinit var reLine: RelativeLayout   //选择导游推荐线路
    private lateinit var reLineList: RelativeLayout
    private lateinit var reOfficCache: RelativeLayout
    /**
     * Read from the "redlineOpen" extra and copied into guideScendData.
     */
    private var redlineOpen: Boolean = false
    /**
     * From the "redlineOpenId" extra. It may be null.
     */
    private var redlineOpenId: String? = null
    private lateinit var removeAllOnlylast: MutableList<Song>
    private lateinit var rlNavigationPage: RelativeLayout
    private lateinit var scenicChangeView : RelativeLayout //入景点 -- 逻辑代码
    private var scenicEvaluationFragment: ScenicAreaEvaluationFragment?=null //景区评价
    private var scenicIntroData: ScenicIntroData? = null
    var scenicScopeBd1 = 0.0
    var scenicScopeBd2 = 0.0
    var scenicScopeBd3 = 0.0
    var scenicScopeBd4 = 0.0
    private var screenHeight = 0
    private var screenWidget = 0
    /**
     * Marker id from the "targetID" extra. It may be null.
     */
    private var searchMarkerID: String? = null
    private var searchMarkerTip: Marker? = null
    /**
     * Above 0 while a merged route is on the map. The scenic button removes those overlays and
     * resets this to 0.
     */
    private var showLine = 0
    private var speedPop: SpeedPop? = null
    private var statueEndCenter: LatLng? = null
    private var statusChangedReceiver: StatusChangedReceiver? = null
    private lateinit var tabTitle: TabLayout
    lateinit var tvCancelLineDelay: TextView
    private lateinit var tvCompassTip: View
    private lateinit var tvRenovate: TextView
    private lateinit var tvScenicChangeView: TextView
    private lateinit var tvTitleMap: TextView
    private lateinit var tvTitleNet: TextView
    @JvmField
    var userid: String? = null
    var visualCenterLatLng:LatLng? =null //当前屏幕中心点
    private var volumePW: VolumePopupWindow? = null
    private var walkingDrawerFloorId: String? = null
    private var walkingDrawerUrl: String? = null
    private var workLife2: Job? = null
    lateinit var xreFloor: RecyclerView
    private var zoomLevel: Float = 0.toFloat()//最小等级
    override var TAG: String = "TAG: GuideActivity...."
    private var isFristLaunch = true

    /**
     * Each lazy view lookup runs once and keeps its first result, so the first access must come
     * after the content view is set; an earlier access would keep null.
     */
    private val tvPlayingScenicName by lazy { findViewById<TextView>(R.id.tv_playing_scenic_name) }
    private val clPlayingInfo by lazy { findViewById<View>(R.id.cl_playing_info) }//播放内容根布局
    private val tvChangeSpeed by lazy { findViewById<TextView>(R.id.tv_change_speed) }
    private val ivVolume by lazy { findViewById<ImageView>(R.id.iv_volume) }
    private val ivAudioType by lazy { findViewById<ImageView>(R.id.iv_audio_type) }
    private val ivPlayingScenic by lazy { findViewById<ImageView>(R.id.iv_playing_scenic) } //图片
    private val playingScenicBg by lazy { findViewById<View>(R.id.playing_scenic_bg) }
    private val audioPlayView by lazy { findViewById<ImageView>(R.id.audio_state_view) }
    private val ivScenicWalking by lazy { findViewById<ImageView>(R.id.iv_scenic_walking) }//场馆讲解
    private val locationLoading by lazy { findViewById<RelativeLayout>(R.id.location_loading) }
    private val locationLoadingPag by lazy { findViewById<PAGView>(R.id.location_loading_pag) }
    private val flCoordinator by lazy { findViewById<FrameLayout>(R.id.fl_coordinator) }
    private val coordinator by lazy { findViewById<CoordinatorLayout>(R.id.coordinator) }
    private val reMore by lazy { findViewById<RelativeLayout>(R.id.re_more) }//更多
    private val linMore by lazy { findViewById<LinearLayout>(R.id.lin_more) }
    private val ivCheckLaunch by lazy { findViewById<ImageView>(R.id.iv_check_launch) }
    private val ivMore by lazy { findViewById<ImageView>(R.id.iv_more) }//更多
    private val linIssue by lazy { findViewById<LinearLayout>(R.id.lin_issue) }
    private val linGuideHelp by lazy { findViewById<LinearLayout>(R.id.lin_guide_help) }//帮助
    private val enScenicModel by viewModels<EnScenicModel>()
    private val scenicEvaluationViewModel by viewModels<ScenicEvaluationViewModel>()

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

    private var angleLatLngs = ArrayList<LatLng>()
    private var mCurrentAccracy = 0f
    private var isFirstLocBd = true
    /**
     * Kept as a list so the descriptors created for the playing marker can be reached again later.
     * The same goes for playingResource.
     */
    private val listPlayingBitmapDescriptor = ArrayList<BitmapDescriptor>()
    private val playingResource = ArrayList<Int>()
    private val aiBotModel by viewModels<AiBotModel>()
    /**
     * Index into multiFloorData of the floor chosen with the arrow buttons.
     */
    private var currentFloor = 0
    /**
     * Floor entries shown by the floor list. The arrow buttons index into it.
     */
    private var multiFloorData = ArrayList<GuideScendData>()
    /**
     * Used as a stack of map levels. The last entry is the current level; with one entry or none,
     * back leaves the screen.
     */
    private var guideScendData = ArrayList<GuideScendData>()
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
    private var latLngListNewBd = ArrayList<LatLng>()
    private var lineListBd = arrayListOf<Overlay>() // 新增：动态添加的 Overlay 集合
    private var linesOverlay = arrayListOf<Overlay>() // 新增：动态添加的线路集合
    private val markerOptions = MarkerOptions()
    private var count = 0
    private var imgUrl: String? = null
    private var tabName: String = ""
    /**
     * Holds the ground overlays added to the map. Remove them from the map before clearing the
     * list, or they stay drawn with no reference left.
     */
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
    private var circleMarkerListBd = ArrayList<String>() // -- 定位--圈
    // In-circle markers from the previous fix.
    private var lsList = ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>()   // -- 定位--算法
    private val bdcircleData = ArrayList<BDCircleData>()
    private var latLngListBd = ArrayList<LatLng>()
    private var latLngMarkBd = ArrayList<Int>()
    private var playMarkerBd: String? = ""
    private var tabViewItem = ArrayList<View>()
    //其它的语音列表
    private var playerOtherList = arrayListOf< GuideDataRsp.ContentDTO.GuideTab.GuideAudio>()
    private var modelList = ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>()
    private var scendGuideList = ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker.Scenic>()
    /**
     * A second marker with the same key replaces the first, and only the last one stays reachable.
     * The same applies to internalMarkerList.
     */
    private val markerTagList: HashMap<String, GuideDataRsp.ContentDTO.GuideTab.GuideMarker> = HashMap()
    /**
     * Keyed by marker title, matching marker.title in setMarkerStatues3.
     */
    private val internalMarkerList = hashMapOf<String, GuideDataRsp.ContentDTO.GuideTab.GuideMarker>()
    private val markerTag = arrayListOf<Marker>()           //存放标签marker
    /**
     * -1 means no Aria task is known for this page's package.
     */
    private var downLoadTaskId = -1L
    /**
     * 缓存管理
     */
    private val tvCacheCurrent by lazy { findViewById<TextView>(R.id.tv_cache_current) }
    private val tvCacheSize by lazy { findViewById<TextView>(R.id.tv_cache_size) }
    private val cacheClose by lazy { findViewById<ImageView>(R.id.cache_close) }
    private val reCache by lazy { findViewById<RelativeLayout>(R.id.re_cache) }
    private val linCacheBu by lazy { findViewById<LinearLayout>(R.id.lin_cache_bu) }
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
    /**
     * 首页动画
     */
    private val guidePlayViewBac by lazy { findViewById<View>(R.id.guide_play_view_bac) }
    private val guidePlayViewTopBac by lazy { findViewById<View>(R.id.guide_play_view_top_bac) }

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

    override fun onCreate(savedInstanceState: Bundle?) {
        isCheckEn = false
        // These flags are set before super.onCreate runs. The companion isEn is copied from the
        // activity's isEn once that is set, so both hold the same value.
        this.isEn = intent.getBooleanExtra("isEn", false)
        isMuseum = intent.getBooleanExtra("isMuseum", false)
        isAvgClick = intent.getBooleanExtra("isAvgClick", false)
        GuideActivity.isEn = this.isEn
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

        LoadingApp.isGuideOpen = true
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setWifiWakeMode()
        setPowerWakeMode()
        setVisible(linIssue, !isEn)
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

    private fun initPartRults(){
             // Captured because inside the anonymous listener below, `this` refers to the
             // listener.
             val activity: GuideActivity = this
            partRecyclerView.setGridLayout(false, 1)
            partAdapter = PartRecyclerAdapter(this)
            partAdapter.addDatas(scendGuideList)
            partRecyclerView.setAdapter(partAdapter)
            (partRecyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            partRecyclerView.itemAnimator?.changeDuration = 0

            partRecyclerView.setOnItemClickListener(object :
                PullRecyclerView.OnItemClickListener<GuideDataRsp.ContentDTO.GuideTab.GuideMarker.Scenic?> {
                override fun onItemClick(
                    v: View,
                    position: Int,
                    item: GuideDataRsp.ContentDTO.GuideTab.GuideMarker.Scenic?
                ) {
                    activity.closePartView()
                    activity.isClickJuBu = true
                    // Each click appends an entry, so repeated clicks add duplicates. A null item
                    // gives null ids and a showType of the text "null".
                    activity.guideScendData.add(GuideScendData(redlineOpenId = null,redlineOpen = false,scenicId = item?.scenicId,scenicName = item?.scenicName, showType = item?.showType.toString()))
                    activity.checkMap()
                }
            })
            partRecyclerView.setIsLoadMoreEnabled(false)
            partRecyclerView.setIsRefreshEnabled(false)
            // With an empty list and no clearing, this only refreshes the adapter over the data
            // added above.
            notifyPartData(arrayListOf(),false)

    }

    /**
     * isShowClear true replaces the adapter's data; false appends to it.
     */
    private fun notifyPartData(datas:ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker.Scenic>, isShowClear: Boolean){
        if(isShowClear){
            partAdapter.setDatas(datas )
        } else{
            partAdapter.addDatas(datas)
        }
        partAdapter.notifyDataSetChanged()
    }


    override fun onMapLoaded() {
        // The listeners are installed only after the map has loaded, so the projection used by
        // getMapImgPoint can map corners to screen points.
        initLoading()
        initMapData()
        mBaiduMap!!.setOnMapTouchListener{ event ->
            val maskedAction: Int = event!!.actionMasked
            when (maskedAction) {
                // 手指抬起或取消时把导览图拉回屏幕内
                MotionEvent.ACTION_UP ,MotionEvent.ACTION_CANCEL-> {
                    getMapImgPoint()
                }

                else -> {}
            }

        }

        mBaiduMap!!.setOnMapGestureListener(object :
            BaiduMap.onMapGestureListener {
            override fun onMapKneading(p0: Point?, p1: Point?, p2: MapStatus?): Boolean {
                mapScrollEnadle = false
                return false
            }

            override fun onMapTwoClick(p0: Point?, p1: Point?, p2: MapStatus?): Boolean {
                mapScrollEnadle = false
                return false
            }

            override fun onMapOverLooking(p0: Point?, p1: Point?, p2: MapStatus?): Boolean {
                return false
            }

            override fun onMapDoubleTouch(p0: Point?, p1: MapStatus?): Boolean {
                isTocuhZoomOut = true
                return false
            }

            override fun onMapScroll(p0: Point?, p1: Point?, p2: MapStatus?): Boolean {
                isTocuhZoomOut = true
                return false
            }

            override fun onMapFling(p0: MotionEvent?, p1: Float, p2: Float,p3: MapStatus?): Boolean {
                return false
            }

            override fun onMapStatusChangeFinish(mapStatus: MapStatus?) {
                ViseLog.d("地图状态发生变化")
                mapStatus?.let {
                    // Keeps zoom at or above zoomLevel. The corrective animation fires another
                    // finish callback, but by then the zoom is in range, so it stops there.
                    if(mapStatus.zoom < zoomLevel){
                        mBaiduMap?.let {
                            mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.zoomTo(zoomLevel))
                        }
                    }
                   // The upper zoom limit applies only when showType is "1".
                   if ((showType == "1")  && (mapStatus.zoom > maxLevel)) {
                       mBaiduMap?.let {
                           mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.zoomTo(maxLevel))
                       }
                    }
                }

                // Double touch and scroll set this flag. It is cleared here, so the image is
                // pulled back once, after the gesture's map change has settled.
                if(isTocuhZoomOut){
                    isTocuhZoomOut = false
                    getMapImgPoint()
                }

            }
        })

    }

    private fun getMapImgPoint(){
        mapScrollEnadle = false
        if (mLatLngList.isEmpty()) return
        // Expects at least four entries, in the order left, top, right, bottom corner of the guide
        // image; an empty list leaves the map where it is.
        var lengLeft: LatLng = mLatLngList[0]
        var lengTop: LatLng = mLatLngList[1]
        var latRight: LatLng = mLatLngList[2]
        var lengBottom: LatLng = mLatLngList[3]

        var left: Point = mBaiduMap!!.projection.toScreenLocation(lengLeft)
        var top: Point = mBaiduMap!!.projection.toScreenLocation(lengTop)
        var right: Point = mBaiduMap!!.projection.toScreenLocation(latRight)
        var bottom: Point = mBaiduMap!!.projection.toScreenLocation(lengBottom)

        if(isAngleReset){
            // With angle correction on, the corrected corners replace the plain ones; if none are
            // stored yet, nothing moves.
            if (angleLatLngs.isEmpty()) return
            lengLeft = angleLatLngs[0]
            lengTop = angleLatLngs[1]
            latRight = angleLatLngs[2]
            lengBottom = angleLatLngs[3]
            left = mBaiduMap!!.projection.toScreenLocation(lengLeft)
            top = mBaiduMap!!.projection.toScreenLocation(lengTop)
            right = mBaiduMap!!.projection.toScreenLocation(latRight)
            bottom = mBaiduMap!!.projection.toScreenLocation(lengBottom)
        }

        // Side effect: this also sets isGuideImageScale, which the centre branches below read.
        screenHeight = computeImageHeight(left, top)
        screenWidget = computeImageWidget(top, right)
        statueEndCenter = null

        // 根据导览图四角的屏幕位置计算地图应移动到的中心点
        if (top.x > 0 && top.y > 0 && right.y > 0 && left.x > 0){
            ViseLog.e("左上")
            statueEndCenter = mBaiduMap!!.projection.fromScreenLocation(Point((top.x + (screenWidget / 2)), (top.y+  (if(isGuideImageScale) (screenHeight / 2) else (screenHeight / 2)) )))

        }
        if (bottom.x < screenWidget && bottom.y < screenHeight && right.x < screenWidget && left.y < screenHeight){
            ViseLog.e("右下")
            statueEndCenter = mBaiduMap!!.projection.fromScreenLocation(Point((bottom.x - (screenWidget / 2)), (bottom.y - (screenHeight / 2))))
        }
        if (left.x < 0 && bottom.x > screenWidget && left.y < screenHeight && bottom.y < screenHeight){
            ViseLog.e("下")
            statueEndCenter = mBaiduMap!!.projection.fromScreenLocation(Point((screenWidget / 2), (bottom.y - (screenHeight / 2))))
        }

        if (top.x < 0 && top.y > 0 && right.x > screenWidget && right.y > 0){
            ViseLog.e("上")
            statueEndCenter = mBaiduMap!!.projection.fromScreenLocation(Point((screenWidget / 2), (top.y + (if(isGuideImageScale) (screenHeight / 2) else (screenHeight / 2)) )))
        }

        if (right.x < screenWidget && right.y > 0 && top.y > 0 && bottom.x < screenWidget){
            ViseLog.e("右上")
            statueEndCenter = mBaiduMap!!.projection.fromScreenLocation(Point(right.x - (screenWidget / 2), right.y + (if(isGuideImageScale) (screenHeight / 2) else (screenHeight / 2)) ))
        }

        if (left.x > 0 && left.y > screenHeight && top.x > 0 && top.y<0){
            ViseLog.e("左")
            statueEndCenter = mBaiduMap!!.projection.fromScreenLocation(Point((top.x + (screenWidget / 2)), (screenHeight / 2)))
        }

        if (left.x>0 && left.y < screenHeight && top.x > 0 && bottom.y < screenHeight){
            ViseLog.e("左下")
            statueEndCenter = mBaiduMap!!.projection.fromScreenLocation(Point((left.x + (screenWidget / 2)), (left.y - (screenHeight / 2)) ))
        }

        if (right.y < 0 && right.x < screenWidget && bottom.x < screenWidget && bottom.y > screenHeight) {
            ViseLog.e("右")
            statueEndCenter = mBaiduMap!!.projection.fromScreenLocation(Point(right.x - (screenWidget / 2), screenHeight / 2))
        }

        // Only animates when some branch matched; otherwise the map stays put.
        statueEndCenter?.let {
            mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newLatLng(statueEndCenter!!))
            statueEndCenter = null
        }

    }


    /**
     * Takes the smaller of the image height on screen and the map view height. Example: left.y
     * 900, top.y 300, view 1600 gives 600 and marks the image as smaller than the view.
     */
    private fun computeImageHeight(left:Point, top:Point):Int{
       return  if((left.y - top.y) < mMapBaiduView!!.height)  {
            isGuideImageScale = true
            (left.y - top.y)
        }
        else{
            isGuideImageScale = false
            (mMapBaiduView!!.height)
        }

    }

    /**
     * Same clamp for width against the screen width. Example: top.x 100, right.x 1300, screen 1080
     * gives 1080.
     */
    private fun computeImageWidget(top:Point, right:Point): Int{
        return if((right.x  - top.x) < AutoSizeConfig.getInstance().screenWidth) (right.x - top.x) else AutoSizeConfig.getInstance().screenWidth
    }

    private fun initBaidu(){


        mBaiduMap = mMapBaiduView!!.map
        mUiSettingsBaidu = mBaiduMap?.uiSettings
        mBaiduMap?.setOnMapLoadedCallback(this)
        mBaiduMap?.setOnMapClickListener(this)

        // The cluster manager listens to map status changes so markers are re-clustered whenever
        // the view moves or zooms.
        mClusterManager =  ClusterManager(this, this.mBaiduMap, 1)
        //设置地图监听，当地图状态发生改变时，进行点聚合运算
        this.mBaiduMap!!.setOnMapStatusChangeListener(mClusterManager)
        mBaiduMap?.setOnMarkerClickListener(this)
        mBaiduMap!!.setOnMarkerClickListener(mClusterManager)

        LoadingApp.bdLocation?.let {
            latitudeBd = it.latitude
            longitudeBd = it.longitude
        }

        initLocationBaidu()
        baiduSensor()
        customiconLocation()
        updateGesture()
    }

    private fun initMapTyep(){
        // Both known types select the normal map; any other showType leaves the map type
        // unchanged.
        if(showType == "1"){
            mBaiduMap?.mapType = BaiduMap.MAP_TYPE_NORMAL
        } else if(showType == "2"){
            mBaiduMap?.mapType = BaiduMap.MAP_TYPE_NORMAL
        }
    }

  private fun baiduSensor() {
    //方向传感器
    mSensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
    mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL
    mySensorEventListener = MySensorEventListener()
    //注册传感器
    mSensorManager!!.registerListener(mySensorEventListener, mSensorManager!!.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR), SensorManager.SENSOR_DELAY_UI)

  }

  /**
   * Rotation and tilt gestures are off, so the map stays flat and unrotated while zoom and pan
   * still work.
   */
  private fun updateGesture() {
    mUiSettingsBaidu?.isZoomGesturesEnabled = true
    mUiSettingsBaidu?.isScrollGesturesEnabled = true
    mUiSettingsBaidu?.isRotateGesturesEnabled = false
    mUiSettingsBaidu?.isOverlookingGesturesEnabled = false
    mUiSettingsBaidu?.isFlingEnable = false
    mUiSettingsBaidu?.setEnlargeCenterWithDoubleClickEnable(false)
    mUiSettingsBaidu?.isCompassEnabled = false
    mMapBaiduView!!.setLogoPosition(LogoPosition.logoPostionleftBottom)
    mMapBaiduView!!.showScaleControl(false)
    mMapBaiduView!!.showZoomControls(false)
    mBaiduMap?.showMapPoi(false)

  }

  private fun customiconLocation() {
    mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL
    // Fully transparent fill and stroke hide the accuracy circle while the location icon still
    // shows.
    val config = MyLocationConfiguration.Builder(mCurrentMode, true).setAccuracyCircleFillColor(Color.parseColor("#00000000")).setAccuracyCircleStrokeColor(Color.parseColor("#00000000")).setAnimation(true)// 动画使能标志
      .setCustomMarker(null).build()
    mBaiduMap!!.setMyLocationConfiguration(config)
    mBaiduMap?.setOnMyLocationClickListener(null)
  }

  private fun restarlocation() {
    // The polygon test uses the last stored fix. Before any fix both coordinates are still 0.0,
    // and the check runs against that point.
    if (SpatialRelationUtil.isPolygonContainsPoint(mLatLngList, LatLng(latitudeBd, longitudeBd))) {
      isTocuhZoomOut = true
      val point = LatLng(latitudeBd, longitudeBd)
      // Re-centers on the user but passes the current zoom, so the scale the user picked is kept.
      mBaiduMap!!.animateMapStatus(MapStatusUpdateFactory.newMapStatus(MapStatus.Builder().target(point).zoom(mBaiduMap!!.mapStatus.zoom).build()))
    } else {
      ToastUtils.show(resources.getString(R.string.guide_not_in_the_scenic_area))
    }
  }

  private fun initLocationBaidu() {
    mBaiduMap?.isMyLocationEnabled = true
    // Privacy consent is set before startLocation below is called.
    LocationClient.setAgreePrivacy(true)
    GuideLocationManager.addListener(object : OnGuideLocationListener {
      override fun onLocationSuccess(location: BDLocation) {
        // A null fix skips all map and state updates and asks for location again.
        if (location == null) {
          ViseLog.e("定位无效")
          GuideLocationManager.startLocation()
          return
        }
        EventBus.getDefault().post(EventMessageLocation(83.toShort(), location))
        cityBd = location.city
        latitudeBd = location.latitude
        longitudeBd = location.longitude
        mCurrentAccracy = location.radius
        ViseLog.e("latitudeBd=${location.latitude}" + "----longitudeBd=${location.longitude}")
        val locData = MyLocationData.Builder().accuracy(location.radius) //获取精度圈
          .direction(mCurrentDirection) //设置方向
          .latitude(latitudeBd).longitude(longitudeBd).build()
        mBaiduMap?.setMyLocationData(locData)
        locationSuccess = true
        if (!isFirstChecks) lifecycleScope.launch {
          isFirstChecks = true
        }

        // The surrounding view is drawn only once markers have loaded, because it needs them.
        if (isMarkerLoadSuccess) showAlphaRoundViewBd(location)

        // Only the first fix re-centers the map, and only in automatic mode. The flag is cleared
        // here so later fixes leave the camera alone.
        if (isFirstLocBd && ivAutomatic.isSelected) {
          isTocuhZoomOut = true
          val point = LatLng(location.latitude, location.longitude)
          isFirstLocBd = false
          mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(MapStatus.Builder().target(point).build()))
        }
        if (isReportingLog) { //上报经纬度
          val presenter = LocationDataPresenter.getPresenter(this@GuideActivity, this@GuideActivity)
          // The position is sent as "latitude,longitude", for example "30.5,114.3".
          presenter!!.addLocationData(userId(), "${latitudeBd},${longitudeBd}", scenicId, this@GuideActivity)
        }
        // Indoor mode follows whether the fix has a floor. Each branch checks the current mode
        // first, so a repeated state never restarts or stops it again.
        if (location.floor != null) { //自动开启室内定位
          if (!location.isIndoorLocMode) {
            ViseLog.e("开启室内定位")
            GuideLocationManager.startFloorLocation()
          }
        } else { //自动关闭室内定位
          if (location.isIndoorLocMode) {
            ViseLog.e("关闭室内定位")
            GuideLocationManager.stopFloorLocation()
          }
        }
        // A failed offline fix asks for another offline location.
        if (location.locType == BDLocation.TypeOffLineLocationFail) {
          ViseLog.e("离线定位失败")
          GuideLocationManager.requestOfflineLocation()
        }

        // With automatic guiding off, every fix stops location again, so it acts as a single
        // request. It keeps running only while WalkingRouteActivity is on top.
        if (!ivAutomatic.isSelected) {   //暂停定位
          if (ActivityUtils.getTopActivity() is WalkingRouteActivity) return
          GuideLocationManager.stopLocation()
        }

      }
    })
    GuideLocationManager.startLocation()
  }

  private fun initNotification() {
    // From Android O on, notifications need a channel, which NotificationUtils supplies. Both
    // branches make the notification ongoing and not auto-cancelled, so swiping or tapping does
    // not remove it.
    val notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      notificationUtils = NotificationUtils(this)
      val androidChannelNotification: Notification.Builder = notificationUtils!!.getAndroidChannelNotification("旅途随身听", "正在为您自动导览")
      androidChannelNotification.setAutoCancel(false)
      androidChannelNotification.setOngoing(true)
      androidChannelNotification.build()
    } else {
      val builder = Notification.Builder(this)
      builder.setContentTitle("旅途随身听").setSmallIcon(R.mipmap.app_logo).setContentText("正在为您自动导览").setWhen(System.currentTimeMillis())
      builder.setAutoCancel(false)
      builder.build()
    }
    mNotification = notification
  }

  private fun refForegoundStates() {
    // The three text views are used with !! below, so they must be set whenever the dialog exists.
    if (foregroundDialog == null) return
    if (checkNotificationPermissions()) {
      clickNotification!!.isEnabled = false
      clickNotification!!.text = "已打开"
      clickNotification!!.setBackgroundResource(R.drawable.guide_back_opens_bac)
    } else {
      clickNotification!!.isEnabled = true
      clickNotification!!.text = "去打开"
      clickNotification!!.setBackgroundResource(R.drawable.guide_back_open_bac)
    }
    if (startBatteryOptimization()) {
      clickBatteryOptimization!!.isEnabled = false
      clickBatteryOptimization!!.text = "已关闭"
      clickBatteryOptimization!!.setBackgroundResource(R.drawable.guide_back_opens_bac)
    } else {
      clickBatteryOptimization!!.isEnabled = true
      clickBatteryOptimization!!.text = "去关闭"
      clickBatteryOptimization!!.setBackgroundResource(R.drawable.guide_back_open_bac)
    }
    // Background location permission only exists from Android Q on. Older versions show it as not
    // needed and disable the button.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      if (requestPermissionsMore()) {
        clickLocationForeground!!.isEnabled = false
        clickLocationForeground!!.text = "已打开"
        clickLocationForeground!!.setBackgroundResource(R.drawable.guide_back_opens_bac)
      } else {
        clickLocationForeground!!.isEnabled = true
        clickLocationForeground!!.text = "去打开"
        clickLocationForeground!!.setBackgroundResource(R.drawable.guide_back_open_bac)
      }
    } else {
      clickLocationForeground!!.isEnabled = false
      clickLocationForeground!!.text = "无需权限"
      clickLocationForeground!!.setBackgroundResource(R.drawable.guide_back_opens_bac)
    }

  }

  private fun stopLocInForground() {
    powerStayAwake(false)
    wifiStayAwake(false)
    // Only the last entry loses autoGuide. An empty list is skipped.
    if (guideScendData.isNotEmpty()) guideScendData[guideScendData.size - 1].isAutoGuide = false

    isServiceForgroud = false
    GuideLocationManager.disableLocInForeground()

    if (mMediaPlayer != null) {
      // isPlaying and stop throw in some player states. Catching here lets release still run.
      try {
        if (mMediaPlayer!!.isPlaying) mMediaPlayer!!.stop()
      } catch (e: Exception) {
      }
      mMediaPlayer?.release()
      // Set to null so later null checks skip the released player.
      mMediaPlayer = null
    }
  }

    private fun locationLoadingPlay(isPlay: Boolean) {
        setVisible(locationLoading, isPlay)
        if (isPlay) {
            locationLoadingPag.composition = PAGFile.Load(assets, "location_loading.pag")
            // -1 keeps the loading animation looping until stop() is called.
            locationLoadingPag.setRepeatCount(-1)
            locationLoadingPag.play()
        } else {
            locationLoadingPag.stop()

            // The permission check runs only when the loading animation stops, not when it starts.
            checkAutoGuidePermissions()
        }
    }

    /**
     * Requires mNotification to be set already, because the `!!` on it further down throws
     * otherwise. If a song from a different scenicId has status 0 or 1, the speed is reset to
     * "1.0", "play_view" is cleared and command 7 is broadcast before location starts.
     */
    private fun startLocInForeground() {
        powerStayAwake(true)
        wifiStayAwake(true)
        val song = MusicService.song
        if (song != null) {
            if ((MusicService.current_status == 1 || MusicService.current_status == 0) && song.scenicId != scenicId) {
                AppUtilsLy.saveSpeed("1.0", "")
                KVUtils.getInstance()!!.putString("play_view", "")
                sendBroadcastOnCommand(7)
            }
        }
        GuideLocationManager.startLocation()
        // Only the last entry is flagged for auto guide. An empty list is skipped.
        if (guideScendData.isNotEmpty()) {
            guideScendData[guideScendData.size - 1].isAutoGuide = true
        }
        GuideLocationManager.enableLocInForeground(mNotification!!)
        locationLoadingPlay(true)
        AppUtilsLy.saveContinuouslyStatue(0, false, scenicId)
        ivPlayerIcon.isSelected = false
    }

    /**
     * Does nothing while isCheckMap is set. No dialog is shown when notifications are allowed, the
     * app is exempt from battery optimization, and background location is granted. Below Q,
     * background location is not required.
     */
    private fun checkAutoGuidePermissions() {
        if (isCheckMap) {
            return
        }
        if (checkNotificationPermissions() && startBatteryOptimization()
            && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || requestPermissionsMore())
        ) {
            return
        }
        foregroundDialog = Dialog(this, R.style.single_dialog)
        val contentView: View =
            LayoutInflater.from(this).inflate(R.layout.dialog_guide_foreground, null)
        val tvCancle = contentView.findViewById<View>(R.id.tv_cancle) as ImageView
        clickBatteryOptimization =
            contentView.findViewById<View>(R.id.click_battery_optimization) as TextView
        clickLocationForeground =
            contentView.findViewById<View>(R.id.click_location_foreground) as TextView
        clickNotification = contentView.findViewById<View>(R.id.click_notification) as TextView

        //通知
        if (checkNotificationPermissions()) {
            // Rows that are already granted are disabled and get no click listener. Only missing
            // items can be tapped.
            clickNotification!!.isEnabled = false
            clickNotification!!.text = "\u5df2\u6253\u5f00"
            clickNotification!!.setBackgroundResource(R.drawable.guide_back_opens_bac)
        } else {
            clickNotification!!.isEnabled = true
            clickNotification!!.text = "\u53bb\u6253\u5f00"
            clickNotification!!.setBackgroundResource(R.drawable.guide_back_open_bac)
            clickNotification!!.setOnClickListener {
                notificationPermissions()
            }
        }
        //电池优化
        if (startBatteryOptimization()) {
            // The battery row is disabled once the app is exempt, so the settings request below is
            // only offered while optimization still applies.
            clickBatteryOptimization!!.isEnabled = false
            clickBatteryOptimization!!.text = "\u5df2\u5173\u95ed"
            clickBatteryOptimization!!.setBackgroundResource(R.drawable.guide_back_opens_bac)
        } else {
            clickBatteryOptimization!!.isEnabled = true
            clickBatteryOptimization!!.text = "\u53bb\u5173\u95ed"
            clickBatteryOptimization!!.setBackgroundResource(R.drawable.guide_back_open_bac)
            clickBatteryOptimization!!.setOnClickListener {
                val intent = Intent()
                val packageName = packageName
                intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                intent.data = Uri.parse("package:$packageName")
                startActivity(intent)
            }
        }
        //前台定位
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (requestPermissionsMore()) {
                clickLocationForeground!!.isEnabled = false
                clickLocationForeground!!.text = "\u5df2\u6253\u5f00"
                clickLocationForeground!!.setBackgroundResource(R.drawable.guide_back_opens_bac)
            } else {
                clickLocationForeground!!.isEnabled = true
                clickLocationForeground!!.text = "\u53bb\u6253\u5f00"
                clickLocationForeground!!.setBackgroundResource(R.drawable.guide_back_open_bac)
                clickLocationForeground!!.setOnClickListener {
                    // Apps targeting below Q request ACCESS_BACKGROUND_LOCATION directly.
                    // Otherwise an explanation is shown first, and the same request is made from
                    // its confirm button.
                    if (applicationInfo.targetSdkVersion < Build.VERSION_CODES.Q) {
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                            200
                        )
                    } else {
                        AlertDialog.Builder(this@GuideActivity)
                            .setMessage("\u4e3a\u4e86\u66f4\u597d\u7684\u4f53\u9a8c\u81ea\u52a8\u5bfc\u89c8,\u8bf7\u624b\u52a8\u5141\u8bb8\u5b9a\u4f4d\u6743\u9650\u4e3a\u59cb\u7ec8\u5141\u8bb8!")
                            .setPositiveButton("\u786e\u5b9a") { dialog, id ->
                                ActivityCompat.requestPermissions(
                                    this,
                                    arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                                    200
                                )
                            }
                            .create().show()
                    }
                }
            }
        } else {
            // Below Q, this row is always disabled because no background permission exists to
            // request.
            clickLocationForeground!!.isEnabled = false
            clickLocationForeground!!.text = "\u65e0\u9700\u6743\u9650"
            clickLocationForeground!!.setBackgroundResource(R.drawable.guide_back_opens_bac)
        }
        tvCancle.setOnClickListener {
            foregroundDialog!!.dismiss()
        }
        // Not cancelable, so only the close icon dismisses the dialog.
        foregroundDialog!!.setCancelable(false)
        foregroundDialog!!.show()
        // The size is fixed at 309 by 319 dp, converted with getDp, and centred. The attributes
        // are applied after show().
        val mWindow: Window = foregroundDialog!!.window!!
        val attributes = mWindow.attributes
        attributes.gravity = Gravity.CENTER
        attributes.width = 309.0f.getDp()
        attributes.height = 319.0f.getDp()
        foregroundDialog!!.window!!.attributes = attributes
        foregroundDialog!!.window!!.setContentView(contentView)
        foregroundDialog!!.window!!.setWindowAnimations(R.style.LoadingDialog)
    }


    /**
     * 判断是否忽略电池优化
     */
    private fun startBatteryOptimization(): Boolean {
        val packageName: String = getPackageName()
        val pManager: PowerManager =
            getSystemService(Context.POWER_SERVICE) as PowerManager
        if (pManager.isIgnoringBatteryOptimizations(packageName)) {
            return true
        } else {
            return false
        }
    }

    /**
     * maxLevel is enforced only when showType is "1". Other types zoom in one level per tap
     * without that bound, for example 17.5 to 18.5.
     */
    private fun perfomZoomIn() {
        if (Companion.showType == "1") {
            if (mBaiduMap!!.mapStatus.zoom >= maxLevel) {
                val mToast = getResources().getString(R.string.guide_maximum_level)
                ToastUtils.show(mToast)
            } else {
                isTocuhZoomOut = true
                mBaiduMap?.apply {
                    val zoom = mapStatus.zoom
                    animateMapStatus(MapStatusUpdateFactory.zoomTo(zoom + 1))
                }
            }
        } else {
            isTocuhZoomOut = true
            mBaiduMap?.apply {
                val zoom = mapStatus.zoom
                animateMapStatus(MapStatusUpdateFactory.zoomTo(zoom + 1))
            }
        }
    }

    /**
     * The zoomLevel minimum applies to every showType. A zoom equal to zoomLevel already shows the
     * toast.
     */
    private fun perfomZoomOut() {
        if (mBaiduMap!!.mapStatus.zoom <= zoomLevel) {
            val mToast = getResources().getString(R.string.guide_smallest_level)
            ToastUtils.show(mToast)
        } else {
            isTocuhZoomOut = true
            mBaiduMap?.apply {
                val zoom = mapStatus.zoom
                animateMapStatus(MapStatusUpdateFactory.zoomTo(zoom - 1))
            }
        }
    }

    /**
     * A tap that closes the scroll panel or the part view returns early and is not counted. Other
     * taps alternate by parity: the 1st, 3rd and so on hide the controls, and the 2nd, 4th and so
     * on show them again.
     */
    override fun onMapClick(latLng: LatLng) {
        if (mScrollLayout.isShow) {
            mScrollLayout.hideView()
            return
        }
        if (ivPart.isSelected) {
            closePartView()
            return
        }
        clickNumBaidu++
        //点击地图隐藏
        if (clickNumBaidu % 2 == 0) {
            if (isShowMarkerBu && !lineShow) {
                lin_bottom_icon.visibility = View.VISIBLE
            } else {
                lin_bottom_icon.visibility = View.GONE
                // Users who are neither VIP nor purchased keep the bottom bar visible, but with
                // im_showTab hidden.
                if (!isVIP() && !isPurchased) {

                    lin_bottom_icon.visibility = View.VISIBLE
                    gone(im_showTab)
                }
            }
            if (lineShow) {
                visible(reLine)
            }
            RouteUtils.startMapIconLeftMenuAnimNavig(this, llMapIcon)
        } else {
            if (lineShow) {
                gone(reLine)
            }
            lin_bottom_icon.visibility = View.GONE

            RouteUtils.startMapIconLeftMenuAnimDismissNavig(this, llMapIcon)
        }
    }

    override fun onMapPoiClick(mapPoi: MapPoi) {
        Log.e("onMapPoiClick", "onMapPoiClick")
    }

    //点击播点，跳转到对应点位
    override fun onMarkerClick(marker: Marker?): Boolean {
        // Throws if the map delivers a null marker.
        ViseLog.e("点击了marker:" + marker!!.title + "---$marker")

        // The bottom panel and the partial view are closed before the click is handled.
        if (mScrollLayout.isShow()) {
            mScrollLayout.hideView()
        }
        if (ivPart.isSelected) {
            closePartView()
        }

        // Both maps are keyed by marker title, so one click can both move the pager and launch the
        // internal-marker action.
        val mapChildDTO = markerTagList[marker.title]
        mapChildDTO?.let {
            // Returning from let only ends this block; the internalMarkerList lookup below still
            // runs.
            if (null == it.isRelatedInside) {
                return@let
            }
            when (it.isRelatedInside) {
                1 -> {
                    if (null != customFragmentPagerAdapter) {
                        // Throws if markerId is null while isRelatedInside() is 1.
                        val markerId = mapChildDTO.markerId!!
                        val position =
                            customFragmentPagerAdapter!!.findFragmentByTag(markerId)
                        // Jumps without animation, then collapses the scroll layout.
                        audioViewPager.setCurrentItem(position, false)
                        mScrollLayout.setToClosed()
                    }
                }
            }
        }

        val mmMarkerData = internalMarkerList[marker.title]
        mmMarkerData?.let {
            // When this returns true, the click is consumed and playMarkerVoice is not
            // started.
            if (activateTimeFinish(it.isAudition)) {
                return true
            }
            // lifecycleScope cancels this action if the activity is destroyed first.
            lifecycleScope.launch {
                playMarkerVoice(marker)
            }

        }

        //返回一个boolean值，默认为false。如果设置为true，则只处理本次点击响应
        return true
    }

    private fun checkNotificationPermissions(): Boolean {
        return XXPermissions.isGranted(this, "android.permission.NOTIFICATION_SERVICE")
    }

    private fun notificationPermissions() {
        XXPermissions.with(this).permission("android.permission.NOTIFICATION_SERVICE")
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: List<String>, all: Boolean) {
                    // mNotification must be set before the grant arrives, or this throws. On
                    // denial, foreground location is not enabled.
                    GuideLocationManager.enableLocInForeground(mNotification!!)
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                }
            })
    }


    /**
     * 每次点击播点时根据传入值判断是否显示路线和markerName
     */

    private fun checkLineOrMarker(show: Boolean) {
        lifecycleScope.launch {
            // The same show flag is passed as both the third and fifth makeIcon arguments. The
            // label is markerNameEnd followed by markerName.
            for (i in markerList.indices) {
                // Type "ssc" uses the scenic icon; all other types use the red earphone. iconJuHe
                // must be initialized first.
                if (markerList[i].markerType == ("ssc")) {
                    markerList[i].marker.setIcon(
                        iconJuHe!!.makeIcon(
                            R.mipmap.marker_scend_guide,
                            markerList[i].markerNameEnd + markerList[i].markerName,
                            show,
                            markerList[i].isShowMarker,
                            show,
                            markerList[i].isAudition
                        )
                    )
                } else {
                    markerList[i].marker.setIcon(
                        iconJuHe!!.makeIcon(
                            R.mipmap.ic_red_earphone,
                            markerList[i].markerNameEnd + markerList[i].markerName,
                            show,
                            markerList[i].isShowMarker,
                            show,
                            markerList[i].isAudition
                        )
                    )
                }
            }

        }
    }


    /**
     * 将下方控件聚合的播点移到可视范围
     */
    private fun targetMap() {
        // The new status carries only the current target, and it throws if mBaiduMap is null.
        val mapStatus = mBaiduMap!!.mapStatus
        val builder = MapStatus.Builder()
        builder.target(mapStatus.target)
        mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
    }

    /**
     * 监听播点点击并修改样式
     */
    private fun setMarkerStatues() {
        lifecycleScope.launch {
            // Later history entries overwrite icons set by earlier ones, because each pass calls
            // setIcon again. Cost grows as history size × markers × markerIds per marker. With
            // empty history only refInternalMarker runs.
            for (historyIndex in HistoryUtil.list.indices) {
                for (i in markerList.indices) {
                    var markerIcon: BitmapDescriptor? = null
                    val isIn = markerList[i].markerIds.any {
                        it.markerId == HistoryUtil.list[historyIndex].markerId
                    } //当前播放包含在上个播放队列中

                    // A history entry whose markerId equals the last entry's is skipped here, so
                    // the currently playing point never gets the completed icon. With history [A,
                    // B, A], index 0 is skipped, B gets the completed icon, and index 2 (the last)
                    // is handled by the status branch below.
                    if (isIn && historyIndex != HistoryUtil.list.lastIndex && HistoryUtil.list[historyIndex].markerId != HistoryUtil.list[HistoryUtil.list.lastIndex].markerId) {
                        markerIcon = if (markerList[i].markerType == ("ssc")) {
                            iconJuHe!!.makeIcon(
                                R.mipmap.marker_scend_guide_complete,
                                markerList[i].markerName, IS_SHOW_MARKER,
                                markerList[i].isShowMarker,
                                false,
                                markerList[i].isAudition
                            )
                        } else {
                            iconJuHe!!.makeIcon(
                                R.mipmap.ic_blue_earphone,
                                markerList[i].markerName, IS_SHOW_MARKER,
                                markerList[i].isShowMarker,
                                false,
                                markerList[i].isAudition
                            )
                        }


                        // Markers found in internalMarkerList keep their current icon: a null
                        // markerIcon skips setIcon below.
                        val partMarker = internalMarkerList[markerList[i].marker.title]
                        if (null != partMarker) {
                            markerIcon = null
                        }
                    }
                    // Only the last history entry gets a play-state icon. Status 1 gives the pause
                    // icon, 3 the completed style, and any other value the default icon.
                    if (isIn && historyIndex == HistoryUtil.list.lastIndex) {
                        when (MusicService.current_status) { //播放状态
                            1 -> {
                                markerIcon?.clearCache()
                                markerIcon = iconJuHe!!.makeIcon(
                                    R.mipmap.ic_pause,
                                    markerList[i].markerName,
                                    IS_SHOW_MARKER,
                                    if (ivScenic.isSelected) markerList[i].isShowMarker else "",
                                    true,
                                    if (ivScenic.isSelected) markerList[i].isAudition else 0
                                )
                            }

                            3 -> {
                                markerIcon?.clearCache()
                                // 播点音频
                                markerIcon = if (markerList[i].markerType == ("ssc")) {
                                    iconJuHe!!.makeIcon(
                                        R.mipmap.marker_scend_guide_complete,
                                        markerList[i].markerName,
                                        IS_SHOW_MARKER,
                                        markerList[i].isShowMarker,
                                        false,
                                        markerList[i].isAudition
                                    )
                                } else {
                                    iconJuHe!!.makeIcon(
                                        R.mipmap.ic_blue_earphone,
                                        markerList[i].markerName,
                                        IS_SHOW_MARKER,
                                        markerList[i].isShowMarker,
                                        false,
                                        markerList[i].isAudition
                                    )
                                }
                            }

                            else -> {
                                markerIcon?.clearCache()
                                markerIcon = if (markerList[i].markerType == ("ssc")) {
                                    sscTypeMarker(
                                        markerList[i]
                                    )
                                } else {
                                    iconJuHe!!.makeIcon(
                                        R.mipmap.ic_red_earphone,
                                        markerList[i].markerName,
                                        IS_SHOW_MARKER,
                                        markerList[i].isShowMarker,
                                        false,
                                        markerList[i].isAudition
                                    )
                                }
                            }
                        }

                        val partMarker = internalMarkerList[markerList[i].marker.title]
                        if (null != partMarker) {
                            markerIcon = null
                        }
                    }
                    if (markerIcon != null) {
                        // zIndex 90 is set only on markers whose icon is replaced in this pass.
                        markerList[i].marker.zIndex = 90
                        markerList[i].marker.setIcon(markerIcon)
                    }
                }
            }

            // Runs in the same coroutine after every marker update, so internal markers are
            // refreshed last.
            refInternalMarker(false)
        }
    }

    //如果是全景icon状态
    private fun sscTypeMarker(markerData: ClusterMarkerData): BitmapDescriptor {
        return iconJuHe!!.makeIcon(
            R.mipmap.marker_scend_guide,
            "${markerData.markerName}", IS_SHOW_MARKER,
            markerData.isShowMarker,
            false,
            markerData.isAudition
        )!!
    }

    fun setMarkerStatues2() {
        // Status 0 goes to setMarkerStatues3; every other value rebuilds icons from the play
        // history.
        if (MusicService.current_status == 0) {
            setMarkerStatues3()
        } else {
            setMarkerStatues()
        }
    }

    private fun setMarkerStatues3() {
        lifecycleScope.launch {
            // History is walked oldest to newest, so later entries overwrite earlier icons on the
            // same marker. The last entry is the current point and is applied last. An empty
            // history changes no icons and only refreshes internal markers.
            for (posi in 0 until HistoryUtil.list.size) {
                for (i in markerList.indices) {
                    var bitmapDescriptor: BitmapDescriptor? = null
                    var b = false
                    // 是否在路线中
                    val isLinePoint = markerList[i].markerIds.any {
                        it.markerId == HistoryUtil.list[posi].markerId
                    }

                    if (isLinePoint) {
                        // 是否为当前（最后）语音点
                        if (posi != HistoryUtil.list.size - 1 && HistoryUtil.list[posi].markerId != HistoryUtil.list[HistoryUtil.list.size - 1].markerId) {
                            bitmapDescriptor = if (markerList[i].markerType == "ssc") {
                                iconJuHe!!.makeIcon(R.mipmap.marker_scend_guide_complete, markerList[i].markerName, IS_SHOW_MARKER, markerList[i].isShowMarker, false, markerList[i].isAudition)
                            } else {
                                iconJuHe!!.makeIcon(R.mipmap.ic_blue_earphone, markerList[i].markerName, IS_SHOW_MARKER, markerList[i].isShowMarker, false, markerList[i].isAudition)
                            }
                            // 当前语音点 首次进入
                            if (internalMarkerList[markerList[i].marker.title] != null) {
                                bitmapDescriptor = null
                            }
                        }

                        // The last history entry marks the point now playing. It gets the animated
                        // frames instead of a static icon.
                        if (posi == HistoryUtil.list.size - 1) {
                            bitmapDescriptor?.clearCache() // 清除热点图
                            bitmapDescriptor = null
                            val markerName = markerList[i].markerName
                            // 静音
                            if (!ivScenic.isSelected) {
                                markerPlaying(markerName, IS_SHOW_MARKER, "", 0) // audition 0 关闭 1 开启 静音
                            } else {
                                markerPlaying(markerName, IS_SHOW_MARKER, markerList[i].isShowMarker, markerList[i].isAudition)
                            }

                            b = true // 是否初始化当前语音点动画
                            // 当前语音点 首次进入
                            if (internalMarkerList[markerList[i].marker.title] != null) {
                                b = false
                                bitmapDescriptor = null
                            }
                        }
                    }

                    // b is true only for the current point that is not an internal marker. The
                    // animation cycles every 30 ms and sits at zIndex 91, above the finished
                    // markers at 90.
                    if (bitmapDescriptor == null && b) {
                        markerList[i].marker.icons = listPlayingBitmapDescriptor
                        markerList[i].marker.interval = 30
                        markerList[i].marker.zIndex = 91
                    }
                    if (bitmapDescriptor != null) {
                        markerList[i].marker.zIndex = 90
                        markerList[i].marker.icon = bitmapDescriptor
                    }
                }
            }
            refInternalMarker(true)
        }
    }

    /**
     * Rebuilds the shared animation frames for one marker name. iconJuHe must be set before this
     * is called.
     */
    private fun markerPlaying(markerName: String, isShowMarker: Boolean, showMarker: String, audition: Int) {
        // The 20 frame ids are filled only once. Their order is the animation order.
        if (playingResource.isEmpty()) {
            playingResource.add(R.drawable.guide_marker_playing)
            playingResource.add(R.drawable.guide_marker_playing1)
            playingResource.add(R.drawable.guide_marker_playing2)
            playingResource.add(R.drawable.guide_marker_playing3)
            playingResource.add(R.drawable.guide_marker_playing4)
            playingResource.add(R.drawable.guide_marker_playing5)
            playingResource.add(R.drawable.guide_marker_playing6)
            playingResource.add(R.drawable.guide_marker_playing7)
            playingResource.add(R.drawable.guide_marker_playing8)
            playingResource.add(R.drawable.guide_marker_playing9)
            playingResource.add(R.drawable.guide_marker_playing10)
            playingResource.add(R.drawable.guide_marker_playing11)
            playingResource.add(R.drawable.guide_marker_playing12)
            playingResource.add(R.drawable.guide_marker_playing13)
            playingResource.add(R.drawable.guide_marker_playing14)
            playingResource.add(R.drawable.guide_marker_playing15)
            playingResource.add(R.drawable.guide_marker_playing16)
            playingResource.add(R.drawable.guide_marker_playing17)
            playingResource.add(R.drawable.guide_marker_playing18)
            playingResource.add(R.drawable.guide_marker_playing19)
        }
        // Each previous frame is cleared and recycled before the list is rebuilt, so every call
        // replaces all earlier frames.
        if (listPlayingBitmapDescriptor.isNotEmpty()) {
            for (i in listPlayingBitmapDescriptor.indices) {
                listPlayingBitmapDescriptor[i].clearCache()
                listPlayingBitmapDescriptor[i].recycle()
            }
        }
        listPlayingBitmapDescriptor.clear()
        for (i in playingResource.indices) {
            listPlayingBitmapDescriptor.add(
                iconJuHe!!.makeIcon(
                    playingResource[i],
                    markerName,
                    isShowMarker,
                    showMarker,
                    true,
                    audition
                )!!
            )
        }
    }

    /**
     * 刷新内部景点的图标
     */
    private fun refInternalMarker(isPlay:Boolean) {
        ViseLog.e("刷新内部景点marker $isPlay")
        var s: String
        var intValue: Int
        // An empty history has lastIndex -1, so return before list[lastIndex] is read. Only the
        // last history entry is ever compared below.
        if (HistoryUtil.list.lastIndex == -1) return
        if (isPlay) {
            for (i in smallMarkerListInner.indices) {
                // Each ClusterMarkerData needs at least one entry in markerIds, because
                // markerIds[0] throws on an empty list. Only the marker matching the latest
                // history entry gets the playing icon. Every other marker is reset to its play
                // icon.
                if (HistoryUtil.list[HistoryUtil.list.lastIndex].markerId == smallMarkerListInner[i].markerIds[0].markerId){
                    if (lineShow){
                        // When ivScenic is not selected, the label text is blank and the audition
                        // value is 0. Otherwise the marker's own values are used.
                        if (!ivScenic.isSelected){
                            s = ""
                            intValue = 0
                        }else{
                            s = smallMarkerListInner[i].isShowMarker
                            intValue = smallMarkerListInner[i].isAudition
                        }

                        markerPlaying(
                            smallMarkerListInner[i].markerName,
                            IS_SHOW_MARKER,
                            s,
                            intValue
                        )
                        // Replaces the single icon with the frames in listPlayingBitmapDescriptor,
                        // switching between them at an interval of 30.
                        smallMarkerListInner[i].marker.setIcons(listPlayingBitmapDescriptor)
                        smallMarkerListInner[i].marker.setInterval(30)
                    }else{
                        AmapMarkUtils.addInnerPause(
                            this,
                            smallMarkerListInner[i].innerImg,
                            smallMarkerListInner[i].marker,
                            smallMarkerListInner[i].markerName,
                            smallMarkerListInner[i].isShowMarker,
                            IS_SHOW_MARKER,
                            true,
                            iconJuHe
                        )

                    }

                }else{
                    AmapMarkUtils.addInnerPlay(
                        this,
                        smallMarkerListInner[i].innerImg,
                        smallMarkerListInner[i].marker,
                        smallMarkerListInner[i].markerName,
                        smallMarkerListInner[i].isShowMarker ,
                        IS_SHOW_MARKER,false,smallMarkerListInner[i],iconJuHe = iconJuHe
                    )
                }
            }
        }else {
            for (i in smallMarkerListInner.indices) {
                if (HistoryUtil.list[HistoryUtil.list.lastIndex].markerId == smallMarkerListInner[i].markerIds[0].markerId){
                    if (lineShow){
                        // The icon for the latest marker depends on the service status. Status 1
                        // and status 3 get special icons, and any other status resets the marker
                        // to its play icon.
                        when(MusicService.current_status){
                            1->{
                                if (!ivScenic.isSelected){
                                    s = ""
                                    intValue = 0
                                }else{
                                    s = smallMarkerListInner[i].isShowMarker
                                    intValue = smallMarkerListInner[i].isAudition
                                }
                                // iconJuHe must be set before this branch runs, or the !! throws a
                                // NullPointerException.
                                smallMarkerListInner[i].marker.setIcon(iconJuHe!!.makeIcon(R.mipmap.ic_pause,smallMarkerListInner[i].markerName,
                                    IS_SHOW_MARKER,s,true,intValue))
                            }
                            3->{
                                // Markers of type "ssc" get the guide-complete image, and all
                                // others get the blue earphone image.
                                smallMarkerListInner[i].marker.setIcon(if (smallMarkerListInner[i].markerType == "ssc") iconJuHe!!.makeIcon(R.mipmap.marker_scend_guide_complete,smallMarkerListInner[i].markerName,IS_SHOW_MARKER,smallMarkerListInner[i].isShowMarker,false,smallMarkerListInner[i].isAudition) else iconJuHe!!.makeIcon(R.mipmap.ic_blue_earphone,smallMarkerListInner[i].markerName,
                                    IS_SHOW_MARKER,smallMarkerListInner[i].isShowMarker,false,smallMarkerListInner[i].isAudition))
                            }
                            else->{
                                AmapMarkUtils.addInnerPlay(
                                    this,
                                    smallMarkerListInner[i].innerImg,
                                    smallMarkerListInner[i].marker,
                                    smallMarkerListInner[i].markerName,
                                    smallMarkerListInner[i].isShowMarker,
                                    IS_SHOW_MARKER, false, smallMarkerListInner[i], iconJuHe = iconJuHe
                                )
                            }
                        }
                    }else{
                        // Outside line mode the latest marker still goes through addInnerPlay, but
                        // with the extra flags set to true.
                        AmapMarkUtils.addInnerPlay(
                            this,
                            smallMarkerListInner[i].innerImg,
                            smallMarkerListInner[i].marker,
                            smallMarkerListInner[i].markerName,
                            smallMarkerListInner[i].isShowMarker,
                            IS_SHOW_MARKER, true, smallMarkerListInner[i], true ,iconJuHe
                        )
                    }
                } else{
                    AmapMarkUtils.addInnerPlay(
                        this,
                        smallMarkerListInner[i].innerImg,
                        smallMarkerListInner[i].marker,
                        smallMarkerListInner[i].markerName,
                        smallMarkerListInner[i].isShowMarker,
                        IS_SHOW_MARKER,false,smallMarkerListInner[i],iconJuHe = iconJuHe
                    )
                }
            }
        }

    }

    private fun requestPermissionsMore():Boolean{
        // Returns true only when background location is already granted. This method only checks;
        // it requests nothing.
        return ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_BACKGROUND_LOCATION") == PackageManager.PERMISSION_GRANTED
    }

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
        userid = userId()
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
                multiFloorData[i].isSel = false
                if (i == currentFloor) {
                    multiFloorData[currentFloor].isSel = true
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
                multiFloorData[i].isSel = false
                if (i == currentFloor) {
                    multiFloorData[currentFloor].isSel = true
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
        if ((MusicService.current_status != 0 && MusicService.current_status != 1)
            && (AppGlobalConsts.guideId != scenicId || AppGlobalConsts.guideId == "")
        ) {
            // -1 clears the saved player and story positions. This happens when nothing is playing
            // or paused (status neither 0 nor 1) and the stored guide id is empty or names a
            // different scenic.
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
            if (isContinuous && id != scenicId) {
                disLPlay()
            }
        }
    }

    override fun checkFloor(data: GuideScendData?) {
        // Picking the floor that is already shown changes nothing.
        if (data!!.floorId == guideFloorId) {
            return
        }
        changeMultiFloor(data)


        val size = multiFloorData.size
        for (i in 0 until size) {
            multiFloorData[i].isSel = false
            if (multiFloorData[i].floorId == data.floorId) {
                multiFloorData[i].isSel = true
                currentFloor = i
            }

        }

        guideFloorAdapter!!.notifyDataSetChanged()
        currentFloor()

    }

    override fun getFloorListSuccess(dataRsp: FloorListRsp) {
        if (dataRsp.success) {
            // 楼层列表
            setFloorList(dataRsp)
        }
    }

    private fun setFloorList(dataRsp: FloorListRsp) {
        dataRsp.content?.let { content ->
            if (content.floorList!!.isEmpty()) {
                gone(reFloor)
                return
            }
            multiFloorData.clear()
            // 首尾的空项用于占位
            multiFloorData.add(GuideScendData(null, false, null, null, null).apply {
                floorName = null
            })
            for (i in content.floorList!!.indices) {
                val guideScendData = GuideScendData(null, false, content.floorList!![i].scenicId, scenicName, showType).apply {
                    isSel = false



                    if (content.floorList!![i].id == guideFloorId) {
                        isSel = true
                        // If guideFloorId matches no floor, currentFloor keeps its previous value.
                        currentFloor = i + 1
                    }
                    drawUrl = content.floorList!![i].drawUrl
                    floorId = content.floorList!![i].id
                    floorName = content.floorList!![i].floorName
                }

                multiFloorData.add(guideScendData)
            }

            multiFloorData.add(GuideScendData(null, false, null, null, null).apply {
                floorName = null
            })
            guideFloorAdapter!!.setDatas(multiFloorData)
            // The scroll runs 500 ms after setDatas, in lifecycleScope, so it is cancelled if the
            // activity is destroyed first.
            lifecycleScope.launch {
                delay(500)
                currentFloor()
            }
        }
    }

    private fun currentFloor(){
        xreFloor.post {
            val mLinearSmoothScroller = LinearTopSmoothScroller(this@GuideActivity, false)
            // Scrolls to the row above the selection so the selected floor is not the top row; the
            // first real floor (index 1) targets row 0.
            mLinearSmoothScroller.targetPosition = currentFloor - 1
            layoutManager!!.startSmoothScroll(mLinearSmoothScroller)
        }
    }

    private fun checkEn() {
        // Only English mode changes the layout; otherwise every view keeps its state.
        if (isGuideEn) {
            val params1 = reLineList.layoutParams as RelativeLayout.LayoutParams
            params1.marginStart = AutoSizeUtils.dp2px(this, 170f)
            reLineList.layoutParams = params1
            gone(ivMore)
            gone(ivDownloadOffine)
            gone(ivVideo)
            gone(ivEvaluation)
        }
    }


    /**
     * Only types 0 to 3 change an icon; any other type does nothing.
     */
    private fun checkEnIcon(type: Int, isSel: Boolean = false) {

        when (type) {
            0 -> {
                ivScenic.setImageResource(
                    if (isSel)
                        R.mipmap.ic_scenic_yellow
                    else
                        R.mipmap.ic_scenic_grey
                )

            }

            1 -> {
                ivItinerary.setImageResource(
                    if (isSel)
                        R.mipmap.ic_itinerary_yellow
                    else
                        R.mipmap.ic_itinerary_grey
                )
            }

            2 -> {
                ivAutomatic.setImageResource(
                    if (isSel)
                        R.mipmap.ic_automatic_yellow
                    else
                        R.mipmap.ic_automatic_grey
                )
            }

            3 -> {
                ivPart.setImageResource(
                    if (isSel)
                        R.mipmap.ic_part_yellow
                    else
                        R.mipmap.ic_part_grey
                )
            }
        }
    }

internal fun initLoading() {
        GuideLoading.getInstance()!!.show(this)
    }

    internal fun removeLoading() {
        GuideLoading.getInstance()!!.dismiss()
    }

    /**
     * 楼层的智能切换
     */
    private fun scrollFloorItem() {

        // Expects floorItemHeight above zero. Example: floorScrollY 130 and floorItemHeight 50
        // give 2.6, which rounds to 3; currentFloor becomes 4 because index 0 is the leading blank
        // row, and the scroll targets row 3.
        val value = (floorScrollY.toFloat()/floorItemHeight)
        // Returns early while the rounded position still maps to the selected floor, so small
        // scrolls do not rescroll or reload the map.
        if (currentFloor == (value.roundToInt() + 1)) {
            return
        }
       currentFloor = (value.roundToInt() + 1)
        val size = multiFloorData.size
        for (i in 0 until size) {
            multiFloorData[i].isSel = false
            if (i == currentFloor) {
                multiFloorData[currentFloor].isSel = true
            }
        }

        val mLinearSmoothScroller = LinearTopSmoothScroller(this@GuideActivity, false)
        mLinearSmoothScroller.targetPosition = value.roundToInt()
        layoutManager!!.startSmoothScroll(mLinearSmoothScroller)

        guideFloorAdapter!!.notifyDataSetChanged()
        changeMultiFloor(multiFloorData[currentFloor])
    }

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
        if (!isEn) {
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
                LoginDialog.getInstance()?.show(supportFragmentManager, "loginDialog")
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

    /**
     * Delivered on the main thread, so the view and map calls below need no thread switch. Codes
     * not listed here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventBusMessage2(eventMessage: EventMessage) {
        when(eventMessage.code){
            25 -> {
                checkOtherPlayPictureStatus()
            }
            48 -> {
                stopLocInForground()
                ivAutomatic.isSelected = false
                LoadingApp.isAutoGuide = false
                checkEnIcon(2,false)
                clearCircleMap()
            }
            37 -> {
                setMarkerStatues2()
            }
            19 -> {
                LoginDialog.getInstance()?.show(supportFragmentManager,"")
            }
            18 ->{
                removeMapDrawerOveray()
                lineShow = false
                ivScenic.isSelected = true
                checkEnIcon(0,true)
                linesBreak = true
                workLife2?.cancel()
                line = 0
                checkEnIcon(1,false)
                gone(reLine)
                // Route overlays are removed only when a line is showing. The removal runs in a
                // lifecycleScope coroutine, so it is dropped if the activity is destroyed first.
                if (showLine > 0) {
                    lifecycleScope.launch {
                        //清除导览线路覆盖物
                        mBaiduMap!!.removeOverLays(lineListBd)
                        lineListBd.clear()
                        for (polygon in linesOverlay)
                            polygon.remove()
                        //清除导览线路覆盖物
                        mBaiduMap!!.removeOverLays(linesOverlay)
                        linesOverlay.clear()
                        linesOverlayIcon.remove()
                    }
                    // Reset right away, before the launched removal runs, so a second code 18 does
                    // not start another removal of the same overlays.
                    showLine = 0
                }
                IS_SHOW_MARKER = true
                mScrollLayout.visibility = View.VISIBLE
                // Markers, renderer and map are cleared in this order before reloading. The map
                // data is loaded one second after initLoading, and the delay is cancelled with the
                // lifecycle.
                mClusterManager!!.clearItems()
                mClusterManager!!.renderer =
                    DefaultClusterRenderer(this, mBaiduMap, mClusterManager)
                mBaiduMap?.clear()
                initLoading()
                lifecycleScope.launch {
                    delay(1000)
                    initMapData()
                }
            }
            9 -> {
                // Codes 9, 16 and 36 act only while automatic guiding is on; otherwise they do
                // nothing.
                if (ivAutomatic.isSelected) { //判断自动导览打开
                    stopLocInForground()
                    ivAutomatic.isSelected = false
                    LoadingApp.isAutoGuide = false
                    checkEnIcon(2,false)
                    clearCircleMap()
                    AppGlobalConsts.second = false

                    // The play state is saved only when the status is 0 or 1 and the bottom player
                    // bar is visible. In every other case the speed is stored as "1.0".
                    if ((MusicService.current_status == 0) || (MusicService.current_status == 1)) {
                        if (flBottomSplay.visibility == View.VISIBLE){
                            savePlay()
                        }else{
                            AppUtilsLy.saveSpeed("1.0","") //存储倍速
                        }
                    }else{
                        AppUtilsLy.saveSpeed("1.0","") //存储倍速
                    }
                    guideClickBuriedPoint("点击退出导览页") //埋点
                    finish()
                }
            }
            16 -> {
                if (ivAutomatic.isSelected) { //判断自动导览打开
                    stopLocInForground()
                    ivPlayerIcon.isSelected = true //连续播放
                    val s = resources.getString(R.string.text_enable_continuous_playback)
                    ToastUtils.show(s) //提示连续播放开启
                    if (HistoryUtil.getList().lastIndex == -1){
                        AppUtilsLy.saveContinuouslyStatue(0,true,scenicId) //存储当前状态
                    }else{
                        AppUtilsLy.saveContinuouslyStatue(0,true,scenicId) //存储当前状态
                    }
                    //关闭自动导览
                    ivAutomatic.isSelected = false
                    LoadingApp.isAutoGuide = false
                    checkEnIcon(2,false)
                    clearCircleMap()
                    removeAllOnlylast.clear()
                }
            }
            36 -> {
                if (ivAutomatic.isSelected) { //判断自动导览打开
                    val s = resources.getString(R.string.text_enable_continuous_playback)
                    ToastUtils.show(s) //提示连续播放开启
                    stopLocInForground()
                    ivAutomatic.isSelected = false
                    LoadingApp.isAutoGuide = false
                    checkEnIcon(2,false)
                    clearCircleMap()
                    removeAllOnlylast.clear()
                }
            }
            17 -> {
                // The dialog click is logged before the activation check, so it is recorded even
                // when enabling is refused below.
                if (isDialogClick) {
                    isDialogClick = false
                    guideClickBuriedPoint("弹窗点击开启自动") //埋点
                }
                // When this returns true, automatic guiding is not enabled and no state changes
                // beyond the flag reset above.
                if (activateTimeFinish()){
                    return
                }
                //开启自动导览
                if (!ivAutomatic.isSelected) {
                    startLocInForeground()
                    if (mScrollLayout.isShow){
                        mScrollLayout.hideView()
                    }
                    if (ivPart.isSelected){
                        closePartView()
                    }
                    ivAutomatic.isSelected = true
                    LoadingApp.isAutoGuide = true
                    checkEnIcon(2,true)
                    KVUtils.getInstance()?.putInt("AUDIO_PLAYER_POSITION",-2)
                    MarkerUtil.clearSearchMarker()
                }
            }
            // Unlike code 17, this path enables automatic guiding without calling
            // activateTimeFinish and without clearing the search marker.
            22 -> { //停止连续播放，进入自动导览
                ivPlayerIcon.isSelected = false
                if (HistoryUtil.getList().lastIndex == -1){
                    AppUtilsLy.saveContinuouslyStatue(0,false,scenicId) //存储当前状态
                }else{
                    AppUtilsLy.saveContinuouslyStatue(0,false,scenicId) //存储当前状态
                }
                if (mScrollLayout.isShow){
                    mScrollLayout.hideView()
                }
                if (ivPart.isSelected){
                    closePartView()
                }
                startLocInForeground()
                ivAutomatic.isSelected = true
                LoadingApp.isAutoGuide = true
                checkEnIcon(2,true)
                KVUtils.getInstance()?.putInt("AUDIO_PLAYER_POSITION",-2)
            }
        }

    }

    /**
     * Does nothing when no circles are stored, so mBaiduMap is dereferenced only when there is
     * something to remove. The list is emptied after removal, so a second call is a no-op.
     */
    private fun clearCircleMap() {
        if (overlayList.isNotEmpty()){
            //清除圆形覆盖物
            mBaiduMap!!.removeOverLays(overlayList)
            overlayList.clear()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventBusMessage(musicEvent: MusicEventTwo) {
        when(musicEvent.code){
            4->{
                // This local shadows the position property. markerList[position] throws if the
                // index is outside the list.
                val position = musicEvent.position
                isClickMarker = false
                playVoiceMusic(position,markerList[position].marker.title,false)
            }
            5->{
                val position = musicEvent.position
                isClickMarker = false
                // Code 5 passes no title and plays all, so markerList is not read.
                playVoiceMusic(position,null,true)
            }
        }
    }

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

    fun guidePlayBuriedPoint(
            playId: String,
            playName: String,
            isOtherAudio: Boolean = false,
            markerId: String? = null,
            markerName: String? = null
    ) {
        // Other audio is reported without marker name and id.
        if (isOtherAudio) AppUtilsLy.playScenicAudioBuriedPoint(scenicId,scenicName,playId,playName)
        else AppUtilsLy.playScenicAudioBuriedPoint(scenicId, scenicName, playId, playName, markerName, markerId)
    }

    fun guideClickBuriedPoint(operateStr: String) {
        scenicId
        scenicName
    }

    fun toMapAppDialog(){
        // Does nothing until a visual centre has been set.
        visualCenterLatLng?.let {
            DialogMapRoute.getInstance()?.let { dealog ->
                dealog.setMapRouteData(null,it,scenicName)
                dealog.show(supportFragmentManager,"")
            }
        }
    }

    /**
     * 保存悬浮球
     */
    private fun savePlay() {
        var playViewJson = KVUtils.getInstance()!!.getString("play_view")
        // First save: the record is built entirely from this screen's state, with showType "0".
        if (playViewJson.isNullOrEmpty()){
            ViseLog.e("保存悬浮球3 $isGuideEn")
            val playViewData = PlayViewData().apply {
                this.scenicName = GuideActivity.scenicName
                this.scenicId = GuideActivity.scenicId
                this.showType = "0"
                this.img = imgUrl
                this.isEn = isGuideEn
                this.isMuseum = isMuseum
            }
            KVUtils.getInstance()!!.putString("play_view",Gson().toJson(playViewData))
        } else {
            playViewJson = KVUtils.getInstance()!!.getString("play_view")
            // The !! throws if the stored JSON parses to null.
            val playViewDataJson = GsonFactory.getSingletonGson()
                    .fromJson<PlayViewData>(playViewJson, object : TypeToken<PlayViewData>() {}.type)!!
            val playViewData = PlayViewData().apply {
                // Only the English guide replaces the stored name; id, showType and img are kept,
                // while en and museum always take the current values.
                this.scenicName = if (isGuideEn) GuideActivity.scenicName else playViewDataJson.scenicName
                this.scenicId = playViewDataJson.scenicId
                this.showType = playViewDataJson.showType
                this.img = playViewDataJson.img
                this.isEn = isGuideEn
                this.isMuseum = isMuseum
            }
            KVUtils.getInstance()!!.putString("play_view",Gson().toJson(playViewData))
            ViseLog.e("保存悬浮球1")
            // The current song's picture becomes the image, or "" if it has none; only the branch
            // below uses it.
            MusicService.song?.let { song ->
                imgUrl = song.pictureUrl ?: ""
            }
            // If songs are queued and the stored scenic differs from the playing song's, the
            // record just written is overwritten with this scenic.
            if (LoadingApp.songList.isNotEmpty() && playViewDataJson.scenicId != MusicService.song?.scenicId){
                ViseLog.e("保存悬浮球2")
                playViewData.apply {
                    this.scenicName = GuideActivity.scenicName
                    this.scenicId = GuideActivity.scenicId
                    this.showType = "0"
                    this.img = imgUrl
                    this.isEn = isGuideEn
                    this.isMuseum = isMuseum
                }
            KVUtils.getInstance()!!.putString("play_view",Gson().toJson(playViewData))
            }
        }
    }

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
                if (currentBindPositon?.scenicId == scenicId && currentBindPositon?.isEn == isEn) {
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
                        isEn
                    )
                }
            }


            R.id.iv_issue -> {
                AppUtilsLy.userStateActivate(this, {
                    //纠错
                    val intent = Intent(this, GuideErrorCorrectionActivity::class.java)
                    intent.putExtra("scenic_name", scenicName)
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
                } else if (lineAdapter!!.itAwayOrNot) {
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
                            vm.anchorInfoData.value!!.anchorEquityList[0].headUrl,
                            vm.anchorInfoData.value!!.anchorEquityList[0].userName,
                            vm.anchorInfoData.value!!.anchorEquityList[0].briefDesc,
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

                    vm.scenicVideoData.value?.let {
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
                        showAiDialog(aiChatsData)
                    }
                }


            }

            //开启导览二维码出现的扫描码
            R.id.im_museum_ai -> {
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
                            dlatLng = visualCenterLatLng!!, toName = scenicName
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
                if (lineAdapter!!.itAwayOrNot) {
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

    internal fun resultToCamera() {
        getSelScenicData.launch(Intent(this, CameraActivity::class.java))
    }

    /**
     * Loads the museum AI button's animation from assets again and restarts it, as when a
     * museum's details arrive.
     */
    private fun loadMuseumAi() {
        imMuseumAi.composition = PAGFile.Load(assets, "museum_ai_photo.pag")
        imMuseumAi.setRepeatCount(-1)
        imMuseumAi.play()
    }

    private fun setAudioTypeStatue(isCheck: Boolean = false) {
        // Picks the audio-type icon from the scenic's anchor-audio setting.
        AppUtilsLy.getAnchorAudioByScenic(Companion.scenicId).apply {
            ivAudioType.setImageResource(if (this) R.mipmap.guide_default_audio_icon else R.mipmap.guide_anchor_audio_icon)


        }
        // With isCheck, command 0 is sent only when status is 0 or 1, the current song has an
        // anchorAudioUrl, and it belongs to this scenic.
        if (isCheck) if ((MusicService.current_status == 0 || MusicService.current_status == 1) && if (MusicService.song?.anchorAudioUrl.isNullOrEmpty()) false else true) {
            MusicService.song?.scenicId?.let {
                if (it == Companion.scenicId) sendBroadcastOnCommand(0)
            }
        }
    }

    /**
     * The dialog object is reused, but its content view is inflated again on every call, so the
     * listeners below always see the current isGuideEn.
     */
    private fun showCheckEnOrZhDialog() {
        if (checkEnOrZhDialog == null) {
            checkEnOrZhDialog = Dialog(this, R.style.single_dialog)
        }
        val view =
            LayoutInflater.from(this).inflate(R.layout.dialog_guide_check_launch, null)
        val tvCancel: TextView = view.findViewById(R.id.tv_cancel)
        val tvCommit: TextView = view.findViewById(R.id.tv_commit)
        val tvContent: TextView = view.findViewById(R.id.tv_content)
        // The prompt offers the other language: in English mode it asks about Chinese, otherwise
        // about English.
        tvContent.text = if (isGuideEn) {
            "确定进入中文导览吗，确定后将终止当前的讲解\nAre you sure you want to enter the Chinese tour? Once confirmed, the current commentary will be terminated."
        } else {
            "确定进入英文导览吗，确定后将终止当前的讲解\nAre you sure you want to enter the English tour? Once confirmed, the current commentary will be terminated."
        }

        tvCancel.setOnClickListener {
            checkEnOrZhDialog!!.dismiss()
        }
        tvCommit.setOnClickListener {
            checkEnOrZhDialog!!.dismiss()
            KVUtils.getInstance()!!.putString("play_view", "")
            sendBroadcastOnCommand(7)
            // Auto guide is switched off and its history cleared before restarting, so auto-guide
            // state from one language does not carry into the other.
            if (ivAutomatic.isSelected) {
                GuideLocationManager.stopLocation()
                ivAutomatic.isSelected = false
                LoadingApp.setAutoGuide(false)
                clearCircleMap()
                mapSong.clear()
                circleMarkerListBd.clear()
                //移除自动讲解数据
                AutoHistoryUtil.ins()?.removeAll()
                AutoHistoryClUtil.ins()?.removeAll()
                HistoryUtil.ins()?.removeAll()

            }

            checkEnOrZh()

        }

        // The content view is set after show() and the window is stretched to full screen, so the
        // layout fills the whole screen.
        checkEnOrZhDialog!!.setCancelable(false)
        checkEnOrZhDialog!!.show()
        val window = checkEnOrZhDialog!!.window!!
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.CENTER
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = layoutParams
        window.setContentView(view)
        window.setWindowAnimations(R.style.LoadingDialog)
    }

    /**
     * Companion lists are static and outlive this instance, so they are cleared here or the
     * restarted activity would start with the old language's markers.
     */
    private fun checkEnOrZh() {
        scenicSmallMarker.clear()

        markerList.clear()
        LoadingApp.songList.clear()
        smallMarkerListInner.clear()
        internalMarkerList.clear()
        removeMapDrawerOveray()
        isGuideEn = !isGuideEn
        // The same intent is relaunched with the flipped language flag. finish() runs before
        // startActivity, and NO_ANIMATION hides the swap.
        this.intent.putExtra("isEn", isGuideEn)
        this.intent.putExtra("scenicId", scenicId)
        val intent = this.intent
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

        disLPlay()
        isCheckEn = true
        finish()
        startActivity(intent)
    }

    /**
     * 绘制线路
     */
    private fun drawableLine() {
        jumpLineAnimation = false
        if (mScrollLayout.isShow()) mScrollLayout.hideView()
        lin_bottom_icon.visibility = View.GONE
        workLife2?.cancel()
        workLife2 = null
        lineShow = true
        flBottomSplay.visibility = View.GONE
        // The bottom bar is shown again only when status is 0 or 1 and the song's resourceType is
        // 0, 1 or 4. Other types leave it hidden.
        if (MusicService.current_status == 0 || MusicService.current_status == 1) {
            if (MusicService.song != null) {
                if (MusicService.song!!.resourceType != 1 && MusicService.song!!.resourceType != 0 &&
                    MusicService.song!!.resourceType != 4
                ) {
                } else {
                    flBottomSplay.visibility = View.VISIBLE
                }
            }
        }
        if (ivPart.isSelected) {
            closePartView()
        }
        // line indexes both guideLineData and the adapter. A null lineIcon throws through !!.
        if (AppUtilsLy.isValidContextForGlide(this) && guideLineData != null) {
            val utils = lineAdapter
            utils!!.setCurrectPosition(line)
            guideLineList.scrollToPosition(line)

            val url =
                if (DownloadOfflineUtils.isScenicOffline(scenicId)) {
                    DownloadOfflineUtils.getScenicLineImg(scenicId)
                        ?: AppUtilsLy.checkImgBaseRrl(guideLineData?.get(line)?.lineIcon!!)
                } else {
                    AppUtilsLy.checkImgBaseRrl(guideLineData?.get(line)?.lineIcon!!)
                }
            Glide.with(this).asBitmap().load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        ToastUtils.show("" + guideLineData!![line].lineName)
                        val lineCoorBaidu = guideLineData?.get(line)?.lineCoorBaidu!!
                        // Both lists are cleared before refilling so a redraw does not append.
                        // They stay parallel: the mark at index i belongs to the point at index i.
                        latLngListBd.clear()
                        latLngMarkBd.clear()
                        lineCoorBaidu.forEach {
                            // pos is "lat,lng", e.g. "30.25,120.16" gives LatLng(30.25, 120.16). A
                            // missing or non-numeric part throws.
                            val latLng = it.pos?.split(",")
                            latLngListBd.add(LatLng(latLng!![0].toDouble(), latLng[1].toDouble()))
                            latLngMarkBd.add(it.mark)


                        }

                        addPolylinesBd(latLngListBd, resource, latLngMarkBd)

                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })
        }
    }


    private fun locationGuide(point: LatLng) {
        // Marks the map as moved (drag or zoom) before the animated recentre.
        isTocuhZoomOut = true

        var builder = MapStatus.Builder()
        builder.target(point)

        mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))

    }

    /**
     * Returns true when access is blocked and a dialog was shown. Visitors get the login dialog,
     * and buyers pass. Others pass only when isAudition is non-zero, otherwise the VIP dialog is
     * shown.
     */
    internal fun activateTimeFinish(isAudition: Int): Boolean {
        if (isVisitor()) {
            LoginDialog.getInstance()?.show(supportFragmentManager, "LoginDialog")
            return true
        } else if (hasPurchased()) {
            return false
        } else {
            if (isAudition == 0) {
                VipEquityDialog.getInstance("导览页")?.show(supportFragmentManager, "VipEquityDialog")
                return true
            } else {
                return false
            }
        }
    }

    /**
     * Same check without the audition exception: anyone who is neither a visitor nor a buyer gets
     * the VIP dialog and true.
     */
    private fun activateTimeFinish(): Boolean {
        if (isVisitor()) {
            LoginDialog.getInstance()?.show(supportFragmentManager, "LoginDialog")
            return true
        }

        if (hasPurchased()) {
            return false
        }

        VipEquityDialog.getInstance("导览页")?.show(supportFragmentManager, "VipEquityDialog")
        return true
    }

    //新增百度专用
    private fun addPolylinesBd(latLngList: ArrayList<LatLng>, icon: Bitmap,latLngMarkList :  ArrayList<Int> ) {

        tvCancelLineDelay.visible() //显示是否取消演绎
        // This is cleared before each launch, so a stop request from an earlier route cannot halt
        // the new one.
        linesBreak = false
        // The job is kept in workLife2 so the drawing can be cancelled. The work switches straight
        // to Main because every map and view call below has to run on the UI thread.
        workLife2 = lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                PolylineDrawTask(this@GuideActivity, latLngList, icon, latLngMarkList).run()
            }
        }
    }

    //显示百度地图路线
    suspend fun showMapLineBd(latLngList: ArrayList<LatLng>, icon: Bitmap,latLngMarkList :  ArrayList<Int> ) {

        mScrollLayout.visibility = View.GONE
        // IS_SHOW_MARKER lives in the companion, so it is shared by all instances. It is set
        // before the addInnerPlay calls, which receive it.
        IS_SHOW_MARKER = false//隐藏标记点
        zoomMap(false)
        //隐藏
        for (item in markerTag) {
            val marker = item
            // Markers are matched to their data by title. A marker with no entry is skipped.
            val data = markerTagList.get(item.title) ?: continue
            if (data.isRelatedInside == null) {
                continue
            } else if (data.isRelatedInside == 1) {
                Glide.with(this@GuideActivity)
                    .load(AppUtilsLy.checkImgBaseRrl(data.insideImg))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            AmapMarkUtils.setTagInnerToMap(
                                this@GuideActivity, resource, data, false, marker,iconJuHe
                            )
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
            }

        }
        for (i in 0 until smallMarkerListInner.size) {
            val item = smallMarkerListInner[i]
            AmapMarkUtils.addInnerPlay(
                this,
                item.innerImg,
                item.marker,
                item.markerName!!,
                item.isShowMarker,
                IS_SHOW_MARKER,
                false,
                item,
                iconJuHe = iconJuHe
            )
        }
        setMarkerStatues2()
        delay(500)

        // mClusterManager must be set before a route is shown.
        mClusterManager!!.cluster()
        // showLine > 0 means an earlier route was drawn, so linesOverlayIcon is initialised.
        // Removing it before any route was drawn would throw on the lateinit.
        if (showLine > 0) {
            mBaiduMap!!.removeOverLays(lineListBd)
            lineListBd.clear()
            for (item in linesOverlay) {
                item.remove()
            }
            mBaiduMap!!.removeOverLays(linesOverlay)
            linesOverlay.clear()
            linesOverlayIcon.remove()
        }
        latLngListNewBd.clear()
        showLine = 0
        latLngListNewBd.clear()
        //添加一个起点
        markerOptions
            .position(latLngList[0]) // 设置初始 Marker 的位置
            .draggable(false)   // 设置是否可拖动
            .icon(BitmapDescriptorFactory.fromBitmap(icon))
            .zIndex(110)
        // latLngList must not be empty. The start icon is added before the size check, so an empty
        // list throws here.
        linesOverlayIcon = mBaiduMap?.addOverlay(markerOptions) as Marker

        // A one-point route shows only the start icon and draws no polyline.
        if (latLngList.size < 2) {
            return
        }

        mBaiduMap!!.removeOverLays(lineListBd)
        // The polyline starts with the first two points, so it has at least two points from the
        // moment it is added.
        latLngListNewBd.add(latLngList[0])
        latLngListNewBd.add(latLngList[1])
        lineListBd.clear()
        //直接先画两个点
        val polylineOptions = PolylineOptions()
            .points(latLngListNewBd)
            .width(6f)
            .zIndex(89)
            .color(Color.RED)// 线条颜色
        val lineOverlay = mBaiduMap?.addOverlay(polylineOptions)
        lineListBd.add(lineOverlay!!)
        val polyline = lineOverlay as Polyline
        // count numbers the cut-point icons from 1. Both drawing paths share it, so a skip partway
        // through carries on the same numbering.
        count = 1

        //温柔的滑动
        showLine = latLngList.size
        // 每隔 100 毫秒显示一个线路图标
        var i = 0
        if (!jumpLineAnimation) {
            var k = 0
            // Steps 0 and 1 overwrite the seeded entries and later steps append. This keeps
            // latLngListNewBd[k] equal to latLngList[k], which markWaypointBd relies on. For
            // example, after k = 3 the list holds 4 points.
            while (k < latLngList.size && !linesBreak) {
                // jumpLineAnimation can change while suspended in delay. i = k resumes at the
                // first point not yet drawn.
                if (jumpLineAnimation) {
                    // 跳过动画时从当前点开始一次性画完
                    i = k
                    break
                }
                // One point every 100 ms, so a 50-point route takes about 5 s.
                delay(100)
                when (k) {
                    0 -> {
                        latLngListNewBd[0] = latLngList[k]
                    }

                    1 -> {
                        latLngListNewBd[1] = latLngList[k]
                    }

                    else -> latLngListNewBd.add(latLngList[k])
                }
                polyline.points = latLngListNewBd
                // If the skip arrives during the delay, the icon is left in place and the final
                // block moves it to the last point.
                if (!jumpLineAnimation) {
                    linesOverlayIcon.position = latLngList[k]
                }
                markWaypointBd(latLngListNewBd[k], k,latLngMarkList)
                k += 1
            }
        }


        //最后直接显示所有
        if (jumpLineAnimation) {
            val optionsTabTmp = arrayListOf<OverlayOptions>()
            for (j in i until latLngList.size) {
                if (linesBreak) {
                    break
                }
                // latLngMarkList is either empty, meaning no cut points, or the same length as
                // latLngList. A shorter non-empty list throws here.
                if (latLngMarkList.isNotEmpty()) {
                    //标记点
                    if (latLngMarkList[j] == 1) {
                        //是切点
                        optionsTabTmp.add(
                            MarkerOptions()
                                .position(latLngList[j])
                                .icon(Mark.customizeMarkerIconBd(this, count))
                                .zIndex(100)
                                .clickable(false) // 设置不可点击
                                .draggable(false)
                        )
                        count++
                    }
                }
                latLngListNewBd.add(latLngList[j])
            }
            // Markers go into linesOverlay so the next call's cleanup removes them.
            linesOverlay.addAll(mBaiduMap?.addOverlays(optionsTabTmp)!!)
            linesOverlayIcon.position = latLngList.last()
            polyline.points = latLngListNewBd
        }
    }


    /**
     * 标记点位  百度专用
     */
    private fun markWaypointBd(point: LatLng, i: Int,latLngMarkList :  ArrayList<Int> ) {

        if (latLngMarkList.isNotEmpty()) {
            //标记点
            if (latLngMarkList[i] == 1) {
                //是切点
                markerOptions.position(point)
                    .icon(Mark.customizeMarkerIconBd(this, count))
                    .zIndex(100)
                    .clickable(false) // 设置不可点击
                    .draggable(false)
                val ex = mBaiduMap?.addOverlay(
                    markerOptions
                ) as Marker
                linesOverlay.add(ex)
                count++
            }
        }
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode {
        return BaseAppCompatActivity.TransitionMode.FADE
    }


    /**
     * 关闭底部的弹框
     */
    private fun hideEvaluationView() :Boolean {
        // Returns true only when the sheet was expanded and has now been hidden.
        var showing = false
        val params = this.flCoordinator.layoutParams as CoordinatorLayout.LayoutParams
        // The view's behavior must be a BottomSheetBehavior, or this cast throws.
        val behavior = params.behavior as BottomSheetBehavior<*>

        if (behavior.state == BottomSheetBehavior.STATE_EXPANDED){
            //隐藏
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN)
            showing = true
        }
        return showing
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (mScrollLayout.isShow()) {// 是否是展开状态
                mScrollLayout.hideView()
                return true
            } else {
                // The image dialog and its pending show job are cleared without returning, so the
                // same key press still goes on to the steps below.
                if (null != imageShowDialog) {
                    dismissImageDialog()
                }
                imageShowJob?.cancel()

                if (hideEvaluationView()) return true

                if (ivAutomatic.isSelected) {  // 自动模式
                    // guideScendData works as a stack of guide pages. With one entry or none left,
                    // auto mode asks through DialogAutoClose instead of leaving the guide.
                    if (guideScendData.size <= 1) {
                        val dialogAutoClose = DialogAutoClose.getInstance(this, isGuideEn)
                        dialogAutoClose?.show(this.supportFragmentManager, "DialogAutoClose")
                    } else {
                        // Drops the top page; checkMap redraws the map for the page now on top.
                        guideScendData.removeAt(guideScendData.size - 1)
                        checkMap()
                    }
                } else {
                    // While a new-city guide track is the current song, all of the stop-playback
                    // steps below are skipped.
                    var isSaveGuide = MusicService.song?.resourceType == RouterUtils.MediaType.NEW_CITY_GUIDE.type
                    if (!isSaveGuide) {
                        if (hasPurchased()) {
                            // 底部播放条可见时只处理当前播放，不再走后面的停止逻辑
                            run stopPlay@{
                                // Only status 0 or 1 with the bottom play bar visible takes this
                                // path; otherwise a guide audio started from the funny page is
                                // cleared and the speed is reset.
                                if (MusicService.current_status == 0
                                    || MusicService.current_status == 1
                                ) {
                                    if (flBottomSplay.visibility == View.VISIBLE) {
                                        if (LoadingApp.isFunnyDetailOpen()) {
                                            AppUtilsLy.saveSpeed("1.0", "")
                                            // 设置播放页面为空
                                            KVUtils.getInstance()!!.putString("play_view", "")
                                            sendBroadcastOnCommand(7)
                                        } else {
                                            savePlay()
                                        }
                                        // Returns only from the run block, so the code below still
                                        // runs: the guide page is popped or the activity finishes
                                        // after the current playback is saved.
                                        return@stopPlay
                                    }
                                }
                                if (LoadingApp.isFunnyToGuideIsPlayGuideAudio()) {
                                    KVUtils.getInstance()!!.putString("play_view", "")
                                    sendBroadcastOnCommand(7)
                                }
                                AppUtilsLy.saveSpeed("1.0", "")
                            }
                        } else {
                            sendBroadcastOnCommand(7)
                        }
                    }
                    AppGlobalConsts.setSecond(false)
                    if (guideScendData.size <= 1) {
                        guideClickBuriedPoint("点击退出导览页")
                        finish()
                    } else {
                        guideScendData.removeAt(guideScendData.size - 1)
                        checkMap()
                    }

                }

            }
            // Every back press reaches this point once the panel check passes, so it is always
            // consumed here. Only other keys and other actions go to super.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun updateScenicDetailsRspSuccess(
        scenicDetailsRsp: ScenicDetailsRsp,
        isFloorOpen: Boolean
    ) {
        // guideFloorId is read after setScenicDetails, so the markers are requested for whatever
        // floor is set by then.
        setScenicDetails(scenicDetailsRsp, isFloorOpen)
        ViseLog.e("请求markers---" + guideFloorId)

        val presenter =
            GuideMarkersPresenter.getPresenter(this as VMContract.GuideDataView, this)
        presenter?.getGuideMarkers(
            this,
            scenicId,
            guideFloorId,
            if (isGuideEn) 1 else 0
        )
    }

    private fun setScenicDetails(scenicDetails: ScenicDetailsRsp, isFloorOpen: Boolean) {
        // Cleared before the state check, so even a failed response leaves the small-marker list
        // empty.
        scenicSmallMarkerBb.clear()
        ViseLog.e("拿到导览详情数据")
        // Only state 200 is applied. Any other state leaves the current screen unchanged.
        if (scenicDetails.state == 200) {
            scenicDetailsRsp = scenicDetails
            // The offline download entry shows only for scenics with an offline package, and only
            // when isGuideEn is false.
            setVisible(ivDownloadOffine,scenicDetails.content?.isOfflinePackage ==1 && !isGuideEn)
            isChinaScenic = scenicDetails.content?.type == 1
            tvTitleMap.text = scenicDetailsRsp!!.content!!.scenicName
            LoadingApp.setBuriedPointGuideName(scenicDetailsRsp!!.content!!.scenicName?:"")
            isCollected = scenicDetails.content!!.isCollected
            isPurchased = scenicDetails.content!!.isSeparateUnlockEquity == 1

            refrashUI()
            // isShowMarkerImg and angle are required, so a missing value throws.
            isShowMarkerImg = scenicDetails.content?.isShowMarkerImg!!
            angle = scenicDetails.content?.angle!!
            // A museum shows the AI animation instead of the walking icon, so the two are never
            // visible together.
            setVisible(ivScenicWalking,(scenicDetails.content?.scenicType?:"") != "博物馆" && !isGuideEn)
            val type = scenicDetails.content?.scenicType?:""
            setVisible(imMuseumAi,type == "博物馆" && !isGuideEn)
            if (scenicDetails.content?.scenicType?:"" == "博物馆" && !isGuideEn)
            {
                // Loads the animation from assets each time a museum's details arrive.
                imMuseumAi.composition = PAGFile.Load(assets,"museum_ai_photo.pag")
                imMuseumAi.setRepeatCount(-1)
                // 开始动画
                imMuseumAi.play()
                AppUtilsLy.museumPageViewBuriedPoint(scenicId,scenicName)
            }else{
                imMuseumAi.stop()
            }
            if (angle > 0){
                compassView.visible()
                ivCompass.animate().rotation(angle.toFloat()).start()
                // The compass tip hides itself 5 seconds (5 * 1000 ms) after the compass appears.
                tvCompassTip.postDelayed({
                    tvCompassTip.gone()
                },5 * 1000)
                val builder = MapStatus.Builder()
                // Turns the compass angle into a map rotation in the range -180..180. For example,
                // 90 gives -90 and 270 gives 360 - 270 = 90.
                val rotate =if (angle <= 180) -angle else 360 - angle
                builder.rotate(rotate.toFloat())
                mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
            }else{
                compassView.gone()
            }
            setAudioTypeStatue()
            // 0 means not collected. Any other value shows the selected icon.
            if (isCollected == 0) {
                ivCollection.setImageResource(R.mipmap.ic_guide_collection)
            } else {
                ivCollection.setImageResource(R.mipmap.ic_guide_collection_sel)
            }
            // A floor switch only recenters on the visual centre. Bounds, zoom levels, guide
            // controls and the floor list from the first load stay as they are.
            if (isFloorOpen) {
                // visualCentralCoor is "lat,lng". Fewer than two parts or a non-numeric part
                // throws.
                val split = scenicDetails.content!!.visualCentralCoor!!.split(",")
                val latLng = LatLng(split[0].toDouble(), split[1].toDouble())
                val builder = MapStatus.Builder()
                builder.target(latLng)
                mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
            } else {
                // The museum style follows museumFlag, not the scenicType text used above.
                isMuseum = scenicDetails.content?.museumFlag==1
                isReportingLog = scenicDetails.content!!.isReportingLog
                val imgUrl = scenicDetails.content!!.imgUrl!!
                this.imgUrl = imgUrl
                scenicDetailsRsp = scenicDetails

                (scenicDetails.content!!.scenicScopeBd)!![0].also {
                    scenicScopeBd1 = it[0]
                    scenicScopeBd2 = it[1]
                }
                (scenicDetails.content!!.scenicScopeBd)!![1].also {
                    scenicScopeBd3 = it[0]
                    scenicScopeBd4 = it[1]
                }
                val imgUrlMode = scenicDetails.content?.drawUrl

                mMapBaiduView!!.visibility = View.VISIBLE

                val latLng1 = LatLng(scenicScopeBd1, scenicScopeBd2)
                val latLng2 = LatLng(scenicScopeBd3, scenicScopeBd4)
                val builder = LatLngBounds.Builder().include(latLng2).include(latLng1)
                mapCenter = builder.build()
                // toString() turns a null showType into "null", which matches neither branch
                // below.
                showType = scenicDetails.content?.showType.toString()

                // These are the four corners of the rectangle spanned by the two scope points, in
                // order around it. Each full load appends four more points, because the list is
                // not cleared here.
                mLatLngList.add(LatLng(scenicScopeBd1, scenicScopeBd2))
                mLatLngList.add(LatLng(scenicScopeBd3, scenicScopeBd2))
                mLatLngList.add(LatLng(scenicScopeBd3, scenicScopeBd4))
                mLatLngList.add(LatLng(scenicScopeBd1, scenicScopeBd4))
                currentLevel = scenicDetails.content?.appCurrentLevel!!.toFloat()
                // appZoomLevel is "min,max". For example, "3,21" gives zoomLevel 3 and maxLevel
                // 21.
                zoomLevel = scenicDetails.content?.appZoomLevel!!.split(",")[0].toFloat()
                maxLevel = scenicDetails.content?.appZoomLevel!!.split(",")[1].toFloat()
                // First fits the map to the scope bounds. With showType "1" this is then replaced
                // by a zoom onto the visual centre at currentLevel.
                mBaiduMap!!.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(mapCenter))
                val split = scenicDetails.content!!.visualCentralCoor!!.split(",")
                visualCenterLatLng = LatLng(split[0].toDouble(), split[1].toDouble())
                if (showType == "1"){
                    mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(visualCenterLatLng, currentLevel))
                    // The IO launch immediately hops back to Main, so applyScenicDetailsOnMain
                    // runs after this method returns. By then isTocuhZoomOut is already true and
                    // the zoom below has been issued.
                    lifecycleScope.launch(Dispatchers.IO) {
                        withContext(Dispatchers.Main){
                            useScenicDetailsOnMap(scenicDetails)
                        }
                    }
                    isTocuhZoomOut = true
                    mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(visualCenterLatLng, currentLevel))
                    removeLoading()
                }else if(showType == "2") {
                    // The ground overlay is drawn only when drawUrl is present. With isShowMap 1
                    // the base map stays visible under it, otherwise the base tiles are hidden.
                    if (imgUrlMode != null) {
                        if (scenicDetails.content!!.isShowMap == 1) {
                            mBaiduMap?.mapType = BaiduMap.MAP_TYPE_NORMAL
                        } else {
                            mBaiduMap?.mapType = BaiduMap.MAP_TYPE_NONE
                        }
                        groundoverlay(scenicDetails.content?.drawUrl, scenicDetails.content!!.floorId)
                    }
                }
                // Any guideType other than "0" is manual guiding, so location is stopped and the
                // automatic controls are hidden.
                if (scenicDetails.content!!.guideType == "0") { //获取指路导览类型 guideType： 0：自动指路
                    isOpenAuto = true
                    ivAutomatic.visibility = View.VISIBLE
                    ivScenicSpots.visibility = View.VISIBLE
                    // With more than one sub-area, auto guiding is dropped when the visitor is
                    // outside the scenic range.
                    if (guideScendData.size > 1) {
                        if (!guideScendData[0].isAutoGuide) {
                            setUpMapBd(false)
                        } else if (!isScenics()) {
                            ViseLog.e("进入子景区不在范围内")
                            stopLocInForground()
                            ivAutomatic.isSelected = false
                            LoadingApp.setAutoGuide(false)
                            checkEnIcon(2, false)
                            clearCircleMap()
                        }
                    } else {
                        // This branch reads index 0 directly, so an empty guideScendData list
                        // throws here.
                        if (!guideScendData[0].isAutoGuide) {
                            if (!isCheckMap) {
                                lifecycleScope.launch {
                                    setUpMapBd(false)
                                }
                            }
                        } else {
                            if (isCheckMap) {
                                // Location is started only when automatic guiding is not already
                                // selected, so a repeated load does not restart it.
                                if (!ivAutomatic.isSelected) {
                                    startLocInForeground()
                                    if (mScrollLayout.isShow) {
                                        mScrollLayout.hideView()
                                    }
                                    if (ivPart.isSelected) {  //如果展开手风琴页面 则关闭
                                        closePartView()
                                    }
                                    ivAutomatic.isSelected = true
                                    LoadingApp.setAutoGuide(true)
                                    checkEnIcon(2, true)
                                    KVUtils.getInstance()?.putInt("AUDIO_PLAYER_POSITION", -2)
                                }
                            }

                        }
                    }
                } else {
                    isOpenAuto = false
                    //手动指路先关闭定位
                    GuideLocationManager.stopLocation()
                    mBaiduMap?.isMyLocationEnabled = false
                    ivAutomatic.visibility = View.GONE
                    ivScenicSpots.visibility = View.GONE
                    ToastUtils.show(resources.getString(R.string.guide_click_manually_to_listen_to_the_explanation))
                    tabName = resources.getString(R.string.guide_spots)
                }
                ViseLog.e("最大: $maxLevel-----最小: $zoomLevel-----当前: $currentLevel")
                // The multi-floor zoom starts from the initial zoom level.
                multiFloorLevel = currentLevel
                setMuseumStyle(isMuseum)
                if (scenicDetails.content!!.isFloor == 1) {
                    guideFloorId = scenicDetails.content!!.floorId
                    reFloor.visibility = View.VISIBLE
                    // A downloaded scenic reads its floors from local data. If the offline flag is
                    // set but no floor data is stored, the !! throws.
                    if (DownloadOfflineUtils.isScenicOffline(scenicId)){
                        //本地查找楼层
                        setFloorList(DownloadOfflineUtils.getFloorData(scenicId)!!)
                    }else{
                        //网络加载楼层
                        FloorListPresenter.getPresenter(this, this)!!.getFloorList(scenicId,this)
                    }
                } else {
                    reFloor.visibility = View.GONE
                }
            }
        }
    }

    private fun groundoverlay(
        drawUrl: String?,
        floorId: String?,
        walkingDrawer: Boolean = false,
    ) {
        // Stored before the load starts: onResourceReady compares its own floorId with
        // walkingDrawerFloorId and drops images that arrive after a floor switch.
        walkingDrawerUrl = drawUrl
        walkingDrawerFloorId = floorId


        // 加载手绘图并拆分铺到地图上
        lifecycleScope.launch {
            // Old overlays and the previous Glide target are cleared first, so an empty or null
            // url leaves the map with no hand-drawn layer.
            removeMapDrawerOveray()
            if (drawUrl.isNullOrEmpty()) return@launch

            val target = object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // 楼层已切换则丢弃旧图
                    if (floorId != walkingDrawerFloorId) return
                    // The splitter recycles what it is given, so it gets its own copy, not Glide's bitmap.
                    val bitmap = Mark.drawableToBitamp(resource)
                    // 旋转后重绘时用外接矩形作为范围
                    val corners =
                        if (walkingDrawer && angleLatLngs.isNotEmpty()) angleLatLngs else mLatLngList
                    val builder = LatLngBounds.Builder()
                    corners.forEach { builder.include(it) }
                    drawSplitterGroundOverlay(bitmap, builder.build())
                    // the drawing is what the guide's loading waits for on a hand-drawn map (showType 2)
                    removeLoading()
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            }
            // Kept so the next call's releaseGlideRes can cancel this request before it delivers.
            customTarget = target
            Glide.with(applicationContext).load(drawUrl).into(target)
        }

        // Only the first draw runs drawerLook; a walking redraw reuses angleLatLngs and the
        // current camera.
        if (!walkingDrawer) {
            drawerLook()
        }

    }

    internal fun drawSplitterGroundOverlay(
        fullBitmap: Bitmap,
        fullBounds: LatLngBounds
    ) {
        // 自动选择拆分方式
        val infos = BitmapSplitter.autoSplit(fullBitmap, fullBounds)

        infos.forEach {
            val desc = com.baidu.mapapi.map.BitmapDescriptorFactory.fromBitmap(it.bitmap)
            val options = com.baidu.mapapi.map.GroundOverlayOptions()
                .image(desc)
                .positionFromBounds(it.bounds)
                .anchor(0.5f, 0.5f)
                .transparency(1f)
            // mBaiduMap must be non-null here, otherwise the cast throws.
            val overlay = mBaiduMap?.addOverlay(options) as GroundOverlay
            groundOverlays += overlay
            // Each piece is recycled right after its overlay is added, so infos must not be read
            // again; it is cleared below.
            if (!it.bitmap.isRecycled) it.bitmap.recycle()
        }


        infos.clear()

        // 修正视角仰角
        mBaiduMap?.setMapStatus(
            MapStatusUpdateFactory.newMapStatus(
                MapStatus.Builder()
                    .overlook(0f)
                    .build()
            )
        )
    }

    /** 清空所有已加的 GroundOverlay（相当于清空图层） */
    private fun clearAllTiles() {
        // overlay.image may be null, and both calls are then skipped.
        groundOverlays.forEach { overlay ->
            overlay.remove()
            // 手动释放 GroundOverlay 持有的图片（取不到就跳过）
            overlay.image?.recycle()
            overlay.image?.clearCache()
        }
        groundOverlays.clear()
    }

    private fun releaseGlideRes() {
        customTarget?.let { Glide.with(applicationContext).clear(it) }
        customTarget = null
        // lifecycleScope runs on the main thread, which Glide requires for clearMemory.
        Glide.get(applicationContext).clearMemory()
        System.gc()
    }

    private fun walkingDrawer() {
        groundoverlay(walkingDrawerUrl, walkingDrawerFloorId, walkingDrawer = true)
    }

    private fun removeMapDrawerOveray() {
        clearAllTiles()
        releaseGlideRes()
    }


    private fun drawerLook() {

        lifecycleScope.launch {

            // Gestures stay off until showPerfectStatue finishes and turns them back on.
            uiSettingEnabl(false)

            delay(500)


            // The rotated bounding box is computed once per value of isAngleReset; angle lives in
            // the companion object and is shared by every instance.
            if (angle > 0 && !isAngleReset) {
                // mLatLngList needs at least four corners in the order 0 left-bottom, 1 left-top,
                // 2 right-top, 3 right-bottom.
                val leftTopScreenLocation =
                    mBaiduMap?.projection!!.toScreenLocation(mLatLngList[1])
                val rightTopScreenLocation =
                    mBaiduMap?.projection!!.toScreenLocation(mLatLngList[2])
                val rightBottomScreenLocation =
                    mBaiduMap?.projection!!.toScreenLocation(mLatLngList[3])
                val leftBottomScreenLocation =
                    mBaiduMap?.projection!!.toScreenLocation(mLatLngList[0])

                val yArrays = intArrayOf(
                    leftTopScreenLocation.y,
                    rightTopScreenLocation.y,
                    rightBottomScreenLocation.y,
                    leftBottomScreenLocation.y
                )
                // After sorting, index 0 is the smallest and index 3 the largest, e.g. y values
                // 120, 80, 300, 340 give 80 and 340.
                yArrays.sort()


                val minY0 = yArrays[0]
                val minY3 = yArrays[3]

                val xArrays = intArrayOf(
                    leftTopScreenLocation.x,
                    rightTopScreenLocation.x,
                    rightBottomScreenLocation.x,
                    leftBottomScreenLocation.x
                )
                xArrays.sort()

                val minX0 = xArrays[0]
                val minX3 = xArrays[3]
                angleLatLngs.clear()
                isAngleReset = true
                // The four points follow mLatLngList's order (left-bottom, left-top, right-top,
                // right-bottom), so they can replace it as overlay corners.
                angleLatLngs.add(mBaiduMap?.projection!!.fromScreenLocation(Point(minX0, minY3)))
                angleLatLngs.add(mBaiduMap?.projection!!.fromScreenLocation(Point(minX0, minY0)))
                angleLatLngs.add(mBaiduMap?.projection!!.fromScreenLocation(Point(minX3, minY0)))
                angleLatLngs.add(mBaiduMap?.projection!!.fromScreenLocation(Point(minX3, minY3)))
            }

            showPerfectStatue()

        }


    }

    // 位移到合适的点
    private suspend fun showPerfectStatue() {
        newBounds.clear()

        val leftTopScreenLocation = mBaiduMap?.projection!!.toScreenLocation(mLatLngList[1])
        val rightTopScreenLocation = mBaiduMap?.projection!!.toScreenLocation(mLatLngList[2])
        val rightBottomScreenLocation = mBaiduMap?.projection!!.toScreenLocation(mLatLngList[3])
        val leftBottomScreenLocation = mBaiduMap?.projection!!.toScreenLocation(mLatLngList[0])

        if (angle > 0) {

            mBaiduMap!!.animateMapStatus(
                MapStatusUpdateFactory.newLatLngZoom(
                    visualCenterLatLng,
                    currentLevel
                )
            )

        } else {
            var wid = rightTopScreenLocation.x - leftTopScreenLocation.x
            var height = leftBottomScreenLocation.y - leftTopScreenLocation.y

            // Prevents division by zero in the ratios below when the corners share a screen column
            // or row.
            if (wid == 0) {
                wid += 1
            }

            if (height == 0) {
                height += 1
            }

            var isVertical = false

            // Integer ratio scaled by 100, e.g. screen width 1080 over wid 540 gives 200; with
            // height 1920 over 1280 giving 150, isVertical is false.
            val tilWidth =
                AutoSizeConfig.getInstance().screenWidth * 100 / wid
            val tilHeigh =
                AutoSizeConfig.getInstance().screenHeight * 100 / height

            isVertical = tilWidth < tilHeigh

            ViseLog.e("屏幕宽高比和手绘图的:" + tilWidth + " ---- " + tilHeigh)


            // These two points are the only inputs to the bounds used for the camera animation;
            // which sides they come from depends on isVertical.
            newBounds.add(
                mBaiduMap?.projection!!.fromScreenLocation(
                    if (isVertical) Point(
                        (leftTopScreenLocation.x + (rightTopScreenLocation.x - leftTopScreenLocation.x) / 2).toInt(),
                        ((leftTopScreenLocation.y).toInt())
                    ) else Point(
                        ((leftTopScreenLocation.x).toInt()),
                        leftTopScreenLocation.y + (leftBottomScreenLocation.y - leftTopScreenLocation.y) / 2
                    )
                )
            )
            newBounds.add(
                mBaiduMap?.projection!!.fromScreenLocation(
                    if (isVertical) Point(
                        (leftBottomScreenLocation.x + (rightBottomScreenLocation.x - leftBottomScreenLocation.x) / 2 + 10)
                            .toInt(), (leftBottomScreenLocation.y.toInt())
                    ) else
                        Point(
                            ((rightBottomScreenLocation.x.toInt())),
                            (rightTopScreenLocation.y + (rightBottomScreenLocation.y - rightTopScreenLocation.y) / 2 + 10)
                        )
                )
            )

            isTocuhZoomOut = true
            mBaiduMap!!.animateMapStatus(
                MapStatusUpdateFactory.newLatLngBounds(
                    LatLngBounds.Builder()
                        .include(newBounds[0])
                        .include(newBounds[1])
                        .build()
                )
            )

            // Gestures stay disabled during this wait, while the bounds animation runs.
            delay(500)

            isTocuhZoomOut = true

        }


        // Reached from both branches, pairing with uiSettingEnabl(false) in drawerLook.
        uiSettingEnabl(true)

    }


    //开关地图手势
    private fun uiSettingEnabl(isOPen: Boolean) {
        // mUiSettingsBaidu must already be set, otherwise this throws.
        mUiSettingsBaidu!!.setAllGesturesEnabled(isOPen)
        mUiSettingsBaidu!!.setZoomGesturesEnabled(isOPen)

        if (isOPen) {
            updateGesture()

        }
    }


    internal fun useOMCMapBaidu(scenicDetailsRsp: ScenicDetailsRsp) {
        val scenicId = scenicDetailsRsp.content?.scenicId
        val url = scenicDetailsRsp.content?.drawUrl

        //地图范围
        val boundsLeft = com.baidu.mapapi.model.LatLng(scenicScopeBd1, scenicScopeBd2)
        val boundsRight = com.baidu.mapapi.model.LatLng(scenicScopeBd3, scenicScopeBd4)

        var mOfflineTile: Tile? = null
        val bounds =
            com.baidu.mapapi.model.LatLngBounds.Builder().include(boundsLeft).include(boundsRight)
                .build()
        mTileOverlay =
            mBaiduMap?.addTileLayer(
                TileOverlayOptions().setPositionFromBounds(bounds)
                    .setMaxTileTmp(TILE_TMP)
                    .tileProvider(object : FileTileProvider {
                        override fun getTile(arg0: Int, arg1: Int, arg2: Int): Tile {
                            // The timestamp makes each remote url unique so HTTP caches do not
                            // serve an old tile; the path is drawUrl, scenicId, arg2, then
                            // arg0_arg1.png.
                            val yunUrl = "$url$scenicId/$arg2/${arg0}_${arg1}.png?v=${Date().time}"

                            val tileCache =
                                "${filesDir.toString()}/tileCache/$scenicId/$arg2-$arg0-$arg1.png"

                            // Tiles already stored under filesDir are decoded from disk without a
                            // network request.
                            val bitmap = if (File(tileCache).exists()) {
                                BitmapFactory.decodeFile(tileCache)
                            } else {
                                com.talmeren.walkman.lding.widget.marker.Mark.getBitmap(
                                    yunUrl,
                                    this@GuideActivity,
                                    "$arg2-$arg0-$arg1",
                                    "$scenicId"
                                )
                            }


                            // Throws if the tile could not be decoded or fetched, since bitmap is
                            // forced non-null.
                            mOfflineTile = Tile(
                                bitmap!!.width,
                                bitmap.height,
                                com.talmeren.walkman.lding.widget.marker.Mark.toRawData(bitmap)
                            )
                            // Recycled only after its raw data is read into the Tile.
                            bitmap.recycle()
                            return mOfflineTile!!
                        }

                        override fun getMaxDisLevel(): Int {
                            return MAX_LEVEL
                        }

                        override fun getMinDisLevel(): Int {
                            return MIN_LEVEL
                        }

                    })
            )
    }

  /**
   * Nothing happens unless hasPurchased() is true. A tap outside the area shows a toast, while the
   * automatic check stays silent there.
   */
  internal fun setUpMapBd(isClickAutomatic: Boolean) {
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

  internal fun drawFacilit(facilitiesDTO: List<GuideDataRsp.ContentDTO.FacilitiesDTO>) {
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
            ).toDouble(), AutoSizeUtils.dp2px(this, 18f).toDouble()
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

    /**
     *   百度
     */
    private fun showAlphaRoundViewBd(point: BDLocation) {
        // In look-model mode, location fixes are ignored entirely.
        if (LoadingApp.isLookModelView) return
        scenicSmallMarkerBb.clear()
        scenicSmallMarkerBb.addAll(scenicSmallMarker)
        if (ivAutomatic.isSelected) {
            ViseLog.e("asads")
            if (locationLoading.visibility == View.VISIBLE){
                locationLoadingPlay(false)
            }
            ViseLog.e("定位成功: "+point.latitude+"-----"+point.longitude+"-----"+scenicSmallMarkerBb.size)

            // showAlphaRoundViewBdMain is only queued on the main thread, so it runs after this
            // method returns. It is cancelled with the activity's lifecycle.
            lifecycleScope.launch(Dispatchers.IO) {
                withContext(Dispatchers.Main) {
                    showAlphaRoundViewBdMain(mContext)
                }
            }

            if (scenicSmallMarkerBb.isNotEmpty()){
                //计算圈内marker
                (0 until scenicSmallMarkerBb.size).forEach { i->
                    distanceBD = DistanceUtil.getDistance(LatLng(point.latitude, point.longitude), LatLng(
                        scenicSmallMarkerBb[i].audioCoorBaidu?.get(0)!!, scenicSmallMarkerBb[i].audioCoorBaidu?.get(1)!!))
                    scenicSmallMarkerBb[i].distance = distanceBD.toFloat()
                }
                scenicSmallMarkerBb.sortWith { o1, o2 -> o1.distance!!.compareTo(o2.distance!!) }

                circleSmallBdNew.clear()
                circleSmallBdFW.clear()
                // Keeps at most the three nearest markers. For example, markers at 40, 120, 15,
                // 300 and 80 m give 15, 40 and 80 m. The size checks against scenicSmallMarker
                // match the copy's size.
                if (scenicSmallMarkerBb.size>=3) {
                    circleSmallBdFW.add(scenicSmallMarkerBb[0])
                    circleSmallBdFW.add(scenicSmallMarkerBb[1])
                    circleSmallBdFW.add(scenicSmallMarkerBb[2])
                }else if(scenicSmallMarker.size==2){
                    circleSmallBdFW.add(scenicSmallMarkerBb[0])
                    circleSmallBdFW.add(scenicSmallMarkerBb[1])
                }else if(scenicSmallMarker.size==1){
                    circleSmallBdFW.add(scenicSmallMarkerBb[0])
                }
                //算法一：在半径-范围圆内、比较所规定数的最小距离集合
                if (circleSmallBdFW.isEmpty()) return
                // Nothing is redrawn while a line is shown or the guide is stopped.
                if (!lineShow && !guideIsStop) {
                    if (MusicService.current_status!=0) {
                        drawWhile()
                    }else{
                        checkUICircleBd(circleSmallBdFW)
                    }
                }
                var count = 0
                for (i in circleSmallBdFW.indices) {
                        // When audioRely is 1, the area is a polygon built from [lat, lng] pairs
                        // in audioAreaBaidu. Any other value means a circle, and the point counts
                        // as inside only if it is strictly closer than audioRadiu.
                        val boo = if (circleSmallBdFW[i].audioRely == 1) {
                            //多边形
                            val p = ArrayList<LatLng>()
                            circleSmallBdFW[i].audioAreaBaidu?.forEach { polygonPoint->
                                p.add(LatLng(polygonPoint[0], polygonPoint[1]))
                            }
                            SpatialRelationUtil.isPolygonContainsPoint(p, LatLng(point.latitude, point.longitude))
                        }else{
                            //圆形半径
                            circleSmallBdFW[i].distance!! < circleSmallBdFW[i].audioRadiu!!
                        }
                        if (boo) {
                            circleSmallBdNew.add(circleSmallBdFW[i])
                            count++
                        }
                }
                ViseLog.d("在几个圈内："+count)
                // Outside every candidate area, the ClUtil history is reset, so re-entering an
                // area can trigger playback again.
                if (count == 0) {
                    ViseLog.d("出圈清除历史："+circleSmallBdNew.size)
                    circleSmallBdNew.clear()
                    scenicChangeView.visibility = View.GONE
                    //定位规则中：出圈后清除历史
                    AutoHistoryClUtil.ins()?.removeAll()
                }
                //--- 定位--圈 清空
                mapSong.clear()
                //--- 定位--圈 处理-----
                circleMarkerListBd.clear()
                playerList.forEach { circleMarkerListBd.add(it.markerId.orEmpty()) }
                (0 until scenicSmallMarker.size).forEach { i->
                    for (index in playerList.indices) {
                        if (scenicSmallMarker[i].markerId.equals(playerList[index].markerId, false)) {
                            // Ids are compared case-sensitively.
                            val k = index
                            // Maps markerId to its index in playerList. If playerList repeats a
                            // markerId, the last index wins.
                            mapSong[scenicSmallMarker[i].markerId!!] = k
                        }
                    }
                }
                // mapSong and circleMarkerListBd have already been rebuilt at this point, even
                // when no area contains the point.
                if (circleSmallBdNew.isEmpty()){
                    if (MusicService.current_status!=0) {
                        AutoHistoryUtil.ins()?.removeAll()
                    }
                    return
                }
                // circleSmallBdNew keeps the ascending order, so index 0 is the nearest containing
                // marker. Its distance is measured again here, and a point exactly on the radius
                // counts as inside.
                val boo = if (circleSmallBdNew[0].audioRely == 1){
                    //多边形
                    val p = ArrayList<LatLng>()
                    circleSmallBdNew[0].audioAreaBaidu?.forEach { polygonPoint->
                        p.add(LatLng(polygonPoint[0], polygonPoint[1]))
                    }
                    SpatialRelationUtil.isPolygonContainsPoint(p, LatLng(point.latitude, point.longitude))
                }else{
                    //圆形半径
                    val distance = DistanceUtil.getDistance(LatLng(point.latitude, point.longitude), LatLng(
                        circleSmallBdNew[0].audioCoorBaidu?.get(0)!!, circleSmallBdNew[0].audioCoorBaidu?.get(1)!!
                    )).toFloat()
                    distance <= circleSmallBdNew[0].audioRadiu!!
                }

                if (isFirstLocBd) {
                    val song = MusicService.song
                    if (song != null) {
                        for (index in circleSmallBdNew.indices) {
                            if (boo) {
                                if (song.markerId == circleSmallBdNew[0].markerId) {
                                    // The current song enters both histories only when its marker
                                    // is the nearest containing one and status is 0 or 1.
                                    if (MusicService.current_status == 1 || MusicService.current_status == 0) {
                                        AutoHistoryClUtil.ins()!!.addHistory(song)
                                        AutoHistoryUtil.ins()!!.addHistory(song)
                                    }
                                }
                            }
                        }

                    }
                }
                RouterUtils.flushScenicSongBd(playerList,tabType)

                // For a single area, a change of nearest marker since the last fix clears the
                // whole AutoHistoryUtil history. For several areas, only songs whose markers
                // differ are removed.
                if (circleSmallBdNew.size == 1) {
                    if (lsList.isNotEmpty()) {
                        if (circleSmallBdNew[0].markerId != lsList[0].markerId) {
                            //出圈更新
                            AutoHistoryUtil.ins()?.removeAll()
                        }
                    }
                }else if (circleSmallBdNew.size > 1) {
                    (circleSmallBdNew.indices).forEach { i->
                        if (lsList.isNotEmpty() && lsList.none { it.markerId == circleSmallBdNew[i].markerId }) {
                            //出圈更新
                           AutoHistoryUtil.ins()?.remove(LoadingApp.songList[mapSong[circleSmallBdNew[i].markerId!!]!!])
                        }
                    }
                }
                // Saves this fix's in-circle markers so the next fix can detect which ones were
                // left. This must come after the comparison above.
                lsList.clear()
                lsList.addAll(circleSmallBdNew)
                //手动定位进入到范围内播放-添加进入历史
                if (circleSmallBdNew.isNotEmpty()){
                    if (isCheckMap) {
                        // The size check keeps current_number within songList before reading it.
                        if (LoadingApp.songList.size > MusicService.current_number) {
                            AutoHistoryClUtil.ins()!!.addHistory(LoadingApp.songList[MusicService.current_number])
                            AutoHistoryUtil.ins()!!.addHistory(LoadingApp.songList[MusicService.current_number])
                        }
                    }
                }
                scenicChangeView.visibility = View.GONE
                //拷贝队列出圈，并在圈范围内播放
                if (boo && MusicService.current_status==0) {
                    //播放历史删除圆心点
                    for (avl in AutoHistoryUtil.list) {
                        // Removing while iterating is allowed here because a CopyOnWriteArrayList
                        // iterator walks a snapshot. With a plain ArrayList this would throw
                        // ConcurrentModificationException.
                        for (circleBd in circleSmallBdNew) {
                            if (avl.markerId == circleBd.markerId) {
                                circleSmallBdNew.remove(circleBd)
                            }
                        }
                    }
                    if (circleSmallBdNew.isEmpty()){return}
                    val indexNext = mapSong[circleSmallBdNew[0].markerId!!]
                    var isNextHis = false
                    for (aus in AutoHistoryUtil.list) {
                        // indexNext must be present in mapSong and within LoadingApp.songList.
                        if (aus.markerId == LoadingApp.songList[indexNext!!].markerId) {
                            isNextHis = true
                            break
                        }
                    }
                    if (!isNextHis) {
                        // The prompt appears only when the nearest unheard marker's song is not
                        // already in the play history.
                        showNewScenicBd(circleSmallBdNew[0],indexNext!!)
                    }
                    // Records how many candidate areas contain this point.
                    isAutoCircleIn = count > 0
                    countAoto = count
                    return
                }
                // When this point is inside and status is 0, the method has already returned. The
                // else branch below handles only "inside and status 1". This branch covers being
                // outside with a nonzero status, or being inside with a status other than 0 or 1.
                if (boo || MusicService.current_status!=0){
                    if (!boo || MusicService.current_status!=1) {
                        //播放历史删除圆心点
                        for (avl in AutoHistoryUtil.list) {
                            for (circleBd in circleSmallBdNew) {
                                if (avl.markerId == circleBd.markerId) {
                                    circleSmallBdNew.remove(circleBd)
                                }
                            }
                        }
                        var isNoStop = false
                        for (i in 0 until AutoHistoryClUtil.list.size) {
                            // Reads the id of the first playlist marker, so circleMarkerListBd must
                            // not be empty here. If that id is in AutoHistoryClUtil and in-circle
                            // markers remain after the history filter, this fix ends without
                            // playing.
                            if (AutoHistoryClUtil.list[i].markerId == circleMarkerListBd[0]) {
                                if (circleSmallBdNew.isEmpty()) {
                                    isNoStop = false
                                    break
                                }
                                isNoStop = true
                            }
                        }
                        if (isNoStop) return
                        isAutoCircleIn = count > 0
                        countAoto = count

                        if (boo){
                            if (AutoHistoryUtil.list.isNotEmpty()) {
                                var isNextHis = false
                                for (avl in AutoHistoryUtil.list) {
                                    if (circleSmallBdNew.isEmpty()) break
                                    if (avl.markerId == circleSmallBdNew[0].markerId) {
                                        isNextHis = true
                                        break
                                    }
                                }

                                if (!isNextHis) {
                                    isClickMarker = false
                                    if (circleSmallBdNew.isNotEmpty()) {
                                        val index = mapSong[circleSmallBdNew[0].markerId!!]
                                        if (index != null) {
                                            // The map is centred on baiduCoor, not on the audio
                                            // centre audioCoorBaidu.
                                            locationGuide(
                                                LatLng(
                                                    circleSmallBdNew[0].baiduCoor?.get(0)!!,
                                                    circleSmallBdNew[0].baiduCoor?.get(1)!!
                                                )
                                            )
                                            playVoiceMusic(
                                                index,
                                                circleMarkerListBd[index],
                                                false
                                            )
                                        }
                                    }
                                }
                            }else{
                                isClickMarker = false
                                if (circleSmallBdNew.isNotEmpty()) {
                                    val index = mapSong[circleSmallBdNew[0].markerId!!]
                                    if (index != null) {
                                        locationGuide(
                                            LatLng(
                                                circleSmallBdNew[0].baiduCoor?.get(0)!!,
                                                circleSmallBdNew[0].baiduCoor?.get(1)!!
                                            )
                                        )
                                        playVoiceMusic(
                                            index,
                                            circleMarkerListBd[index],
                                            false
                                        )
                                    }
                                }
                            }
                        }
                        return
                    }else{
                        var isNoStop = false
                        for (avl in AutoHistoryUtil.list) {
                            for (circleBd in circleSmallBdNew) {
                                if (avl.markerId == circleBd.markerId) {
                                    circleSmallBdNew.remove(circleBd)
                                }
                            }
                        }
                        for (i in 0 until AutoHistoryClUtil.list.size) {
                            if (AutoHistoryClUtil.list[i].markerId == circleMarkerListBd[0]) {
                                isNoStop = true
                            }
                        }
                        if (isNoStop) return
                        isAutoCircleIn = count > 0
                        countAoto = count

                        if (circleSmallBdNew.isEmpty()) return
                        if (AutoHistoryUtil.list.isNotEmpty()) {
                            var isNextHis = false
                            for (avl in AutoHistoryUtil.list) {
                                if (avl.markerId == circleSmallBdNew[0].markerId) {
                                    isNextHis = true
                                    break
                                }
                            }
                            // Switches to another marker's audio only when the point lies inside
                            // exactly one area.
                            if (!isNextHis && count == 1) {
                                isClickMarker = false
                                //播放其他景点音乐
                                if (circleSmallBdNew.isNotEmpty()) {
                                    val index = mapSong[circleSmallBdNew[0].markerId!!]
                                    if (index != null) {
                                        locationGuide(
                                            LatLng(
                                                circleSmallBdNew[0].baiduCoor?.get(0)!!,
                                                circleSmallBdNew[0].baiduCoor?.get(1)!!
                                            )
                                        )
                                        playVoiceMusic(index, circleMarkerListBd[index], false)
                                    }
                                }
                            }
                        }else{
                            // With an empty history, the nearest remaining marker plays
                            // immediately.
                            isClickMarker = false
                            val index = mapSong[circleSmallBdNew[0].markerId!!]
                            if (index != null) {
                                locationGuide(
                                    LatLng(
                                        circleSmallBdNew[0].baiduCoor?.get(0)!!,
                                        circleSmallBdNew[0].baiduCoor?.get(1)!!
                                    )
                                )
                                playVoiceMusic(index, circleMarkerListBd[index], false)
                            }
                        }
                    }
                }
            }
        }else{
            // When automatic mode is off, the scenic change view stays hidden.
            scenicChangeView.visibility = View.GONE
        }
    }

    /**
     * Main-thread half of showAlphaRoundViewBd: once the fix has been handled (and playback may
     * have changed), the translucent audio-area circles are drawn again for the current state.
     */
    private fun showAlphaRoundViewBdMain(context: Context?) {
        refAutoCircle()
    }

    // Resets every nearby point to state 0, so nothing is highlighted.
    private fun drawWhile(){
        bdcircleData.clear()
        for (index in 0..<circleSmallBdFW.size){
            bdcircleData.add(
                BDCircleData(circleSmallBdFW.get(index),0)
            )
        }
        circlebgBd(bdcircleData)
    }

    // Highlights at most one point. It is the first whose markerId has an entry in mapSong and
    // equals the markerId of the last history song, and only while MusicService.current_status is
    // 0. The parameter shadows the file-level list.
    private fun checkUICircleBd(circleSmallBdFW: CopyOnWriteArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>) {
        // Empty history leaves nothing to highlight, so every point is drawn white.
        if (HistoryUtil.getList().lastIndex!=-1) {
            // Stays -1 when no point matches, which leaves every entry at state 0.
            var index=-1
            for (index1 in 0..<circleSmallBdFW.size) {
                // markerId must be non-null here, or the lookup throws.
                if (mapSong[circleSmallBdFW[index1].markerId!!]!=null&&(HistoryUtil.getList()[HistoryUtil.getList().lastIndex] as Song).markerId == circleSmallBdFW.get(index1).markerId&&MusicService.current_status==0) {
                    index = index1
                    break
                }
            }
            bdcircleData.clear()
            for (index1 in 0..<circleSmallBdFW.size) {
                bdcircleData.add(BDCircleData(circleSmallBdFW[index1],if(index1==index) 1 else 0))
            }

        }else{
            drawWhile()
            return
        }
        circlebgBd(bdcircleData)
    }

    // Draws the nearby-point overlays (circles or polygons), or updates the existing ones in place
    private fun circlebgBd(bdCircle:ArrayList<BDCircleData>) {
        // On the first draw, an audioRely of 0 gives a circle and anything else gives a polygon.
        // Each overlay keeps its markerId and state in extraInfo, so later calls can tell whether
        // it changed.
        if (overlayList.isEmpty()) {
            for (index in 0..<bdCircle.size) {
                if (bdCircle[index].scenicSmallMarkerBb!=null&& (bdCircle[index].scenicSmallMarkerBb!!.audioRely==0)) {
                    val color = if (bdCircle[index].parseColorBlue==0) parseColorWhite else parseColorBlue
                    val bundle = Bundle()
                    bundle.putString("markerId",bdCircle[index].scenicSmallMarkerBb!!.markerId)
                    bundle.putInt("circleColor",bdCircle[index].parseColorBlue)
                    // audioCoorBaidu holds latitude at index 0 and longitude at index 1. Both
                    // values and audioRadiu must be non-null.
                    val mCircle = CircleOptions().center(
                        LatLng(
                            bdCircle[index].scenicSmallMarkerBb!!.audioCoorBaidu?.get(0)!!,
                            bdCircle[index].scenicSmallMarkerBb!!.audioCoorBaidu?.get(1)!!
                        )
                    ).radius(bdCircle[index].scenicSmallMarkerBb!!.audioRadiu!!).fillColor(color).zIndex(80)
                        .stroke(Stroke(5f, color)).extraInfo(bundle)
                    val addOverlay = mBaiduMap!!.addOverlay(mCircle)
                    overlayList.add(addOverlay)
                } else
                {
                    val list=ArrayList<LatLng>()
                    // Each audioAreaBaidu point is read as latitude, then longitude. A null area
                    // gives an empty point list.
                    bdCircle[index].scenicSmallMarkerBb?.audioAreaBaidu?.forEach {
                        list.add(LatLng(it[0].toDouble(),it[1].toDouble()))
                    }
                    val color = if (bdCircle[index].parseColorBlue==0) parseColorWhite else parseColorBlue
                    val bundle = Bundle()
                    bundle.putString("markerId",bdCircle[index].scenicSmallMarkerBb!!.markerId)
                    bundle.putInt("circleColor",bdCircle[index].parseColorBlue)
                    val mCircle = PolygonOptions().points(list).fillColor(color).zIndex(80).stroke(Stroke(5f, color)).extraInfo(bundle)
                    overlayList.add(mBaiduMap!!.addOverlay(mCircle))
                }
            }
        }else{
            // A changed count cannot be matched by position, so all overlays are removed and
            // redrawn from scratch.
            if (bdCircle.size!=overlayList.size){
                ViseLog.d("附近点数量和之前不一样")
                mBaiduMap!!.removeOverLays(overlayList)
                overlayList.clear()
                circlebgBd(bdCircle)
            }else{
                ViseLog.d("数量和之前一样")
                for(index in 0..<overlayList.size) {
                    // Entries are compared by position with the existing overlays. This branch
                    // expects a Circle.
                    if (bdCircle[index].scenicSmallMarkerBb==null||bdCircle[index].scenicSmallMarkerBb!!.audioRely!=1) {
                        if (overlayList[index] is Circle) {
                            val mCircle = overlayList[index] as Circle
                            // Same state and same markerId mean the overlay already looks right,
                            // so it is left alone.
                            if (mCircle.extraInfo.getInt("circleColor") == (bdCircle[index].parseColorBlue)
                                && mCircle.extraInfo.getString("markerId") == bdCircle[index].scenicSmallMarkerBb!!.markerId
                            ) {
                                continue
                            }
                            ViseLog.e("数量和之前一样$index")
                            val color =
                                if (bdCircle[index].parseColorBlue==0) parseColorWhite else parseColorBlue
                            val bundle = Bundle()
                            bundle.putString("markerId",bdCircle[index].scenicSmallMarkerBb!!.markerId)
                            bundle.putInt("circleColor",bdCircle[index].parseColorBlue)
                            // Updated in place rather than re-added, so the overlay keeps its
                            // position in overlayList.
                            mCircle.center =
                                LatLng(
                                    bdCircle[index].scenicSmallMarkerBb!!.audioCoorBaidu?.get(0)!!,
                                    bdCircle[index].scenicSmallMarkerBb!!.audioCoorBaidu?.get(1)!!
                                )
                            mCircle.radius = bdCircle[index].scenicSmallMarkerBb!!.audioRadiu!!
                            mCircle.fillColor = color
                            mCircle.stroke = Stroke(5f, color)
                            mCircle.extraInfo=bundle
                        } else {
                            // The overlay kind differs from what was drawn, so everything is
                            // rebuilt. The return stops the loop from running on against the
                            // rebuilt list.
                            mBaiduMap!!.removeOverLays(overlayList)
                            overlayList.clear()
                            circlebgBd(bdCircle)
                            return
                        }
                    } else{
                        // Polygon case, with the same skip and update rules as the circle case.
                        if (overlayList[index] is Polygon){
                            val mCircle = overlayList[index] as Polygon
                            if (mCircle.extraInfo.getInt("circleColor") == (bdCircle[index].parseColorBlue)
                                && mCircle.extraInfo.getString("markerId") == bdCircle[index].scenicSmallMarkerBb!!.markerId
                            ) {
                                continue
                            }
                            ViseLog.d("数量和之前一样$index")
                            val color =
                                if (bdCircle[index].parseColorBlue==0) parseColorWhite else parseColorBlue
                            val bundle = Bundle()
                            bundle.putString("markerId",bdCircle[index].scenicSmallMarkerBb!!.markerId)
                            bundle.putInt("circleColor",bdCircle[index].parseColorBlue)

                            val list=ArrayList<LatLng>()
                            bdCircle[index].scenicSmallMarkerBb?.audioAreaBaidu?.forEach {
                                list.add(LatLng(it[0].toDouble(),it[1].toDouble()))
                            }
                            mCircle.points=list
                            mCircle.fillColor = color
                            mCircle.stroke = Stroke(5f, color)
                            mCircle.extraInfo = bundle
                        }else{
                            mBaiduMap!!.removeOverLays(overlayList)
                            overlayList.clear()
                            circlebgBd(bdCircle)
                            return
                        }


                    }

                }
            }
        }

    }

    /**
     * 展示附近点
     * */
    private fun showNewScenicBd(smallMarkerDTO: GuideDataRsp.ContentDTO.GuideTab.GuideMarker,let:Int) {
        // The change view shows only while MusicService.current_status is 0 and this marker is the
        // song at index let in LoadingApp.songList. In that state, let must be a valid index.
        if (MusicService.current_status==0) {
            if(smallMarkerDTO.markerId==LoadingApp.songList[let].markerId) scenicChangeView.visibility=View.VISIBLE
            else scenicChangeView.visibility=View.GONE
        }else{
            scenicChangeView.visibility=View.GONE
        }
    }


    /**
     * 底部弹出地图片区view
     */
    private fun openPartView() {
        // Open and close mirror each other by setting the selection state, the icon at 3 and the
        // bottom menu animation.
        ivPart.isSelected = true
        checkEnIcon(3, true)
        RouteUtils.startMapIconBottomShow(this, navigationPartMenu)
    }

    /**
     * 关闭底部弹出地图片区view
     */
    private fun closePartView() {
        ivPart.isSelected = false
        checkEnIcon(3, false)
        RouteUtils.startMapIconBottomHide(this, navigationPartMenu)
    }


    override fun updateScenicLineRspSuccess(scenicLineRsp: ScenicLineRsp) {
        setScenicLineData(scenicLineRsp)
    }

    private fun setScenicLineData(scenicLineRsp: ScenicLineRsp) {
        if (isMuseum) return//博物馆模式没有路线
        // content!! throws if the response has no content list. An empty list hides the itinerary
        // button instead.
        if (scenicLineRsp.content!!.isNotEmpty()) {
            //路线数据
            if (lineAdapter == null) {
                lineAdapter = GuideLineAdapter(this)
                guideLineList.adapter = lineAdapter
                // The listener is attached once, when the adapter is first built. While
                // itAwayOrNot is set, a tap only collapses the list and restores the highlight to
                // the current line, and selects nothing. Otherwise the tapped row becomes the
                // current line and is drawn.
                lineAdapter!!.setOnItemClickListener { _, position, _ ->
                    if (lineAdapter!!.itAwayOrNot) {
                        imLineArrow.setRotation(0f)
                        lineAdapter!!.setAwayOrNot(false, guideLineData!!)
                        lineAdapter!!.setCurrectPosition(line)
                    } else {
                        line = position
                        drawableLine()
                    }
                }
            }

            //缓存当前楼层的路线数据
            if (isMultiFloor) {
                val size = multiFloorData.size
                // Only the first entry whose floorId matches the current floor gets the cached
                // response.
                for (i in 0 until size) {
                    if (guideFloorId == multiFloorData[i].floorId) {
                        multiFloorData[i].isScenicLineCache = true
                        multiFloorData[i].scenicLineRsp = scenicLineRsp
                        break
                    }
                }
            }

            guideLineData = scenicLineRsp.content

            lineAdapter!!.setDatas(guideLineData)

            lineSize = scenicLineRsp.content!!.size//路线的 数量
            if (lineSize == 0) {
                ivItinerary.visibility = View.GONE
            } else {
                ivItinerary.visibility = View.VISIBLE
            }
        } else {
            ivItinerary.visibility = View.GONE
        }
    }

    /**
     * Toggles auto guide. Turning it off also clears the map circles. Turning it on while
     * ivPlayerIcon is selected posts event 22 and leaves auto guide off.
     */
    private fun checkOpenAutomatic() {
        if (ivAutomatic.isSelected) {
            stopLocInForground()
            ivAutomatic.isSelected = false
            LoadingApp.isAutoGuide = false
            checkEnIcon(2, false)
            clearCircleMap()
        } else {
            if (ivPlayerIcon.isSelected) {
                EventBus.getDefault().post(EventMessage(22.toShort()))
            } else {
                guideClickBuriedPoint("点击自动开关按钮（开启）")
                // Reset before event 17 is posted, so the resulting flow starts with the flag
                // cleared.
                isDialogClick = false
                EventBus.getDefault().post(EventMessage(17.toShort()))
            }
        }
    }

    private fun bindBroadcastReceiver() {
        statusChangedReceiver = StatusChangedReceiver()
        val intent = IntentFilter()
        // Only broadcasts with exactly this action string reach statusChangedReceiver.
        intent.addAction("MusicService.ACTTION_UPDATE.MUSICWALK")
        registerReceiverCompat(this, statusChangedReceiver!!, intent)
    }

    private fun internalBigShow(marker: Marker) {
        // The flag is set before the animation starts, so the camera move is marked as a
        // touch-driven one.
        isTocuhZoomOut = true
        val builder = MapStatus.Builder()
        builder.target(marker.position)
        mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
    }

    /**
     * Branches on MusicService.current_status: 0 is playing, 1 is paused, anything else starts
     * fresh from a stopped state. position must be a valid index into playerList, or the lookups
     * below throw.
     */
    internal fun playVoiceInner(position: Int, markerBd: String?, marker: Marker) {
        //1.记录当前markerBd
        internalMarker = marker
        this.position = position

        //2.当前为类型5的资源时 先通知服务
        if (MusicService.song != null && MusicService.song!!.resourceType == 5) {
            sendBroadcastOnCommand(2)
        }

        this.playMarkerBd = markerBd //点击当前对象（保存）
        var isReallyPlay = 0
        flBottomSplay.visibility = View.VISIBLE
        // The play icon is reset only when another marker is tapped. A tap on the current marker
        // leaves the icon to the branches below.
        if (MusicService.song?.markerId != markerBd) {
            ivPlay.setImageResource(R.mipmap.ic_s_play)
        }
        ViseLog.e(markerBd + " != " + MusicService.song?.markerId)
        if (MusicService.current_status == 0) {
            if (markerBd != MusicService.song?.markerId) {
                //播放状态 ,点击的不是当前播放
                MusicService.current_number = position
                sendBroadcastOnCommand(0)
                val bd1 = playerList[MusicService.current_number].audio?.audioId ?: ""
                val bd2 = playerList[MusicService.current_number].audio?.audioName ?: ""
                guidePlayBuriedPoint(bd1, bd2, false, playerList[MusicService.current_number].markerId,
                        playerList[MusicService.current_number].markerName)
                ivPlay.setImageResource(R.mipmap.ic_s_play)
                internalBigShow(marker)
            }
            // Re-tapping the marker that is already playing pauses it (command 1) only while the
            // line panel is shown. Otherwise the tap just selects it.
            if (lineShow) {
                if (markerBd == MusicService.song?.markerId) {
                    sendBroadcastOnCommand(1)
                    ivPlay.setImageResource(R.mipmap.ic_s_play_pause)
                }
            }
        } else if (MusicService.current_status == 1) {
            if (markerBd != MusicService.song?.markerId) {
                //暂停状态 ,点击的不是当前播放
                MusicService.current_number = position
                sendBroadcastOnCommand(0)
                val bd1 = playerList[MusicService.current_number].audio?.audioId ?: ""
                val bd2 = playerList[MusicService.current_number].audio?.audioName ?: ""
                guidePlayBuriedPoint(bd1, bd2, false, playerList[MusicService.current_number].markerId,
                        playerList[MusicService.current_number].markerName)
                ivPlay.setImageResource(R.mipmap.ic_s_play)
                internalBigShow(marker)
            }
            if (lineShow) {
                if (markerBd == MusicService.song?.markerId) {
                    sendBroadcastOnCommand(3)
                    ivPlay.setImageResource(R.mipmap.ic_s_play)
                }
            }
        } else {
            internalBigShow(marker)//动画效果

            //清空状态，只可播放一个
            val size = playerList.size
            // Resets every entry to status 2 with zero progress so that only the tapped one is
            // marked as playing. Every entry must have a non-null audio, or this throws.
            for (i in 0 until size) {
                playerList[i].audio!!.playStatus = 2
                playerList[i].audio!!.playProgress = 0
            }

            MusicService.current_number = position
            playerList[MusicService.current_number].audio!!.playStatus = 0 //播放
            playerList[MusicService.current_number].audio!!.playProgress = 0
            sendBroadcastOnCommand(0)
            val bd1 = playerList[MusicService.current_number].audio?.audioId ?: ""
            val bd2 = playerList[MusicService.current_number].audio?.audioName ?: ""
            guidePlayBuriedPoint(bd1, bd2, false, playerList[MusicService.current_number].markerId,
                    playerList[MusicService.current_number].markerName)

            // Only this stopped-state path sets the flag, so the image dialog below opens only
            // when playback starts from a stop, never when switching or resuming.
            isReallyPlay = 1//为1表示 从停止状态开始播放
        }

        //刷新marker状态
        setMarkerStatues2()

        if (lineShow) {
            if (isReallyPlay == 1) {
                //弹出图片dialog
                imageShowDialog(playerList[position].pictureUrl
                        ?: "", playerList[position].markerName ?: "",
                        markerBd!!, playerList[position].copyright, playerList[position].modelUrl, playerList[position].subModel)
            }
        }
    }

    /**
     * 展示单个语音
     */
    fun playVoiceMusic(position: Int,markerBd:String?,isItemClick:Boolean, isMarkerClick:Boolean = false) {
        this.position = position
        this.isItemClick = isItemClick
        this.playMarkerBd = markerBd
        flBottomSplay.visibility = View.VISIBLE
        ivPlay.setImageResource(R.mipmap.ic_s_play)
        //判断是否为最新的
        if (MusicService.song!= null && MusicService.song!!.resourceType != null && MusicService.song!!.resourceType == 5) {
            // When the current song has resourceType 5, command 2 goes out before the command for
            // the new index.
            sendBroadcastOnCommand(2)
        }
        if(!ivAutomatic.isSelected){
            RouterUtils.flushScenicSongBd(playerList, tabType)
        }
        // Plays started from the list leave the scroll layout open; other plays hide it.
        if(!isItemClick){
            if (mScrollLayout.isShow) {
                mScrollLayout.hideView()
            }
        }
        if (MusicService.current_status == 0) {
            // Pressing the same index toggles playback of the current track, but a pending
            // multi-floor check forces the restart branch instead.
            if(MusicService.current_number == position && !checkMultiFloor){
                // Every entry is reset to status 2 with zero progress before the chosen one is
                // marked, so at most one entry carries another status.
                for(num in 0 until playerList.size){
                    playerList[num].audio!!.playStatus = 2
                    playerList[num].audio!!.playProgress = 0
                }
                MusicService.current_number = position
                // position must be a valid index into playerList, and every entry's audio must be
                // non-null, or these lines throw.
                playerList[MusicService.current_number].audio!!.playStatus = 1
                playerList[MusicService.current_number].audio!!.playProgress = 0
                sendBroadcastOnCommand(1)
                ivPlay.setImageResource(R.mipmap.ic_s_play_pause)
            }else{
                MusicService.current_number = position
                sendBroadcastOnCommand(0)
                ivPlay.setImageResource(R.mipmap.ic_s_play)
                checkOtherPlayStatus()
                if(isMarkerClick) {
                    // Only plays triggered from a marker are reported, with empty strings for a
                    // missing audio id or name.
                    guidePlayBuriedPoint(playerList[MusicService.current_number].audio?.audioId ?:"", playerList[MusicService.current_number].audio?.audioName?:"",false,playerList[MusicService.current_number].markerId, playerList[MusicService.current_number].markerName)
                }
            }
        } else if (MusicService.current_status == 1  ) {
            if(MusicService.current_number == position && !checkMultiFloor){
                sendBroadcastOnCommand(3)
                playerList[MusicService.current_number].audio!!.playStatus = 0
                ivPlay.setImageResource(R.mipmap.ic_s_play)
            }else{
                for(num in 0 until playerList.size){
                    playerList[num].audio!!.playStatus = 2
                    playerList[num].audio!!.playProgress = 0
                }
                MusicService.current_number = position
                playerList[MusicService.current_number].audio!!.playStatus = 0
                sendBroadcastOnCommand(0)
                checkOtherPlayStatus()
                if(isMarkerClick) {
                    guidePlayBuriedPoint(playerList[MusicService.current_number].audio?.audioId ?:"", playerList[MusicService.current_number].audio?.audioName?:"",false, playerList[MusicService.current_number].markerId, playerList[MusicService.current_number].markerName)
                }
            }
        } else {
            for(num in 0 until playerList.size){
                playerList[num].audio!!.playStatus = 2
                playerList[num].audio!!.playProgress = 0
            }
            MusicService.current_number = position
            playerList[MusicService.current_number].audio!!.playStatus = 0
            playerList[MusicService.current_number].audio!!.playProgress = 0
            sendBroadcastOnCommand(0)
            checkOtherPlayStatus()
            if(isMarkerClick) {
                guidePlayBuriedPoint(playerList[MusicService.current_number].audio?.audioId ?:"", playerList[MusicService.current_number].audio?.audioName?:"",false,playerList[MusicService.current_number].markerId, playerList[MusicService.current_number].markerName)
            }
        }
        // The multi-floor flag applies to one call only, so it is cleared on every path.
        checkMultiFloor = false
    }

    // Sends a playback control command to MusicService
    private fun sendBroadcastOnCommand(command: Int) {
        val intent = Intent("MusicService.ACTTION_CONTROL.MUSICWALK")
        intent.putExtra("command", command)
        // Only commands 0 and 4 carry the target index under "number"; the receiver gets no index
        // for the others.
        if (command == 0 || command == 4) {
            intent.putExtra("number", MusicService.current_number)
        }
        applicationContext.sendBroadcast(intent)

    }

    //判断是否需要点亮 其他图片亮灯显示 ---播放完后联动处理;isItemClick为点击列表播放此段语音不用展示
    private fun checkOtherPlayStatus() {
        //判断是否为顺序播放或者自动播放
        if ((ivAutomatic.isSelected) && !isItemClick && circleSmallBdNew.isNotEmpty() && circleSmallBdNew[0].pictureUrl != null && !isClickMarker) {
            // No image dialog is opened while the scroll layout is showing.
            if(mScrollLayout.isShow){
                return
            }
            // The first queued circle marker is shown, so its markerName and markerId must be
            // non-null when pictureUrl is set.
            imageShowDialog(circleSmallBdNew[0].pictureUrl!!,circleSmallBdNew[0].markerName!!,circleSmallBdNew[0].markerId!!,circleSmallBdNew[0].copyright,circleSmallBdNew[0].modelUrl,circleSmallBdNew[0].subModel)
        }else{
            // 点击点，并且展示图片
           clickMarkerImgBd()
        }
    }

    /**
     * 点击点进入图片展示
     */
    private fun clickMarkerImgBd() {
        var dataIndex = -1
        var isFindIndex = false
        // A list iterator is used so previousIndex() gives the index of the element just returned
        // by next().
        val iterator = scenicSmallMarker.listIterator()
        while (iterator.hasNext()) {
            val marker = iterator.next()
            // A match on either markerId or markerName counts; while isItemClick is true nothing
            // matches, so list plays never open an image.
            if ((marker.markerId == playMarkerBd || marker.markerName == playMarkerBd) && marker.pictureUrl != null && !isItemClick) {
                dataIndex = iterator.previousIndex()
                isFindIndex = true
                break
            }
        }
        if(isFindIndex && dataIndex != -1) {
            if(mScrollLayout.isShow){
                return
            }
            // Skip while continuous playback of this scenic spot is active
            val statue = AppUtilsLy.getContinuouslyStatue()
            if(statue.isContinuous && statue.type == 4 && statue.id.contains(scenicId)){
                return
            }
            imageShowDialog(scenicSmallMarker[dataIndex].pictureUrl!!, scenicSmallMarker[dataIndex].markerName!!, scenicSmallMarker[dataIndex].markerId!!, scenicSmallMarker[dataIndex].copyright, scenicSmallMarker[dataIndex].modelUrl, scenicSmallMarker[dataIndex].subModel)
        }
    }

    /**
     * Shows the image of the marker of the current audio
     */
    private fun checkOtherPlayPictureStatus() {
        if(mScrollLayout.isShow){return}
        // A selected player icon suppresses the image for the current track.
        if (!ivPlayerIcon.isSelected) {
            // Skip while continuous playback of this scenic spot is active
            val statue = AppUtilsLy.getContinuouslyStatue()
            if(statue.isContinuous && statue.type == 4 && statue.id.contains(scenicId)){
                return
            }
            // current_number must index playerList, and that entry needs non-null pictureUrl,
            // markerName and markerId.
            imageShowDialog(playerList[MusicService.current_number].pictureUrl!!, playerList[MusicService.current_number].markerName!!, playerList[MusicService.current_number].markerId!!, playerList[MusicService.current_number].copyright, playerList[MusicService.current_number].modelUrl,playerList[MusicService.current_number].subModel)
        }
    }

    override fun onStop() {
        super.onStop()
        guideIsStop = true
        // The pending image job is cancelled and the dialog dismissed so neither outlives the
        // visible activity.
        imageShowJob?.cancel()
        imageShowDialog?.dismiss()
    }

    override fun guideDataSuccress(dataRsp: GuideDataRsp) {
        setGuideData(dataRsp)
    }

    /**
     * 展示图片
     */
    private fun imageShowDialog(
        url: String?,
        markerName: String,
        markerId: String,
        copyright: String?,
        modelUrl: String?,
        subModel: List<GuideDataRsp.ContentDTO.GuideTab.GuideMarker.SubModels>?
    ) {
        ViseLog.e("------------------------------显示图片-------------------------------------")
        // Any earlier dialog is closed first, so a stopped guide or an empty url still clears the
        // previous image instead of leaving it on screen.
        if (imageShowDialog != null) {
            imageShowDialog?.dismiss()
            imageShowDialog = null
        }

        if (guideIsStop) {//导览停止时，显示图片需要直接返回
            return
        }

        if (TextUtils.isEmpty(url)) {
            return
        }

        // Cancels the previous auto-close timer; otherwise its remaining delay would close this
        // new dialog early.
        imageShowJob?.cancel()

        imageShowDialog = Dialog(this, R.style.ImageDialog)
        imageShowView = LayoutInflater.from(this).inflate(R.layout.dialog_show_image, null)
        val imageView = imageShowView!!.findViewById<ImageView>(R.id.zoom_image)
        val imageClose = imageShowView!!.findViewById<ImageView>(R.id.iv_close)
        val tvTitle = imageShowView!!.findViewById<TextView>(R.id.tv_title)
        val tvShowModel = imageShowView!!.findViewById<TextView>(R.id.tv_show_model)
        val tvCopyRight = imageShowView!!.findViewById<TextView>(R.id.tv_copyright)

        tvCopyRight.text = ""
        // The model button shows whenever modelUrl is non-null, even if it is empty.
        tvShowModel.setVisible(modelUrl != null)
        if (!TextUtils.isEmpty(copyright)) {
            //如果有版权则修改为版权
            tvCopyRight.text = copyright
        }

        // A null local path for an offline scenic falls back to the network url. RESOURCE caches
        // only the decoded image, not the source data.
        Glide.with(imageView)
            .load(
                //离线景区优先使用本地图片，找不到时使用网络地址
                if (DownloadOfflineUtils.isScenicOffline(scenicId)) {
                    DownloadOfflineUtils.getScenicMarkerImg(scenicId, markerId)
                        ?: AppUtilsLy.checkImgBaseRrl("$url")
                } else {
                    AppUtilsLy.checkImgBaseRrl("$url")
                }
            )
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(imageView)
        tvTitle.text = markerName + ""

        // Closes the dialog after 5 seconds. The job runs in lifecycleScope, so it ends with the
        // activity.
        imageShowJob = lifecycleScope.launch {
            delay(5 * 1000)
            if (imageShowDialog != null) {
                dismissImageDialog()
            }
            if (imageShowJob != null) {
                imageShowJob?.cancel()
            }
        }

        tvShowModel.setOnClickListener {
            startActivity(Intent(this, DrawerModelActivity::class.java).also {
                it.putExtra("markerName", markerName)
                it.putExtra("modelUrl", modelUrl)
                it.putExtra("modelName", markerId)
                it.putExtra("scenicId", scenicId)
                // subModels is sent as a JSON string, and only when the list has items.
                if (!subModel.isNullOrEmpty()) {
                    it.putExtra("subModels", GsonUtils.toJson(subModel))
                }

            })
        }


        // Only the close button calls targetMap(); the 5-second timer closes the dialog without
        // it.
        imageClose.setOnClickListener { // 移除当前的view

            imageShowJob?.cancel()
            dismissImageDialog()
            targetMap()
        }

        // Back key and outside touches cannot close the dialog; only the close button or the timer
        // can.
        imageShowDialog!!.setCancelable(false)
        imageShowDialog!!.show()
        // Full-screen centred layout with a translucent black background, applied after show().
        val window: Window = imageShowDialog!!.window!!
        val lp: WindowManager.LayoutParams = window.attributes
        lp.gravity = Gravity.CENTER
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        imageShowDialog!!.window!!.attributes = lp
        imageShowDialog!!.window!!.setContentView(imageShowView!!)
        imageShowDialog!!.window!!
            .setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        this,
                        R.color.alpha_70_black
                    )
                )
            )


    }

    private fun setGuideData(guideDataRsp: GuideDataRsp) {
        ViseLog.e("拿到marker所有数据")
        dataRsp = guideDataRsp
        // A multi-floor response is cached on the first floor whose floorId matches guideFloorId;
        // if none matches, nothing is cached.
        if (isMultiFloor){
            for (i in multiFloorData.indices){
                if (guideFloorId == multiFloorData[i].floorId){
                    multiFloorData[i].isGuideDataCache = true
                    multiFloorData[i].guideDataRsp = dataRsp
                    break
                }
            }


        }
        // Old markers are cleared before any new ones are set, so markers from a previous response
        // or floor don't remain.
        mClusterManager!!.clearItems()
        dataRsp?.let { content->
            content.content?.let {
                // Runs on the IO dispatcher without being awaited; the tab and map setup below
                // continues on the main thread in parallel.
                lifecycleScope.launch(Dispatchers.IO) {
                    drawFacilitiesOnMain(it)
                }
                if (llMapIcon.visibility== View.GONE){
                    RouteUtils.startMapIconLeftMenuAnimNavig(this,llMapIcon)
                }

                // playerList is shared through the companion object, so it is emptied before
                // setMarkers and the tab loop run.
                playerList.clear()
                it.tabs?.let {
                    tabViewItem.clear()
                    playerOtherList.clear()
                    // A new adapter is built on every response, so the pages always come from the
                    // latest data only.
                    customFragmentPagerAdapter = CustomFragmentPagerAdapter(supportFragmentManager)
                    customFragmentPagerAdapter!!.cleanFrag()
                    for (indexTabs in it.indices){
                        if (it[indexTabs].tabType=="0"){
                            //景点
                            setMarkers(it[indexTabs].markers)
                            ViseLog.e("添加景点tab")
                            tabType = it[indexTabs].tabType!!
                            // Checked after setMarkers, so the scenic tab is added only when
                            // playerList has entries at this point.
                            if (playerList.isNotEmpty()){
                                ViseLog.e("添加景点tab2")
                                val fragtabImg = GuideAudioTabFragment().newInstance(it[indexTabs].tabType!!,0
                                    ,playerList,
                                    arrayListOf(),isShowMarkerImg.toString(),"")
                                // Only the first scenic tab name is kept, and later responses keep
                                // it while tabName is non-empty; museums always use the pavilion
                                // label.
                                if (tabName.isEmpty()){
                                    tabName = it[indexTabs].tabName!!
                                }
                                if (isMuseum){
                                    tabName = resources.getString(R.string.guide_pavilion)
                                }
                                customFragmentPagerAdapter!!.addFrag(fragtabImg,"$tabName(${playerList.size})"
                                    ,it[indexTabs].markerId)


                                tabViewItem.add(
                                    tabIcon("$tabName(${playerList.size})", R.drawable.tab_img_0)
                                )


                                fragtabImg.setRecycle(mScrollLayout)
                            }

                        }else{
                            //其他配景
                            if (it[indexTabs].childAudio!!.isNotEmpty()){
                                // Only the first non-empty, non-"0" tab's audio goes into
                                // playerOtherList.
                                if (playerOtherList.isEmpty()){
                                    playerOtherList.addAll(it[indexTabs].childAudio!! )
                                }

                                val fragment = GuideAudioTabFragment().newInstance(
                                    it[indexTabs].tabType!!,if (it[indexTabs].tabType=="1"){1}else{2}
                                    ,arrayListOf(),
                                    it[indexTabs].childAudio!! as ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideAudio>,
                                    it[indexTabs].explainShowImg?:"0","")

                                customFragmentPagerAdapter!!.addFrag(fragment,"${it[indexTabs].tabName!!}(${it[indexTabs].childAudio!!.size})",
                                    it[indexTabs].markerId)

                                if (it[indexTabs].tabType=="1"){
                                    tabViewItem.add(
                                        tabIcon("${it[indexTabs].tabName!!}(${it[indexTabs].childAudio!!.size})", R.drawable.tab_img_1)
                                    )
                                }else{
                                    tabViewItem.add(
                                        tabIcon("${it[indexTabs].tabName!!}(${it[indexTabs].childAudio!!.size})", R.drawable.tab_img_2)
                                    )
                                }

                                fragment.setRecycle(mScrollLayout)
                            }
                        }
                    }
                    updatePlayingMarkerAudio()
                    audioViewPager.adapter = customFragmentPagerAdapter

                    // Keeps every page alive, so fragments are not destroyed when swiping between
                    // tabs.
                    audioViewPager.offscreenPageLimit = customFragmentPagerAdapter!!.count
                    audioViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener(){
                        override fun onPageSelected(position: Int) {
                            tabTitle.getTabAt(position)!!.select()
                        }

                    })
                    // True only when at least one tab was built; this decides whether the bottom
                    // icons and issue bar show.
                    isShowMarkerBu = tabViewItem.isNotEmpty()

                    tabTitle.addOnTabSelectedListener(this)
                    // setupWithViewPager rebuilds the tabs from the adapter's page titles, so
                    // custom tab views must be set after this call or they are lost.
                    tabTitle.setupWithViewPager(audioViewPager)

                    // Tab i gets tabViewItem[i] because tab views and fragments are appended in
                    // the same order, once per tab that has audio.
                    for (indexTabItem in tabViewItem.indices){
                        tabTitle.getTabAt(indexTabItem)!!.customView = tabViewItem[indexTabItem]
                        if (indexTabItem==0){
                            //设置博物馆的样式
                            if (isMuseum){
                                tabTitle.getTabAt(indexTabItem)!!.customView?.findViewById<TextView>(R.id.tv_museum_title)?.setTextColor(
                                    Color.parseColor("#99481F"))
                                tabTitle.getTabAt(indexTabItem)!!.customView?.findViewById<TextView>(R.id.tv_museum_title)?.setBackgroundResource(
                                    R.drawable.guide_museum_tab_sel_icon)
                            }else{

                                tabTitle.getTabAt(indexTabItem)!!.customView?.findViewById<TextView>(R.id.tab_text)?.setTextColor(
                                    Color.parseColor("#262626"))
                            }
                        }

                    }
                    if (isMuseum){
                        // Museums open on the second tab when there are at least two.
                        if (tabViewItem.size>=2){
                            audioViewPager.currentItem = 1
                        }
                    }
                }
                // Reset so the evaluation view is rebuilt; the intro is requested only when not in
                // English.
                scenicEvaluationFragment = null
                if (!isEn){
                    scenicEvaluationViewModel.getScenicIntro(scenicId)
                }

                if (isShowMarkerBu){
                    lin_bottom_icon.visibility = View.VISIBLE
                    linIssue.visibility = View.VISIBLE
                }else{
                    lin_bottom_icon.visibility = View.GONE
                    linIssue.visibility = View.GONE

                    // Users who are not VIP and have not purchased still see the bottom bar, but
                    // without the tab toggle.
                    if (!isVIP()&&!isPurchased){
                        lin_bottom_icon.visibility = View.VISIBLE
                        gone(im_showTab)
                    }


                }
                // 有红线打开的景点时，把地图移动到该景点
                lifecycleScope.launch {
                    // Moves the map to the first marker whose markerId equals redlineOpenId;
                    // nothing happens when redlineOpenId is null or no marker matches.
                    redlineOpenId?.let {
                        for (indexMarkers in playerList.indices){
                            val scenicMarker = playerList[indexMarkers]
                            if (scenicMarker.markerId.equals(redlineOpenId)){
                                // baiduCoor[0] is used as latitude and [1] as longitude; a marker
                                // with fewer than two values throws here.
                                val mylat = LatLng(scenicMarker.baiduCoor!![0], scenicMarker.baiduCoor!![1])
                                // Set before the animation starts so the zoom is flagged as
                                // triggered by code.
                                isTocuhZoomOut = true
                                val mapStatusBuilder = MapStatus.Builder()
                                mapStatusBuilder.target(mylat)
                                // The view zooms to maxLevel, which starts at 0f until it is
                                // assigned.
                                mapStatusBuilder.zoom(maxLevel)
                                mBaiduMap?.animateMapStatus(
                                    MapStatusUpdateFactory.newMapStatus(mapStatusBuilder.build())
                                )
                                break
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * 展示tab
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab throws here; the pager is moved to the same index as the tab.
        audioViewPager.currentItem = tab!!.position
        if (isMuseum) {
            tab.customView?.findViewById<TextView>(R.id.tv_museum_title)?.setTextColor(Color.parseColor("#99481F"))
            tab.customView?.findViewById<TextView>(R.id.tv_museum_title)?.setBackgroundResource(R.drawable.guide_museum_tab_sel_icon)
        } else
            tab.customView?.findViewById<TextView>(R.id.tab_text)?.setTextColor(Color.parseColor("#262626"))
        if (mScrollLayout.isShow()) {
            // The tab position is used as the adapter index, so tabs and pages must stay in the
            // same order. The map only follows the tab while the scroll layout is shown.
            showTabToMarker((audioViewPager.adapter as CustomFragmentPagerAdapter).getTabId(tab.position))
        }
    }

    /**
     * 将地图移动到与tab对应的标记点
     */
    private fun showTabToMarker(tabId: String) {
        for (i in 0 until smallMarkerListInner.size) {
            // Only each cluster marker's first id is compared with the tab id, and the scan stops
            // at the first match. If nothing matches, the map does not move.
            if (tabId == (smallMarkerListInner[i].markerIds[0] as MarkerNameAndId).markerId) {
                // The flag is set before the animated move starts.
                isTocuhZoomOut = true
                mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newLatLng(smallMarkerListInner[i].marker.position))
                break
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        /**
         *图标恢复默认
         */
        if (isMuseum) {
            tab?.customView?.findViewById<TextView>(R.id.tv_museum_title)?.setTextColor(Color.parseColor("#999999"))
            tab?.customView?.findViewById<TextView>(R.id.tv_museum_title)?.setBackgroundResource(R.drawable.guide_museum_tab_unsel_icon)
        } else {
            tab?.customView?.findViewById<TextView>(R.id.tab_text)?.setTextColor(Color.parseColor("#999999"))
        }
    }

    /**
     * 展示播放语音的title头和icon
     */
    private fun tabIcon(name: String, iconID: Int): View {
        val view:View
        //根据不同的类型设置不同的UI页面
        if (isMuseum) {
             // Inflated with no parent, so layout params on the root are not applied.
             view = LayoutInflater.from(this).inflate(R.layout.guide_museum_tab, null)
        } else
             view= LayoutInflater.from(this).inflate(R.layout.icon_view, null)
        // In museum mode iconID is ignored; only the title is set.
        if (isMuseum) {
            view.findViewById<TextView>(R.id.tv_museum_title).text = name
        } else {
            view.findViewById<TextView>(R.id.tab_text).text = name
            view.findViewById<ImageView>(R.id.tab_img).setImageResource(iconID)
        }
        return view
    }

    private fun setMarkers(markers: List<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>?) {
        val newList = ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>()
        val myMarker = ArrayList<MyMarker>()
        myMarker.clear()
        scendGuideList.clear()
        smallMarkerListInner.clear()
        newList.clear()
        lin_bottom_icon.visibility = View.VISIBLE
        markerTagList.clear()
        internalMarkerList.clear()
        markerTag.clear()
        scenicSmallMarker.clear()
        modelList.clear()
        if (!markers.isNullOrEmpty()) {
            // markerList is reset only when markers arrive, so a null or empty list keeps the
            // previous entries.
            markerList.clear()
            val length = markers.size
            for (i in 0 until length) {
                // Any marker type with a modelUrl counts, and the model button shows only when at
                // least one exists.
                if (markers[i].modelUrl != null) {
                    modelList.add(markers[i])
                }
                if ((markers[i].markerType == "sc" || markers[i].markerType == "nsc" || markers[i].markerType == "ssc")
                    && markers[i].audio != null ){
                    if (markers[i].markerType == "ssc"){
                        // Every "ssc" marker with audio must carry scenic, or this throws.
                        val scenic = markers[i].scenic!!
                        scendGuideList.add(scenic)
                    }

                    // playCurrent records the index this marker gets in playerList. playerList is
                    // not cleared in this method, so indices continue after whatever the shared
                    // list already holds.
                    markers[i].playCurrent = playerList.size
                    playerList.add(markers[i])
                }
                setSearchMarkerLabel(markers[i])
            }
            ivModel.setVisible(modelList.isNotEmpty())
            ViseLog.e("开始添加音频"+playerList.size)
            // The part button shows only when some "ssc" marker with audio exists.
            if (scendGuideList.isEmpty()){
                ivPart.visibility = View.GONE
            }else{
                ivPart.visibility = View.VISIBLE
            }


            // move the "nsc" markers in front of the last remaining marker
            newList.addAll(markers)
            // Walk backwards so that removeAt does not shift the indices still to be visited.
            for (i in newList.size - 1 downTo 0) {
                if (newList[i].markerType == "nsc") {
                    newList.removeAt(i)
                }
            }
            // Each "nsc" marker goes in just before the last non-"nsc" entry, keeping their
            // relative order. Example: [A sc, B nsc, C tag, D nsc] becomes [A, C] after removal,
            // then [A, B, C], then [A, B, D, C]. If every marker is "nsc", the first fills the
            // empty list and each later one is inserted before the current last entry.
            for (i in markers.indices) {
                if (markers[i].markerType == "nsc") {
                    if (newList.isEmpty()) {
                        newList.add(markers[i])
                    } else {
                        newList.add(newList.size - 1, markers[i])
                    }
                }
            }

            for (i in 0 until newList.size) {
                if (newList[i].markerType == "tag") {
                    // Keyed by markerId, so a later tag with the same id replaces the earlier one.
                    markerTagList[newList[i].markerId!!] = newList[i]
                    if (newList[i].isRelatedInside == 1) {
                        Glide.with(this)
                            .load(AppUtilsLy.checkImgBaseRrl(newList[i].insideImg))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(object : CustomTarget<Drawable>() {
                                // The marker reaches the map and markerTag only when the image
                                // load finishes, so markerTag can still be filling after
                                // setMarkers returns, in completion order.
                                override fun onResourceReady(
                                    resource: Drawable,
                                    transition: Transition<in Drawable>?
                                ) {
                                    val addTagInnerToMap = AmapMarkUtils.addTagInnerToMap(
                                        this@GuideActivity, mBaiduMap,
                                        resource,
                                        newList[i],
                                        true,
                                        iconJuHe
                                    )
                                    markerTag.add(addTagInnerToMap)
                                }

                                // This target keeps no drawable, so there is nothing to release
                                // here.
                                override fun onLoadCleared(placeholder: Drawable?) {

                                }
                            })
                    } else {
                        (mBaiduMap!!.addOverlay(
                            MarkerOptions().position(
                                LatLng(
                                    newList[i].baiduCoor!![0],
                                    newList[i].baiduCoor!![1]
                                )
                            ) //mark的绘制
                                .icon(iconText!!.makeIcon(newList[i]))
                                .title(newList[i].markerId).zIndex(90)
                                .yOffset(50).perspective(true).clickable(true).draggable(false)
                        ) as Marker).setTitle(newList[i].markerId)
                    }
                }
                // "sc" and "ssc" markers go through the cluster manager. "nsc" markers are drawn
                // one by one with their inside image and never clustered.
                if ((newList[i].markerType == "sc" || newList[i].markerType == "nsc" || newList[i].markerType == "ssc") && newList[i].audio != null) {
                    if (newList[i].markerType == "sc" || newList[i].markerType == "ssc") {
                        // baiduCoor is read as latitude at [0] and longitude at [1]. Clustered,
                        // "nsc" and non-inside "tag" markers must have both values and a markerId.
                        val latLng =
                            LatLng(newList[i].baiduCoor!![0], newList[i].baiduCoor!![1])
                        myMarker.add(
                            MyMarker(
                                latLng,
                                newList[i].markerId!!,
                                true,
                                newList[i]
                            )
                        )
                        scenicSmallMarker.add(newList[i])
                    } else {
                        internalMarkerList[newList[i].markerId!!] = newList[i]
                        // Glide.with throws for a destroyed activity, so the load is skipped then.
                        // The marker is still recorded in internalMarkerList and
                        // scenicSmallMarker.
                        if (AppUtilsLy.isValidContextForGlide(this@GuideActivity)) {
                            // For an offline scenic the stored internal image is used, falling
                            // back to the remote insideImg when none is stored for this marker.
                            val insides: String? = if (DownloadOfflineUtils.isScenicOffline(scenicId)) {
                                val scenicInternalImg =
                                    DownloadOfflineUtils.getScenicInternalImg(scenicId, newList[i].markerId!!)
                                if (scenicInternalImg == null) {
                                    AppUtilsLy.checkImgBaseRrl(newList[i].insideImg)
                                } else {
                                    scenicInternalImg
                                }
                            } else {
                                AppUtilsLy.checkImgBaseRrl(newList[i].insideImg)
                            }
                            Glide.with(this).load(
                                insides
                            ).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(object : CustomTarget<Drawable>() {
                                    // This runs after setMarkers has returned. It reads
                                    // newList[i], which stays valid because newList is local and
                                    // is not changed after the loop.
                                    override fun onResourceReady(
                                        resource: Drawable,
                                        transition: Transition<in Drawable>?
                                    ) {
                                        val latLng =
                                            LatLng(
                                                newList[i].baiduCoor!![0],
                                                newList[i].baiduCoor!![1]
                                            )
                                        AmapMarkUtils.addInnerPlayToMapBaidu(
                                            this@GuideActivity, mBaiduMap,
                                            latLng, resource,
                                            newList[i].markerId,
                                            newList[i].markerName, newList[i].isMustVisit,
                                            IS_SHOW_MARKER,
                                            lineShowMarker = false,
                                            newList[i].markerType!!,
                                            newList[i],
                                            iconJuHe
                                        )

                                    }

                                    override fun onLoadCleared(placeholder: Drawable?) {

                                    }
                                })
                        }
                        scenicSmallMarker.add(newList[i])
                    }
                }
            }
            mClusterManager!!.addItems(myMarker)
            checkLineOrMarker(true)
            mClusterManager!!.cluster()
            mClusterManager!!.setOnClusterItemClickListener(object : ClusterManager.OnClusterItemClickListener<MyMarker?> {
                override fun onClusterItemClick(item: MyMarker?): Boolean {
                    // On a route view without purchase, a tap controls playback instead of opening
                    // the marker. Tapping the playing song's marker sends command 1 (status 0) or
                    // 3 (status 1). Any other tap falls through to activateTimeFinish(0).
                    if (lineShow) {
                        if (hasPurchased()) {
                            markersClick(item!!.getTitle(), item.getPosition(), false)
                        } else {
                            when (MusicService.current_status) {
                                0 -> {
                                    if (item!!.getTitle() == MusicService.getSong()
                                            ?.markerId
                                    ) {
                                        sendBroadcastOnCommand(1)
                                        ivPlay.setImageResource(R.mipmap.ic_s_play_pause)
                                    } else {
                                        activateTimeFinish(0)
                                    }
                                }
                                1 -> {
                                    if (item!!.getTitle() == MusicService.getSong()
                                            ?.markerId
                                    ) {
                                        sendBroadcastOnCommand(3)
                                        ivPlay.setImageResource(R.mipmap.ic_s_play)
                                    } else {
                                        activateTimeFinish(0)
                                    }
                                }
                                else -> {
                                    activateTimeFinish(0)
                                }
                            }
                        }
                    } else {
                        markersClick(item!!.getTitle(), item.getPosition(), false)
                    }
                    return false
                }
            })
            mClusterManager!!.setOnClusterClickListener(object : ClusterManager.OnClusterClickListener<MyMarker?> {

                override fun onClusterClick(cluster: Cluster<MyMarker?>?): Boolean {
                    if (lineShow) {
                        if (hasPurchased()) {
                            val selectSitMarkerBeanList = cluster!!.items.toList()
                            var found = false
                            // The first markerList entry (in markerList order) that matches any
                            // item in the cluster decides. Every cluster item matching that entry
                            // is opened before the outer loop stops. No match opens nothing.
                            for (i in markerList.indices) {
                                for (j in selectSitMarkerBeanList.indices) {
                                    if (selectSitMarkerBeanList[j]!!.getTitle() == markerList[i].marker.title) {
                                        markersClick(
                                            selectSitMarkerBeanList[j]!!.getTitle(),
                                            selectSitMarkerBeanList[j]!!.getPosition(),
                                            true
                                        )
                                        found = true
                                    }
                                }
                                if (found) break
                            }
                        } else {
                            val selectSitMarkerBeanList = cluster!!.items.toList()
                            // Stays empty when no cluster item matches markerList.
                            var title = ""
                            var found = false
                            for (i in markerList.indices) {
                                for (j in selectSitMarkerBeanList.indices) {
                                    if (selectSitMarkerBeanList[j]!!.getTitle() == markerList[i].marker.title) {
                                        title = selectSitMarkerBeanList[j]!!.getTitle()
                                        found = true
                                    }
                                }
                                if (found) break
                            }
                            when (MusicService.current_status) {
                                0 -> {
                                    if (title == MusicService.getSong()
                                            ?.markerId
                                    ) {
                                        sendBroadcastOnCommand(1)
                                        ivPlay.setImageResource(R.mipmap.ic_s_play_pause)
                                    } else {
                                        activateTimeFinish(0)
                                    }
                                }
                                1 -> {
                                    if (title == MusicService.getSong()
                                            ?.markerId
                                    ) {
                                        sendBroadcastOnCommand(3)
                                        ivPlay.setImageResource(R.mipmap.ic_s_play)
                                    } else {
                                        activateTimeFinish(0)
                                    }
                                }
                                else -> {
                                    activateTimeFinish(0)
                                }
                            }
                        }
                    } else {
                        val selectSitMarkerBeanList: List<MyMarker?> = cluster!!.items.toList()
                        // If the cluster holds the current song's marker and the player is in
                        // status 0 or 1, the tap only toggles playback and opens no marker.
                        val markerCluster = selectSitMarkerBeanList.find {
                            it!!.getTitle() == MusicService.getSong()
                                ?.markerId
                        }
                        if (markerCluster != null) {
                            if (MusicService.current_status == 0
                                || MusicService.current_status == 1
                            ) {
                                if (MusicService.current_status == 0) {
                                    sendBroadcastOnCommand(1)
                                    ivPlay.setImageResource(R.mipmap.ic_s_play_pause)
                                } else {
                                    sendBroadcastOnCommand(3)
                                    ivPlay.setImageResource(R.mipmap.ic_s_play)
                                }
                                return false
                            }
                        }
                        var found = false
                        for (i in markerList.indices) {
                            for (j in selectSitMarkerBeanList.indices) {
                                if (selectSitMarkerBeanList[j]!!.getTitle() == markerList[i].marker.title) {
                                    markersClick(
                                        selectSitMarkerBeanList[j]!!.getTitle(),
                                        selectSitMarkerBeanList[j]!!.getPosition(),
                                        true
                                    )
                                    found = true
                                }
                            }
                            if (found) break
                        }
                    }
                    return false
                }
            })


            // Restores the bottom player bar only when the head of removeAllOnlylast has
            // resourceType 0 or 1. Progress is restored only in status 1, from the values
            // MusicService saved.
            if (MusicService.current_status == 0 || MusicService.current_status == 1) {
                if (removeAllOnlylast.isNotEmpty()
                    && (removeAllOnlylast[0].resourceType == 1 || removeAllOnlylast[0].resourceType == 0)) {
                    flBottomSplay.visibility = View.VISIBLE
                    if (MusicService.current_status == 0) {
                        ivPlay.setImageResource(R.mipmap.ic_s_play)
                    } else if (MusicService.current_status == 1) {
                        ivPlay.setImageResource(R.mipmap.ic_s_play_pause)
                        progressBar.max = MusicService.save_max
                        progressBar.progress =  MusicService.save_progress
                    }
                }
            }
        }
        // Final visibility of the bottom icons is decided here, overriding the VISIBLE set at the
        // start.
        if (isShowMarkerBu){
            lin_bottom_icon.visibility = View.GONE
        }else{
            lin_bottom_icon.visibility = View.VISIBLE
        }
        // True when the current song belongs to this scenic and the head of removeAllOnlylast is
        // one of the markers just set.
        var playing = false
        if (markers != null) {
            if (MusicService.getSong() != null) {
                if (MusicService.getSong()!!.scenicId == scenicId) {
                    for (i in markers.indices) {
                        if (removeAllOnlylast.isNotEmpty()){
                            if (markers[i].markerId == removeAllOnlylast[0].markerId) {
                                playing = true
                            }
                        }
                    }
                }
            }
        }
        if (playing && MusicService.current_status == 0) {
            if (MusicService.getSong() != null) {
                // Unlike the check above, resourceType 4 also shows the bar here.
                if (MusicService.getSong()!!.resourceType == 1 || MusicService.getSong()!!.resourceType == 0 || MusicService.getSong()!!.resourceType == 4) {
                    flBottomSplay.visibility = View.VISIBLE
                }
            }
        }
        if (MusicService.current_status == 0){
            val continuouslyStatue = AppUtilsLy.continuouslyStatue
            // The continuous-play icon is selected only while status is 0 and the continuous state
            // refers to this scenic.
            ivPlayerIcon.isSelected = (continuouslyStatue.id == scenicId && continuouslyStatue.isContinuous)
        }
        // Set even when markers is null or empty. In that case the lists are cleared but no map
        // overlay or cluster listener is touched.
        isMarkerLoadSuccess = true
    }

    private fun zoomMap(isShow: Boolean) {
        if (!isShow) {
            // visualCentralCoor is split on "," into latitude (first) and longitude (second). The
            // `!!` throws if the scenic details have not loaded yet.
            var visualCentralCoor = scenicDetailsRsp!!.content!!.visualCentralCoor!!
            val filed = visualCentralCoor.split(",")
            // The map is recentred at currentLevel only when isShow is false; checkLineOrMarker
            // runs either way.
            mBaiduMap?.animateMapStatus(
                MapStatusUpdateFactory.newLatLngZoom(
                    LatLng(
                        filed[0].toDouble(),
                        filed[1].toDouble()
                    ), currentLevel
                )
            )
        }
        checkLineOrMarker(isShow)
    }

    private fun markersClick(id: String, location: LatLng, isAdd: Boolean) {
        ViseLog.e("点击marker：$id")
        // The bottom sheet and the part view are closed before the marker task runs, so they do
        // not overlap the info window.
        if (mScrollLayout.isShow()) {
            mScrollLayout.hideView()
        }
        if (ivPart.isSelected) {
            closePartView()
        }
        // MarkerClickTask runs on the IO dispatcher, not on the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            MarkerClickTask(id, this@GuideActivity, isAdd, location).run()
        }
    }

    private fun showInfoWindows(
        location: LatLng,
        scenicMarker: GuideDataRsp.ContentDTO.GuideTab.GuideMarker.Scenic?,
        isMustVisit: String?,
        content: String?,
        img: String?,
        name: String?,
        markerId: String?
    ) {
        // Any window already shown is hidden first, so at most one info window is on the map.
        removeInfoWindows()
        if (scenicMarker != null) {
            addInfoWindows(
                location,
                scenicMarker,
                isMustVisit,
                content,
                img,
                name,
                markerId
            )
        } else {
            // Without a scenic marker, a window is shown only when there is content text.
            if (!TextUtils.isEmpty(content)) {
                addInfoWindows(location, null, isMustVisit, content, img, name, markerId)
            }
        }

    }

    private fun addInfoWindows(
        location: LatLng,
        scenicMarker: GuideDataRsp.ContentDTO.GuideTab.GuideMarker.Scenic?,
        isMustVisit: String?,
        content: String?,
        img: String?,
        name: String?,
        markerId: String?,
    ) {
        var imgUrl = img
        // 如果已下载离线，则使用本地路径
        if (DownloadOfflineUtils.isScenicOffline(scenicId)) {
            val markerImg = DownloadOfflineUtils.getScenicMarkerImg(scenicId, markerId!!)
            imgUrl = markerImg ?: img
        }
        Glide.with(this@GuideActivity)
            .asBitmap()
            .load(
                if (imgUrl.isNullOrEmpty()) R.drawable.default_image else imgUrl
            )
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {

                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {

                    // One InfoWindow is created and then reused; later calls only swap its view,
                    // position and offset.
                    if (mInfoWindow == null) {
                        mInfoWindow = InfoWindow(
                            getInfoWindoView(
                                scenicMarker,
                                resource,
                                content,
                                name,
                                img.isNullOrEmpty()
                            ),
                            location,
                            -(if (isMustVisit == "1") {
                                AutoSizeUtils.dp2px(this@GuideActivity, 77f)
                            } else {
                                AutoSizeUtils.dp2px(this@GuideActivity, 57f)
                            })
                        )
                    } else {
                        mInfoWindow!!.view =
                            getInfoWindoView(
                                scenicMarker,
                                resource,
                                content,
                                name,
                                img.isNullOrEmpty()
                            )
                        mInfoWindow!!.position = location
                        mInfoWindow!!.yOffset = -(if (isMustVisit == "1") {
                            AutoSizeUtils.dp2px(this@GuideActivity, 77f)
                        } else {
                            AutoSizeUtils.dp2px(this@GuideActivity, 57f)
                        })
                    }
                    // The tag carries the marker id, so the window shown can be matched back to
                    // its marker.
                    mInfoWindow!!.tag = markerId
                    mBaiduMap!!.showInfoWindow(mInfoWindow)
                }

            })

    }

    private fun removeInfoWindows() {
        if (mInfoWindow != null) {
            mBaiduMap!!.hideInfoWindow(mInfoWindow)
        }
    }

    private fun getInfoWindoView(
        scenicMarker: GuideDataRsp.ContentDTO.GuideTab.GuideMarker.Scenic?,
        img: Bitmap?, content: String?, name: String?, invisibleImg: Boolean = false
    ): View? {
        // The view is inflated once and reused for every window. Each call therefore resets the
        // texts, visibilities, sizes and listeners it depends on.
        if (infoView == null) {
            infoView = LayoutInflater.from(this).inflate(R.layout.guide_info_view, null)
        }

        val tvName = infoView!!.findViewById<TextView>(R.id.tv_name);
        val tvContent = infoView!!.findViewById<TextView>(R.id.tv_content);
        val tvGo = infoView!!.findViewById<TextView>(R.id.tv_go);
        val tvNumber = infoView!!.findViewById<TextView>(R.id.tv_number);
        val imImg = infoView!!.findViewById<ImageView>(R.id.im_img)
        val imClose = infoView!!.findViewById<ImageView>(R.id.im_close)
        val vV = infoView!!.findViewById<View>(R.id.v_bac)
        val reViews = infoView!!.findViewById<View>(R.id.re_v_view)
        val linContent = infoView!!.findViewById<View>(R.id.lin_content)
        val cardImg = infoView!!.findViewById<View>(R.id.card_img)


        val laVBac = vV.layoutParams as RelativeLayout.LayoutParams
        val lincontentnParams = linContent.layoutParams as RelativeLayout.LayoutParams

        // Plain content window: content area 97dp high, background 97 x 230dp, and no audio row or
        // count label.
        if (scenicMarker == null) {
            lincontentnParams.height = AutoSizeUtils.dp2px(this@GuideActivity, 97f)

            laVBac.height = AutoSizeUtils.dp2px(this@GuideActivity, 97f)
            laVBac.width = AutoSizeUtils.dp2px(this@GuideActivity, 230f)

            reViews.visibility = View.GONE
            tvNumber.visibility = View.GONE
            tvName.text = content
            tvName.text = name.toString()
            tvContent.maxLines = 3
            tvContent.text = content

        } else {

            // Scenic window: content area 79dp, background 121dp high, with the audio row shown.
            lincontentnParams.height = AutoSizeUtils.dp2px(this@GuideActivity, 79f)
            reViews.visibility = View.VISIBLE
            laVBac.height = AutoSizeUtils.dp2px(this@GuideActivity, 121f)
            if (!(TextUtils.isEmpty(content))) {
                tvContent.visibility = View.VISIBLE
                laVBac.width = AutoSizeUtils.dp2px(this@GuideActivity, 230f)
                tvContent.text = content
            } else {
                laVBac.width = AutoSizeUtils.dp2px(this@GuideActivity, 230f)
                tvContent.visibility = View.GONE
            }
            tvName.text = name.toString()
            tvContent.maxLines = 1
            tvNumber.visibility = View.VISIBLE
            // An audio count above zero shows the count label and keeps the content to one line.
            // Otherwise the content gets two lines and the label is hidden.
            if ((scenicMarker.audioNum?.toIntOrNull() ?: 0) > 0) {
                tvContent.maxLines = 1
                tvNumber.visibility = View.VISIBLE
                tvNumber.text =
                    if (isGuideEn) "${scenicMarker.audioNum}Attractions" else "${scenicMarker.audioNum}处讲解"

            } else {
                tvContent.maxLines = 2
                tvNumber.visibility = View.GONE
            }
            // Each tap on "go" closes the window, appends this scenic to guideScendData and calls
            // checkMap. Repeated taps append repeated entries.
            tvGo.setOnClickListener {
                removeInfoWindows()
                guideScendData.add(
                    GuideScendData(
                        null,
                        false,
                        scenicMarker.scenicId,
                        name.toString(),
                        scenicMarker.showType.toString()
                    )
                )
                checkMap()
            }

        }
        // This width overrides the widths set above: 153dp when the image card is hidden, 230dp
        // when it is shown.
        if (invisibleImg) {
            laVBac.width = AutoSizeUtils.dp2px(this@GuideActivity, 153f)
            cardImg.gone()
        } else {
            laVBac.width = AutoSizeUtils.dp2px(this@GuideActivity, 230f)
            cardImg.visible()
        }

        // The params are assigned back so the size changes apply to the reused view.
        linContent.layoutParams = lincontentnParams
        vV.layoutParams = laVBac
        imImg.setImageBitmap(img)

        // 点击文字进详情
        linContent.setOnClickListener {
            // isFastClick drops rapid repeat taps, so the detail screen is not started twice.
            if (!AppUtilsLy.isFastClick()) {
                GuideAudioDetailActivity.start(
                    this,
                    dataRsp,
                    scenicDetailsRsp?.content,
                    isEn
                )
            }
        }
        // 点击图片进详情
        cardImg.setOnClickListener {
            if (!AppUtilsLy.isFastClick()) {
                GuideAudioDetailActivity.start(
                    this,
                    dataRsp,
                    scenicDetailsRsp?.content,
                    isEn
                )
            }
        }

        imClose.setOnClickListener {
            removeInfoWindows()
        }
        return infoView
    }

    /**
     * Runs after the offline-package lookup succeeds. A null content returns before the download
     * icon is shown, so the icon stays hidden for scenic spots without a package.
     */
    override fun getOLDownLoadScenicByScenicIdSuccess(dataRsp: DownLoadScenicListRsp) {
        if (dataRsp.success) {
            if (null != dataRsp.content) {
                downLoadRsp = dataRsp.content
            } else {
                return
            }
            visible(ivDownloadOffine)
            var index = 0
            // An existing Aria entity for the same file URL is reused by id, so the button
            // controls that task instead of queuing a second download of the same file.
            val task =
                Aria.download(this).getFirstDownloadEntity(dataRsp.content!!.fileUrl)
            var isUpdata = false
            tvCacheCurrent.text = "下载"
            if (task != null) {
                val entity = task
                downLoadTaskId = entity.id
                if (entity.state == 3) {
                    tvCacheCurrent.text = "等待中"
                }
            }
            // Completed tasks carry a serialized DownLoadDataRsp in their extend field; entries
            // with an empty field are skipped. Only the first entry for this scenicId is compared.
            // For example, server version 3 against local version 2 marks an update.
            val taskList = Aria.download(this).allCompleteTask
            if (null !== taskList) {
                for (i in taskList.indices) {
                    if (!TextUtils.isEmpty(taskList[i].str)) {
                        val localRsp =
                            GsonFactory.getSingletonGson().fromJson<DownLoadDataRsp>(
                                taskList[i].str,
                                DownLoadDataRsp::class.java
                            )
                        if (localRsp.scenicId == scenicId) {
                            if (dataRsp.content!!.version > localRsp.version) {
                                //说明有更新
                                ivDownloadOffine.setImageResource(R.mipmap.ic_guide_cache_updata)
                                // This position is used later to remove the outdated completed
                                // record before downloading again.
                                index = i
                                isUpdata = true
                                tvCacheCurrent.text = "更新"
                            }
                            break
                        }
                    }
                }
            }
            tvCacheSize.text = "离线包共 ${dataRsp.content!!.fileSize}MB"
            cacheClose.setOnClickListener { reCache.visibility = View.GONE }
            // With a known task id, the tap acts on the task's current state. State 2 resumes, 4
            // stops and 3 only relabels. With no task id, it starts a download. Off Wi-Fi,
            // resuming or starting goes through the confirmation dialog.
            linCacheBu.setOnClickListener {
                if (downLoadTaskId != -1L) {
                    val entity = Aria.download(this).getDownloadEntity(downLoadTaskId)
                    when (entity.state) {
                        2 -> {
                            if (WifiUtils.isWifi(this@GuideActivity)) {
                                Aria.download(this).load(downLoadTaskId).ignoreCheckPermissions()
                                    .resume()
                            } else {
                                showNetWorkDialog(taskList, dataRsp.content!!, isUpdata, index)
                            }
                        }
                        4 -> {
                            Aria.download(this).load(downLoadTaskId).ignoreCheckPermissions().stop()
                        }
                        3 -> {
                            tvCacheCurrent.text = "等待中"
                        }
                    }
                } else {
                    if (!WifiUtils.isWifi(this@GuideActivity)) {
                        showNetWorkDialog(taskList, dataRsp.content!!, isUpdata, index)
                        return@setOnClickListener
                    }
                    // Removing the old record and zip first makes isScenicOffline false below, so
                    // an update falls through to a fresh download.
                    if (isUpdata) {
                        Aria.download(this).load(taskList!![index].id).setExtendField("")
                            .removeRecord()
                        DownloadOfflineUtils.delScenicOfflineZip(scenicId)
                        ivDownloadOffine.setImageResource(R.mipmap.ic_guide_cache)
                    }
                    if (!DownloadOfflineUtils.isScenicOffline(scenicId)) {
                        // The quota is checked only for new packages, not updates. If
                        // "offline_packager_num" is unset, the default of 0 makes the count check
                        // true, and every new download is refused.
                        if (!isUpdata) {
                            val packageNum =
                                KVUtils.getInstance()!!.getInt("offline_packager_num", 0)
                            ViseLog.e("最多：$packageNum---当前：${getTaskListSize()}")
                            if (getTaskListSize() >= packageNum) {
                                ToastUtils.show("每个账号最多下载${packageNum}个离线包")
                                return@setOnClickListener
                            }
                        }
                        val localFile = DownloadOfflineUtils.getScenicOfflineZipPath(dataRsp.content!!.scenicId!!)
                        // The parent directory must exist before Aria writes to the file path.
                        val temp = File(localFile).parentFile!!
                        if (!temp.exists()) temp.mkdirs()
                        // This JSON becomes the task's extend field. The progress callbacks and
                        // getTaskListSize parse it back to match the scenicId and userId.
                        val downLoadEntity = DownLoadDataRsp()
                        downLoadEntity.scenicId = dataRsp.content!!.scenicId
                        downLoadEntity.downloadPath = localFile
                        downLoadEntity.scenicName = dataRsp.content!!.scenicName
                        downLoadEntity.fileUrl = dataRsp.content!!.fileUrl
                        downLoadEntity.fileSize = dataRsp.content!!.fileSize
                        downLoadEntity.showType = dataRsp.content!!.showType
                        downLoadEntity.version = dataRsp.content!!.version
                        downLoadEntity.city = dataRsp.content!!.city
                        downLoadEntity.userId = userId()
                        downLoadTaskId = Aria.download(this)
                            .load(dataRsp.content!!.fileUrl!!)
                            .ignoreCheckPermissions()
                            .setFilePath(localFile)
                            .setExtendField(
                                GsonFactory.getSingletonGson().toJson(downLoadEntity)
                            ).create()
                    }
                }
            }
            // With isZip reset to 0, a scenic spot already available offline opens the panel only
            // when isUpdata is true.
            isZip = 0
            ivDownloadOffine.setOnClickListener {
                if (DownloadOfflineUtils.isScenicOffline(scenicId)) {
                    if (isUpdata || (isZip != 0 && isZip != 2)) {
                        // Visitors get the login dialog. Activated users get the download panel.
                        // Unactivated users get the panel only if the spot is purchased. Any other
                        // state does nothing.
                        when (KVUtils.getInstance()?.getString("LOGIN_STATE_K", "")) {
                            "USE_STATE_VISITOR" -> {
                                LoginDialog.getInstance()?.show(supportFragmentManager,"LoginDialog")
                            }
                            "USE_STATE_ACTIVATE" -> {
                                reCache.visibility = View.VISIBLE
                            }
                            "USE_STATE_UN_ACTIVATE" -> {
                                if (isPurchased) { reCache.visibility = View.VISIBLE }else{ ToastUtils.show("激活会员后可下载") }
                            }
                            else -> {

                            }
                        }
                    }
                } else {
                    when (KVUtils.getInstance()?.getString("LOGIN_STATE_K", "")) {
                        "USE_STATE_VISITOR" -> {
                            LoginDialog.getInstance()?.show(supportFragmentManager,"LoginDialog")
                        }
                        "USE_STATE_ACTIVATE" -> {
                            reCache.visibility = View.VISIBLE
                        }
                        "USE_STATE_UN_ACTIVATE" -> {
                            if (isPurchased) { reCache.visibility = View.VISIBLE }else{ ToastUtils.show("激活会员后可下载") }
                        }
                        else -> {

                        }
                    }
                }
            }
        }
    }

    /**
     * Confirmation shown off Wi-Fi. Confirming does the same state handling or fresh download as
     * the cache button, then always dismisses.
     */
    private fun showNetWorkDialog(taskList:List<DownloadEntity>?,content:DtoContent,isUpdata:Boolean,updataIndex:Int) {
        val dialog = Dialog(this, R.style.single_dialog)
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_network_statue, null)
        //点击返回
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
        val tvCommit = view.findViewById<TextView>(R.id.tv_commit)
        tvCancel.setOnClickListener {
            dialog.dismiss()
        }
        tvCommit.setOnClickListener {
            if (downLoadTaskId != -1L) {
                val entity = Aria.download(this).getDownloadEntity(downLoadTaskId)
                when (entity.state) {
                    4 -> {
                        Aria.download(this).load(downLoadTaskId).ignoreCheckPermissions().stop()
                    }
                    3 -> {
                        tvCacheCurrent.text = "等待下载"
                    }
                    2 -> {
                        Aria.download(this).load(downLoadTaskId).ignoreCheckPermissions().resume()
                    }
                }
            } else {
                if (isUpdata) {
                    Aria.download(this).load(taskList!![updataIndex].id)
                        .setExtendField("")
                        .removeRecord()
                    DownloadOfflineUtils.delScenicOfflineZip(scenicId)
                    ivDownloadOffine.setImageResource(R.mipmap.ic_guide_cache)
                }
                if (!DownloadOfflineUtils.isScenicOffline(scenicId)) {
                    if (!isUpdata) {
                        val packageNum =
                            KVUtils.getInstance()!!.getInt("offline_packager_num", 0)
                        ViseLog.e("最多：$packageNum---当前：${getTaskListSize()}")
                        if (getTaskListSize() >= packageNum) {
                            ToastUtils.show("每个账号最多下载${packageNum}个离线包")
                            // The dialog is dismissed here because the early return skips the
                            // dismiss at the end.
                            dialog.dismiss()
                            return@setOnClickListener
                        }
                    }
                    val localFile =
                        DownloadOfflineUtils.getScenicOfflineZipPath(scenicId)
                    val temp = File(localFile).parentFile!!
                    if (!temp.exists()) temp.mkdirs()
                    val downLoadEntity = DownLoadDataRsp()
                    downLoadEntity.scenicId = content.scenicId
                    downLoadEntity.downloadPath = localFile
                    downLoadEntity.scenicName = content.scenicName
                    downLoadEntity.fileUrl = content.fileUrl
                    downLoadEntity.fileSize = content.fileSize
                    downLoadEntity.showType = content.showType
                    downLoadEntity.version = content.version
                    downLoadEntity.city = content.city
                    downLoadEntity.userId = userId()
                    downLoadTaskId = Aria.download(this)
                        .load(content.fileUrl!!)
                        .ignoreCheckPermissions()
                        .setFilePath(localFile)
                        .setExtendField(
                            GsonFactory.getSingletonGson().toJson(downLoadEntity)
                        ).create()
                }
            }
            dialog.dismiss()
        }
        dialog.show()
        // Window attributes are set after show(). The width of 267 dp is converted with AutoSize,
        // and the height wraps the content.
        val dialogWindow: Window? = dialog.window
        val lp = dialogWindow!!.attributes
        lp.gravity = Gravity.CENTER
        lp.width = AutoSizeUtils.dp2px(this, 267f); // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialogWindow.attributes = lp
        dialog.window!!.setContentView(view)
        dialog.window!!.setWindowAnimations(R.style.MyCenterDialog)
    }

    /**
     * Counts only Aria tasks whose extend field has the current userId, so the quota is per
     * account. A null task list counts as 0.
     */
    private fun getTaskListSize(): Int {
        val taskList = Aria.download(this).taskList ?: return 0
        var taskSize = 0
        for (i in taskList.indices) {
            val dataRsp =
                GsonFactory.getSingletonGson().fromJson<DownLoadDataRsp>(
                    taskList[i].str,
                    DownLoadDataRsp::class.java
                )
            if (dataRsp.userId == userId()) {
                taskSize += 1
            }
        }
        return taskSize
    }

    /**
     * Each callback below updates the label only when the task's scenicId matches the package
     * shown. Progress from other scenic downloads then can't overwrite it.
     */
    override fun onTaskStop(task: DownloadTask?) {
        if (null == downLoadRsp) return
        if (GsonFactory.getSingletonGson().fromJson<DownLoadDataRsp>(
                task!!.entity.str,
                DownLoadDataRsp::class.java
            ).scenicId == downLoadRsp!!.scenicId
        )
            tvCacheCurrent.text = "下载进度：${task.entity.percent}%  点击继续"
    }

    /**
     * Unlike the other callbacks, this one applies to any failing task. Resetting downLoadTaskId
     * to -1 makes the next tap create a new download.
     */
    override fun onTaskFail(task: DownloadTask?, e: Exception?) {
        ToastUtils.show("下载失败")
        task?.let { Aria.download(this).load(task.entity.id).setExtendField("").cancel(true) }
        downLoadTaskId = -1L
        tvCacheCurrent.text = "下载"
    }

    override fun onWait(task: DownloadTask?) {
        if (null == downLoadRsp) return
        if (GsonFactory.getSingletonGson().fromJson<DownLoadDataRsp>(
                task!!.entity.str,
                DownLoadDataRsp::class.java
            ).scenicId == downLoadRsp!!.scenicId
        ) {
            tvCacheCurrent.text = "等待中"
        }
    }

    override fun onPre(task: DownloadTask?) {
        if (null == downLoadRsp) return
        if (GsonFactory.getSingletonGson().fromJson<DownLoadDataRsp>(
                task!!.entity.str,
                DownLoadDataRsp::class.java
            ).scenicId == downLoadRsp!!.scenicId
        )
            tvCacheCurrent.text = "下载进度：${task.entity.percent}%  点击暂停"
    }

    override fun onTaskResume(task: DownloadTask?) {
        if (null == downLoadRsp) return
        if (GsonFactory.getSingletonGson().fromJson<DownLoadDataRsp>(
                task!!.entity.str,
                DownLoadDataRsp::class.java
            ).scenicId == downLoadRsp!!.scenicId
        )
            tvCacheCurrent.text = "下载进度：${task.entity.percent}%  点击暂停"
    }

    override fun onTaskStart(task: DownloadTask?) {
        if (null == downLoadRsp) return
        if (GsonFactory.getSingletonGson().fromJson<DownLoadDataRsp>(
                task!!.entity.str,
                DownLoadDataRsp::class.java
            ).scenicId == downLoadRsp!!.scenicId
        )
            tvCacheCurrent.text = "下载进度：${task.entity.percent}%  点击暂停"
    }

    /**
     * Downloading only reaches 99% here because the zip still has to be unpacked; "已下载" is set
     * only when the unzip-finished event (71) arrives.
     */
    override fun onTaskComplete(task: DownloadTask?) {
        if (downLoadRsp == null) return
        // The task entity's str holds the scenic as JSON; matching scenicId keeps other scenics'
        // downloads from changing this page's progress text.
        val rsp = GsonFactory.getSingletonGson().fromJson(task!!.entity.str, DownLoadDataRsp::class.java)
        if (rsp.scenicId == downLoadRsp!!.scenicId) {
            //缓存完成
            tvCacheCurrent.text = "下载进度：99% "
        }
    }

    override fun onTaskRunning(task: DownloadTask?) {
        if (downLoadRsp == null) return
        val rsp = GsonFactory.getSingletonGson().fromJson(task!!.entity.str, DownLoadDataRsp::class.java)
        if (rsp.scenicId == downLoadRsp!!.scenicId) {
            //下载中
            tvCacheCurrent.text = "下载进度：${task.entity.percent}%  点击暂停"
        }
    }

    /**
     * 解压进度通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventBusMessage(eventMessage: EventMessageZip) {
        if (downLoadRsp == null) return
        // 69 starts, 70 reports progress and 71 finishes unzipping. The subscriber already runs on
        // the main thread, so 70 can touch views directly.
        when (eventMessage.code.toInt()) {
            69 -> {    //zip解压开始
                runOnUiThread {
                    val rsp = GsonFactory.getSingletonGson().fromJson(eventMessage.task.entity.str, DownLoadDataRsp::class.java)
                    if (downLoadRsp!!.scenicId == rsp.scenicId) {
                        isZip = 1
                        tvCacheCurrent.text = "解压进度：0%"
                    }
                }
            }
            70 -> {    //zip解压进度
                val rsp = GsonFactory.getSingletonGson().fromJson(eventMessage.task.entity.str, DownLoadDataRsp::class.java)
                if (downLoadRsp!!.scenicId == rsp.scenicId) {
                    isZip = 1
                    tvCacheCurrent.text = "解压进度：${rsp.percent}%"

                }
            }
            71 -> {    //zip解压完成
                runOnUiThread {
                    val rsp = GsonFactory.getSingletonGson().fromJson(eventMessage.task.entity.str, DownLoadDataRsp::class.java)
                    if (downLoadRsp!!.scenicId == rsp.scenicId) {
                        isZip = 2
                        tvCacheCurrent.text = "已下载"
                        ivDownloadOffine.setImageResource(R.mipmap.ic_guide_cache_ok)
                        reCache.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Toggles the icon from the current state. The flag only flips when the server reports
     * success; on error it stays as it was.
     */
    override fun saveGuideCollectSuccess(dataRsp: SubmitActivateOrderRsp) {
        AppLoadingDialog.getInstance().dismiss()
        if (dataRsp.success) {
            if (isCollected == 0) {
                //已收藏
                ivCollection.setImageResource(R.mipmap.ic_guide_collection_sel)
                ToastUtils.show("已加入收藏")
                isCollected = 1
            } else {
                //未收藏
                ivCollection.setImageResource(R.mipmap.ic_guide_collection)
                ToastUtils.show("已取消收藏")
                isCollected = 0
            }
        }
    }

    override fun saveGuideCollectError(throwable: Throwable?) {
        AppLoadingDialog.getInstance().dismiss()

    }

    private fun hasPurchased(): Boolean = isVIP() || isPurchased

    private fun updatePlayingMarkerAudio() {
        // Shows the last history entry only if it is this scenic in the same language. Otherwise
        // it falls back to the first marker, or to the first other audio when there are no
        // markers.
        val isSame = HistoryUtil.list.lastOrNull()?.scenicId == scenicId && HistoryUtil.list.lastOrNull()?.isEn == isEn
        val speed = AppUtilsLy.speed
        // The speed label is only changed for this scenic and a non-default speed. Otherwise it
        // keeps its existing text.
        if (speed.scenicId == scenicId && speed.scenicSpeed != "1.0") tvChangeSpeed.text = "${speed.scenicSpeed}x"
        var (title, markerName, picShowType) = if (isSame.not()) if (playerList.isEmpty()) Triple(playerOtherList.firstOrNull()?.audioImg, playerOtherList.firstOrNull()?.audioName, playerOtherList.firstOrNull()?.picShowType)
        else Triple(playerList.firstOrNull()?.pictureUrl, playerList.firstOrNull()?.audio?.audioName, playerList.firstOrNull()?.picShowType) else Triple(HistoryUtil.list.lastOrNull()?.pictureUrl, HistoryUtil.list.lastOrNull()?.markerName, HistoryUtil.list.lastOrNull()?.picShowType)

        // 优先使用离线缓存的图片
        MusicService.song?.let { song ->
            if (song.resourceType != 0) {
                // Offline cached images replace the chosen title image. A non-zero resourceType is
                // looked up by tab type and audio id, and zero by marker id.
                DownloadOfflineUtils.getScenicOtherImg(song.tabType ?: "", scenicId, song.audioId ?: "")?.let { title = it }
            } else {
                DownloadOfflineUtils.getScenicMarkerImg(scenicId, song.markerId ?: "")?.let { title = it }
            }
        }

        // Type 3 loads into a 40dp target and crops it with 20dp, half that size. Other types use
        // a circle crop.
        if (picShowType == 3) {
            Glide.with(ivPlayingScenic).asBitmap().load(title.orEmpty()).into(object : CustomTarget<Bitmap?>(DisplayUtils.dip2px(this, 40f), DisplayUtils.dip2px(this, 40f)) {

                override fun onLoadCleared(placeholder: Drawable?) {}

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    ivPlayingScenic.setImageResource(R.mipmap.ic_logo_play_bg)
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                    ivPlayingScenic.apply {
                        setImageBitmap(
                            UtilBitmap.cropBitmap(
                                resource,
                                DisplayUtils.dip2px(this@GuideActivity, 20f)
                            )
                        )
                    }
                }

            })
        } else Glide.with(ivPlayingScenic).load(title.orEmpty()).circleCrop()
            .placeholder(R.mipmap.ic_logo_play_bg)
            .into(ivPlayingScenic)

        tvPlayingScenicName.text = markerName

        val isMuseum = GuideActivity.isMuseum
        val pauseResource = if (isMuseum) R.mipmap.guide_museum_bottom_pause_icon else R.mipmap.audio_detail_control_pause
        val playResource = if (isMuseum) R.mipmap.guide_museum_bottom_play_icon else R.mipmap.ic_pause_circle
        // When the history item is not this scenic, only the icon is reset; the disc animator is
        // left as it is.
        if (isSame.not()) {
            audioPlayView.setImageResource(pauseResource)
            return
        }
        // Status 0 is the only state that spins the disc. 1 pauses it at its current angle, and
        // any other value ends it.
        when (MusicService.current_status) {
            1 -> {
                playAnimator.pause()
                audioPlayView.setImageResource(pauseResource)
            }

            0 -> {
                tvPlayingScenicName.requestFocus()
                audioPlayView.setImageResource(playResource)

                // start() runs only the first time. Later calls resume, so the rotation continues
                // from the paused angle.
                if (playAnimator.isStarted.not()) playAnimator.start() else playAnimator.resume()
            }

            else -> {
                playAnimator.end()
                audioPlayView.setImageResource(pauseResource)
            }
        }
    }

    /**
     * Only the searched marker gets the label. baiduCoor[0] is passed as latitude and [1] as
     * longitude, and zIndex 100 keeps the label above other overlays.
     */
    private fun setSearchMarkerLabel(targetMarker: GuideDataRsp.ContentDTO.GuideTab.GuideMarker) {
        if (targetMarker.markerId == searchMarkerID) {
            searchMarkerTip = mBaiduMap!!.addOverlay(
                MarkerOptions().position(LatLng(targetMarker.baiduCoor!![0], targetMarker.baiduCoor!![1])).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_guide_label)).zIndex(100).yOffset(-75).xOffset(10).perspective(true).clickable(false).draggable(false),
            ) as Marker
            // The factor bounces between 1.0 and 1.5, moving the label's yOffset between -75 and
            // -112 px, 500 ms each way, forever.
            val yMarkerOffSetAnim = ValueAnimator.ofFloat(1.0f, 1.5f)
            yMarkerOffSetAnim.setDuration(500).repeatMode = ValueAnimator.REVERSE
            yMarkerOffSetAnim.repeatCount = ValueAnimator.INFINITE
            yMarkerOffSetAnim.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    val value = animation.getAnimatedValue() as Float
                    searchMarkerTip!!.setYOffset((-75 * value).toInt())
                }
            })
            yMarkerOffSetAnim.start()
            // MarkerUtil is given the id and the label so it can find them later.
            MarkerUtil.targetID = searchMarkerID
            MarkerUtil.searchMarkerTip = searchMarkerTip
        }
    }

    private fun dismissImageDialog() {
        imageShowView?.findViewById<ImageView>(R.id.iv_close)?.run {
            gone(this)
        }
        imageShowView?.findViewById<TextView>(R.id.tv_title)?.run {
            gone(this)
        }
        imageShowView?.findViewById<TextView>(R.id.tv_copyright)?.run {
            gone(this)
        }
        imageShowView?.findViewById<ImageView>(R.id.zoom_image)?.run {
            // The image travels half the screen height minus 25 dp. For example, on a 2000 px tall
            // screen where dip2px gives 75 px, it moves 1000 - 75 = 925 px down.
            animate()
                ?.translationY((ScreenUtils.getAppScreenHeight() / 2 - DisplayUtils.dip2px(this@GuideActivity, 25F)).toFloat())
                ?.scaleX(0f)
                ?.scaleY(0f)
                ?.setDuration(500)
                ?.setListener(object : Animator.AnimatorListener by noOpDelegate() {
                    // The dialog is dismissed only when the animation ends, so the shrink stays
                    // visible. noOpDelegate fills in the other listener callbacks. Setting the
                    // field to null lets a later call start fresh instead of dismissing a stale
                    // dialog.
                    override fun onAnimationEnd(animation: Animator) {
                        imageShowDialog?.dismiss()
                        imageShowDialog = null
                    }
                })
                ?.start()
        }


    }


    /**
     * The result is set before super.finish() so the caller receives RESULT_OK on every exit path,
     * including the back button.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
    }



    /**
     * Empties both the per-instance collections and the shared companion lists. The shared lists
     * have to be cleared here, or markers and playlists from a previous scenic area would carry
     * over into the next visit.
     */
    private fun clearAllList() {
        listPlayingBitmapDescriptor.clear()
        angleLatLngs.clear()
        multiFloorData.clear()
        guideScendData.clear()
        latLngListNewBd.clear()
        lineListBd.clear()
        linesOverlay.clear()
        newBounds.clear()
        mLatLngList.clear()
        circleMarkerListBd.clear()
        lsList.clear()
        bdcircleData.clear()
        latLngListBd.clear()
        latLngMarkBd.clear()
        scenicSmallMarker.clear()
        scenicSmallMarkerBb.clear()
        circleSmallBdNew.clear()
        circleSmallBdFW.clear()
        markerList.clear()
        smallMarkerListInner.clear()
        playerList.clear()
        overlayList.clear()
        mapSong.clear()
        playerOtherList.clear()
        tabViewItem.clear()
        scendGuideList.clear()
        markerTagList.clear()
        internalMarkerList.clear()
        markerTag.clear()
    }

    /**
     * Both branches touch the same views, so switching from museum to scenic style and back fully
     * restores each look. In museum mode the indicator colour is made transparent and the
     * appearance comes from the drawable alone.
     */
    private fun setMuseumStyle(museumStyel: Boolean) {
        if (museumStyel) {
            gone(ivScenic)
            gone(linGuideHelp)
            tabTitle.apply {
                setSelectedTabIndicatorColor(Color.TRANSPARENT)
                setSelectedTabIndicator(resources.getDrawable(R.drawable.tab_museum_style, null))
            }
            im_showTab.setImageResource(R.mipmap.guide_museum_play_icon)
            guidePlayViewBac.setBackgroundResource(R.drawable.guide_museum_audio_bac)
            guidePlayViewTopBac.setBackgroundResource(R.drawable.bg_oval_museum)
            ivPlayerIcon.setBackgroundResource(R.drawable.bl_lx_museum)
            clPlayingInfo.setBackgroundResource(R.drawable.guide_bottom_control_museum_bac)
            ivVolume.setImageResource(R.mipmap.guide_museum_volum_icon)
            tvChangeSpeed.setBackgroundResource(R.drawable.guide_typeone_museum_bac)
        } else {
            visible(ivScenic)
            visible(linGuideHelp)
            tabTitle.apply {
                setSelectedTabIndicatorColor(
                    resources.getColor(R.color.app_theme_color)
                )
                setSelectedTabIndicator(resources.getDrawable(R.drawable.tab_style, null))
            }
            im_showTab.setImageResource(R.mipmap.tab_show_button)
            guidePlayViewBac.setBackgroundResource(R.drawable.guide_audio_bac)
            guidePlayViewTopBac.setBackgroundResource(R.drawable.bg_oval_white)
            ivPlayerIcon.setBackgroundResource(R.drawable.bg_lx_university)
            clPlayingInfo.setBackgroundResource(R.drawable.guide_bottom_control_bac)
            ivVolume.setImageResource(R.mipmap.ic_setting_volume)
            tvChangeSpeed.setBackgroundResource(R.drawable.guide_typeone_bac_sel)
        }
    }

    /**
     * Failures and unused callbacks from these presenters and downloads are ignored here. Nothing
     * on screen changes when they fire.
     */
    override fun addLocationDataSuccess() {}

    override fun getContentViewLayoutId(): Int = R.layout.navigation_page

    override fun getFloorListError(throwable: Throwable?) {}

    override fun getOLDownLoadScenicByScenicIdError(throwable: Throwable?) {}

    override fun guideDataError(throwable: Throwable?) {}

    override fun initBundleData(bundle: Bundle?) {}

    override fun isApplyStatusBarTranslucency(): Boolean = false

    override fun isBindEventBus(): Boolean = true

    override fun isResultOK(): Boolean = false

    override fun isShowFloat(): Boolean = false

    override fun onNetworkStateChanged(
        networkConnected: Boolean,
        currentNetwork: NetworkInfo?,
        lastNetwork: NetworkInfo?
    ) {
    }

    override fun onNoSupportBreakPoint(task: DownloadTask?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTaskCancel(task: DownloadTask?) {}

    override fun onTaskPre(task: DownloadTask?) {}

    override fun onWidgetClick(view: View?) {}

    override fun toggleOverridePendingTransition(): Boolean = true

    override fun updateInfoRspError(throwable: Throwable) {}

    override fun updateInfoRspSuccess(infoRsp: InfoRsp) {}

    override fun updateSaveUserPositionRspSuccess(saveUserPositionRsp: SaveUserPositionRsp) {}
}
