/*
 * Shows a city guide on a Baidu map: the drawn guide image is cut into ground overlay tiles over
 * the city's bounds, each audio point gets a text label and a clickable earphone marker, and two
 * slide-in menus list the audio points and the routes. Loading starts in initView, the presenter
 * request fires from onMapLoaded, and updateCityGuideDetailSuccess stores the bounds and zoom
 * limits, draws the image and markers, and fills the shared playerList. Playback commands go out
 * as broadcasts carrying a numeric "command" extra, and status comes back through
 * StatusChangedReceiver, which updates MusicService, marks playerList rows and posts MusicEvent
 * codes. The EventBus subscribers turn those codes into play button and marker icons, using the
 * last HistoryUtil entry to pick the current marker. playerList, the earphone markers and the
 * continuity button live in the companion object, so the receiver and any other instance share
 * them.
 */
package com.talmeren.walkman.lding.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ZoomControls

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.GroundOverlay
import com.baidu.mapapi.map.GroundOverlayOptions
import com.baidu.mapapi.map.LogoPosition
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.map.UiSettings
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.config.event.EventMessage
import com.talmeren.walkman.lding.config.event.EventMessageThree
import com.talmeren.walkman.lding.config.music.MusicEvent
import com.talmeren.walkman.lding.config.music.MusicEventTwo
import com.talmeren.walkman.lding.entity.CityGuideDetailRsp
import com.talmeren.walkman.lding.entity.PlayViewData
import com.talmeren.walkman.lding.music.entity.Song
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.music.utils.HistoryUtil
import com.talmeren.walkman.lding.rerxmvp.adapter.CityGuideLinesAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.CityGuidePlayAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.base.RouteUtils
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.CityGuideDetailPresenter
import com.talmeren.walkman.lding.ui.guide_utils.BitmapSplitter
import com.talmeren.walkman.lding.ui.utils.RouterUtils
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.registerReceiverCompat
import com.talmeren.walkman.lding.widget.marker.Mark
import com.talmeren.walkman.lding.widget.progressbar.CircularProgressBar
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.talmeren.walkman.library.map.clusterutil.ui.IconCityGuideText
import com.talmeren.walkman.library.router.UiPage
import com.google.gson.Gson
import com.vise.log.ViseLog
import com.meltavio.gui.pullrecyclerview.PullRecyclerView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the Baidu map's marker-click, map-loaded and map-click listener, and as the view of
 * CityGuideDetailPresenter, which hands the loaded guide back through updateCityGuideDetailSuccess
 * or updateCityGuideDetailError.
 */
@Suppress("DEPRECATION", "NAME_SHADOWING")
class CityGuideActivity : BaseActivity(), BaiduMap.OnMarkerClickListener,
    BaiduMap.OnMapLoadedCallback, BaiduMap.OnMapClickListener, VMContract.CityGuideDetailView {

    /**
     * Created in initPlayer; the EventMessage code 24 handler uses it to smooth-scroll the play
     * list, so that event must not arrive before initView has run.
     */
    lateinit var playerLayoutManager: LinearLayoutManager
    /**
     * Written by playVoiceMusic from its third argument.
     */
    var isItemClick /* 点击的是item*/: Boolean = false
    /**
     * Index into playerList last passed to playVoiceMusic; playButton uses it to index
     * LoadingApp.songList and to restart playback when the service status is 3.
     */
    var position/*当前播放的位置*/: Int = 0

    /**
     * Lowest allowed zoom; replaced by the first number of cityGuide.zoomLevel, e.g. "14,19" gives
     * 14.
     */
    private var zoomLevel: Float = 18f
    /**
     * Highest allowed zoom; replaced by the second number of cityGuide.zoomLevel, e.g. "14,19"
     * gives 19. Until the guide loads both limits are 18.
     */
    private var disLevel: Float = 18f
    /**
     * Guide id from the server; null until updateCityGuideDetailSuccess, and the continuity and
     * overview clicks return early while it is null.
     */
    var uuid: String? = null

    /**
     * Bounds spanning the two guide corners; the map is fitted to it on load, and onDestroy uses
     * it to find the markers to remove.
     */
    private var mapCenter: LatLngBounds? = null
    /**
     * These two flags mirror whether the audio-point menu and the route menu are open, and decide
     * whether each toggle button opens or closes.
     */
    var isSelScenic = false //景点菜单
    private var isSelLines = false //路线菜单
    /**
     * Set before a programmatic zoom or fit so that the next onMapStatusChangeFinish re-centres
     * the guide image once and then clears it.
     */
    private var isTocuhZoomOut = false
    private var isHasPermission = false

    /**
     * On-screen height and width of the guide image, clipped to the view, as computed by
     * getMapImgPoint.
     */
    private var screenHeight = 0
    private var screenWidget = 0
    /**
     * Map centre chosen by getMapImgPoint; reset to null before and after each use.
     */
    private var statueEndCenter: LatLng? = null
    /**
     * Set by computeImageHeight: true when the image is shorter than the map view minus a 70dp
     * band, which decides whether that band is allowed for when re-centring.
     */
    private var isGuideImageScale = false

    var cityName: String? = null
    /**
     * List returned by HistoryUtil.removeAllOnlylastIndex() when the screen opens.
     */
    private lateinit var removeAllOnlylast: MutableList<Song>
    /**
     * Each view below is looked up by id on first access, so it only resolves once the layout has
     * been set.
     */
    val tvTitle by lazy {
        findViewById<TextView>(R.id.tv_title_map)
    }
    val mapView by lazy {
        findViewById<MapView>(R.id.cmapView)
    }
    val ivScenic by lazy {
        findViewById<ImageView>(R.id.iv_scenic)
    }
    val ivLines by lazy {
        findViewById<ImageView>(R.id.iv_lines)
    }
    val ivPlay by lazy {
        findViewById<ImageView>(R.id.iv_play)
    }
    val progressBar by lazy {
        findViewById<CircularProgressBar>(R.id.progressBar)
    }
    val bottomPlay by lazy {
        findViewById<RelativeLayout>(R.id.bottom_play)
    }
    val scenicSpotMenu by lazy {
        findViewById<LinearLayout>(R.id.scenic_spot_menu)
    }
    val titleNumber by lazy {
        findViewById<TextView>(R.id.title_number)
    }
    val playRecyclerView by lazy {
        findViewById<RecyclerView>(R.id.play_recyclerView)
    }
    val linesMenu by lazy {
        findViewById<LinearLayout>(R.id.lines_menu)
    }
    val linesRecyclerView by lazy {
        findViewById<PullRecyclerView>(R.id.lines_recyclerView)
    }

    /*
* 地图相关
* */
    private var mUiSettingsBaidu: UiSettings? = null
    /**
     * Map controller taken from mapView in initBaidu; most calls on it are null-safe.
     */
    private var mBaiduMap: BaiduMap? = null
    /**
     * Default level, overwritten from cityGuide.currentLevel.
     */
    private var currentLevel = 18f
    /**
     * Registered in bindBroadcastReceiver and unregistered in onDestroy, so the two calls must
     * stay paired.
     */
    private val statusChangedReceiver = Companion.StatusChangedReceiver()
    /**
     * The four image corners built from the scope values, in this order: (Bd1, Bd2), (Bd3, Bd2),
     * (Bd3, Bd4), (Bd1, Bd4); getMapImgPoint reads them by index and names them northWest,
     * northEast, southEast and southWest.
     */
    private val mLatLngList = ArrayList<LatLng>()
    /**
     * Every tile overlay added by drawSplitterGroundOverlay, kept so clearAllTiles can remove and
     * recycle them.
     */
    private val groundOverlays: MutableList<GroundOverlay> = mutableListOf()
    /**
     * The two coordinate pairs of cityGuide.scenicScopeBd: Bd1 and Bd2 come from entry 0 and form
     * the southwest point, Bd3 and Bd4 come from entry 1 and form the northeast point.
     */
    private var scenicScopeBd1 = 0.0
    private var scenicScopeBd2 = 0.0
    private var scenicScopeBd3 = 0.0
    private var scenicScopeBd4 = 0.0

    /**
     * Builds the text label icon for each audio point from its audioName; created in initView.
     */
    private var iconText: IconCityGuideText? = null

    /**
     * Receives the service's status broadcasts under this action; StatusChangedReceiver reads the
     * "status" extra from each one.
     */
    private fun bindBroadcastReceiver() {
        val intentFilter =
            IntentFilter("MusicService.ACTTION_UPDATE.MUSICWALK")
        registerReceiverCompat(this, statusChangedReceiver, intentFilter)
    }

    override fun initView() {
        // Raises the global city-guide flag; onDestroy lowers it again.
        LoadingApp.setCityGuideOpen(true)
        cityName = intent.getStringExtra("cityName")
        // Assigns the companion's continuity button, which StatusChangedReceiver reads on status
        // 3, so this must run before the receiver is registered.
        ivContinuityPlayer = findViewById(R.id.iv_player_icon)
        tvTitle.text = "${cityName}城市导览图"
        // RESOURCE_TYPE 2 is the value the MusicEvent handlers and StatusChangedReceiver check
        // before they touch markers or playerList rows.
        KVUtils.getInstance()?.putInt("RESOURCE_TYPE", 2)

        iconText = IconCityGuideText(this)
        KVUtils.getInstance()?.putString("SCENICID", "")
        KVUtils.getInstance()?.putString("SCENICNAME", cityName)
        KVUtils.getInstance()?.putString("SHOWTYPE", "3")
        // Map setup runs before the lists and player so the map-loaded callback is in place early;
        // initPlayer must run before bindBroadcastReceiver because the receiver edits the list the
        // adapter shows.
        initBaidu()
        initList()
        initPlayer()
        initEvent()
        bindBroadcastReceiver()
        removeAllOnlylast = HistoryUtil.ins()!!.removeAllOnlylastIndex()
        // -1 until refushStuts stores the index of the current earphone marker under this key.
        KVUtils.getInstance()?.putInt("AUDIO_CITYPLAYER_POSITION", -1)

    }

    /**
     * Registers this activity for map loading, marker clicks and map clicks; the guide request
     * itself waits for onMapLoaded.
     */
    private fun initBaidu() {
        mBaiduMap = mapView.map // 初始化百度地图对象
        mUiSettingsBaidu = mBaiduMap?.uiSettings
        mBaiduMap?.setOnMapLoadedCallback(this)
        updateGesture()
        mBaiduMap?.setOnMarkerClickListener(this)
        mBaiduMap?.setOnMapClickListener(this)
    }

    private fun initList() {
        // Single-column list with its own scrolling, pull-to-refresh and load-more all off, since
        // the routes arrive in one response.
        linesRecyclerView.setGridLayout(false, 1)
        linesRecyclerView.setNestedScrollingEnabled(false)
        linesAdapter = CityGuideLinesAdapter(this)
        linesRecyclerView.adapter = linesAdapter
        linesRecyclerView.setIsLoadMoreEnabled(false)
        linesRecyclerView.setIsRefreshEnabled(false)
    }


    /**
     * Builds the audio-point list on the companion playerList, so the adapter shows whatever that
     * shared list holds; uuid is still null here, so the adapter gets an empty id.
     */
    private fun initPlayer() {
        playerLayoutManager = LinearLayoutManager(this)
        playRecyclerView.layoutManager = playerLayoutManager
        (playRecyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        playRecyclerView.addItemDecoration(DividerItemDecoration(this, LinearLayout.VERTICAL))
        if (playerAdapter == null) {
            playerAdapter =
                CityGuidePlayAdapter(
                    this,
                    playerList,
                    uuid ?: ""
                )
            playRecyclerView.adapter = playerAdapter
        } else {
            playerAdapter!!.notifyDataSetChanged()
        }

        // A play click on any row reveals the bottom player bar.
        playerAdapter!!.onPlayClickListener = object : CityGuidePlayAdapter.OnPlayClickListener {
            override fun onPlayClick(v: View?, position: Int) {
                bottomPlay.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Swaps a new marker list into the play adapter; the branch that creates the adapter needs
     * uuid, because uuid!! throws when it is null, while the update branch falls back to an empty
     * id.
     */
    fun notifyData(list: ArrayList<CityGuideDetailRsp.ContentDTO.CityGuideMarkers>) {
        if (playerAdapter == null) {
            playerAdapter =
                CityGuidePlayAdapter(
                    this,
                    list,
                    uuid!!
                )
            playerAdapter!!.updateDataSet(list, uuid!!)
            playRecyclerView.adapter = playerAdapter
        } else {
            playerAdapter!!.updateDataSet(list, uuid ?: "")
        }
    }

    /**
     * Allows zoom, pan, tilt and double-tap zoom, forbids rotation, and hides the compass, scale
     * and zoom controls so only the screen's own buttons drive zoom.
     */
    private fun updateGesture() {
        mUiSettingsBaidu?.isZoomGesturesEnabled = true
        mUiSettingsBaidu?.isScrollGesturesEnabled = true
        mUiSettingsBaidu?.isRotateGesturesEnabled = false
        mUiSettingsBaidu?.isOverlookingGesturesEnabled = true
        mUiSettingsBaidu?.setEnlargeCenterWithDoubleClickEnable(true)
        mUiSettingsBaidu?.isCompassEnabled = false
        mapView.setLogoPosition(LogoPosition.logoPostionleftBottom)
        // Hides the map view's second child when it is an image or a zoom control; other child
        // types are left alone.
        val child = mapView.getChildAt(1)
        if (child != null && (child is ImageView || child is ZoomControls)) {
            child.visibility = View.INVISIBLE
        }
        mapView.showScaleControl(false)
        mapView.showZoomControls(false)
        // Together with MAP_TYPE_NONE in onMapLoaded this leaves only the guide tiles and markers
        // on screen.
        mBaiduMap?.showMapPoi(false)
    }

    /**
     * Each id registered here is handled in onWidgetClick.
     */
    private fun initEvent() {
        addOnClickListeners(R.id.lin_back)
        addOnClickListeners(R.id.iv_enlarge)
        addOnClickListeners(R.id.iv_narrow)
        addOnClickListeners(R.id.iv_overview)
        addOnClickListeners(R.id.iv_scenic)
        addOnClickListeners(R.id.iv_lines)
        addOnClickListeners(R.id.bottom_play)
        addOnClickListeners(R.id.iv_player_icon)
        addOnClickListeners(R.id.ll_close)
        addOnClickListeners(R.id.ll_lines_close)

    }

    /**
     * view!! throws on a null view; ids not listed fall through to the empty else branch.
     */
    override fun onWidgetClick(view: View?) {
        when (view!!.id) {
            R.id.iv_narrow -> {
                mapNarrow()
            }
            R.id.iv_enlarge -> {
                mapEnlarge()
            }
            R.id.ll_close -> {
                closeScenicView()
            }
            R.id.ll_lines_close -> {
                closeLinesView()
            }
            R.id.bottom_play -> {
                // Playback goes through AppUtilsLy.userStateActivate with playButton as the
                // callback.
                AppUtilsLy.userStateActivate("北京城市导览", this) {
                    playButton()
                }
            }
            R.id.lin_back -> {// 在播放页能否是  是否要保存数据播放历史
                // When the service status is 0 or 1 and the player bar is showing, the city guide
                // is saved as "play_view"; otherwise that key is emptied and command 7 is
                // broadcast. The back key in onKeyDown does the same.
                if ((MusicService.getCurrent_status() == 0 || MusicService.getCurrent_status() == 1) && bottomPlay.visibility == View.VISIBLE
                ) {
                    savePlay()
                } else {
                    KVUtils.getInstance()!!.putString("play_view", "")
                    sendBroadcastOnCommand(7)
                }
                finish()
            }
            R.id.iv_player_icon -> {
                // Continuity is stored per guide, so nothing happens before uuid is known.
                uuid ?: return
                if (ivContinuityPlayer.isSelected) {
                    ivContinuityPlayer.isSelected = false
                    ivContinuityPlayer.setBackgroundResource(R.mipmap.ic_exchange_black)
                    ToastUtils.show("已关闭连续播放")
                    // Saved as type 2 with this uuid; openScenicView reads it back and only
                    // restores the selected state when the type is 2 and the id matches uuid.
                    AppUtilsLy.saveContinuouslyStatue(2, false, uuid!!)
                    checkMode(false)
                } else {
                    ivContinuityPlayer.isSelected = true
                    ivContinuityPlayer.setBackgroundResource(R.mipmap.ic_exchange)
                    ToastUtils.show("已开启连续播放")
                    AppUtilsLy.saveContinuouslyStatue(2, true, uuid!!)
                    checkMode(true)
                }
            }
            R.id.iv_overview -> {
                // Opens CityGuideOverviewActivity with this guide's uuid in the bundle.
                uuid ?: return
                AppUtilsLy.userStateActivate(this) {
                    val bun = Bundle()
                    bun.putString("uuid", uuid)
                    UiPage.init(this)!!.withBunld(this, CityGuideOverviewActivity::class.java, bun, false)
                }
            }
            R.id.iv_lines -> {
                AppUtilsLy.userStateActivate(this) {
                    if (isSelLines) {
                        closeLinesView()
                    } else {
                        openLinesView()
                    }
                }
            }
            R.id.iv_scenic -> {
                if (!isSelScenic) {
                    // Refreshes the adapter from playerList before the menu slides in, so rows
                    // show the play states the receiver has written.
                    notifyData(playerList)
                    openScenicView()
                    // The IO launch switches straight back to Main, so restorePlayerPosition runs on
                    // the main thread.
                    lifecycleScope.launch(Dispatchers.IO) {
                        withContext(Dispatchers.Main) {
                            restorePlayerPosition()
                        }
                    }
                } else {
                    closeScenicView()
                }
            }
            else -> {}
        }
    }

    /**
     * Acts on the current service status: 1 broadcasts command 3 and marks the current marker
     * ic_small, 0 broadcasts command 1 and marks it ic_pause, and 3 replays position through
     * playVoiceMusic. Any other status does nothing. The marker changes only happen when
     * LoadingApp.songList[position] is type 2, so position must index that list.
     */
    private fun playButton() {
        when (MusicService.getCurrent_status()) {
            1 -> {
                sendBroadcastOnCommand(3)
                ivPlay.setImageResource(R.mipmap.ic_s_play)
                if (LoadingApp.songList[position].resourceType == 2) {
                    // The current marker is the one whose title equals the markerId of the last
                    // history entry of type 2. For example, with history [A, B] and markers titled
                    // A and B, only B changes. break leaves only the inner loop.
                    for (k in 0 until HistoryUtil.getList().size) {
                        for (i in 0 until smallMarkerListBd.size) {
                            if (HistoryUtil.getList()[k].resourceType == 2) {
                                if (HistoryUtil.getList()[k].markerId == smallMarkerListBd[i].title) {
                                    if (k == HistoryUtil.getList().lastIndex) {
                                        smallMarkerListBd[i].setIcon(
                                            BitmapDescriptorFactory.fromResource(
                                                R.mipmap.ic_small
                                            )
                                        )
                                        break
                                    }
                                }
                            }
                        }
                    }
                }

            }
            3 -> {
                playVoiceMusic(position, null, true)
            }
            0 -> {
                sendBroadcastOnCommand(1)
                ivPlay.setImageResource(R.mipmap.ic_s_play_pause)
                if (LoadingApp.songList[position].resourceType == 2) {
                    for (k in 0 until HistoryUtil.getList().size) {
                        for (i in 0 until smallMarkerListBd.size) {
                            if (HistoryUtil.getList()[k].resourceType == 2) {
                                if (HistoryUtil.getList()[k].markerId == smallMarkerListBd[i].title) {
                                    if (k == HistoryUtil.getList().lastIndex) {
                                        smallMarkerListBd[i].setIcon(
                                            BitmapDescriptorFactory.fromResource(
                                                R.mipmap.ic_pause
                                            )
                                        )
                                        break
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * The flag, the button image and the slide animation change together; onMapClick and
     * onMarkerClick call the close methods to dismiss the menu.
     */
    private fun openLinesView() {
        isSelLines = true
        ivLines.setBackgroundResource(R.mipmap.ic_itinerary_yellow)
        RouteUtils.startMenuAnimNavig(this, linesMenu)
    }

    private fun closeLinesView() {
        isSelLines = false
        ivLines.setBackgroundResource(R.mipmap.ic_itinerary_grey)
        RouteUtils.startMenuAnimDismissNavig(this, linesMenu)
    }

    private fun openScenicView() {
        // Shows the continuity button as selected only when the saved setting is on, has type 2
        // and was saved for this uuid.
        val playContinuouslyData = AppUtilsLy.getContinuouslyStatue()
        if (playContinuouslyData.isContinuous && playContinuouslyData.type == 2 && playContinuouslyData.id == uuid) {
            ivContinuityPlayer.isSelected = true
            ivContinuityPlayer.setBackgroundResource(R.mipmap.ic_exchange)
        } else {
            ivContinuityPlayer.isSelected = false
            ivContinuityPlayer.setBackgroundResource(R.mipmap.ic_exchange_black)
        }
        isSelScenic = true
        ivScenic.setBackgroundResource(R.mipmap.ic_scenic_yellow)
        RouteUtils.startMenuAnimNavig(this, scenicSpotMenu)
    }

    private fun closeScenicView() {
        isSelScenic = false
        ivScenic.setBackgroundResource(R.mipmap.ic_scenic_grey)
        RouteUtils.startMenuAnimDismissNavig(this, scenicSpotMenu)
    }

    /**
     * 放大地图
     */
    private fun mapEnlarge() {
        // Zooms in one level unless the map is already at disLevel or above. With disLevel 19 and
        // zoom 18.5 it animates to 19.5, and onMapStatusChangeFinish then pulls it back to 19 with
        // the same toast.
        if (mBaiduMap!!.mapStatus.zoom >= disLevel) {
            ToastUtils.show("已经是最大级别")
        } else {
            // Makes onMapStatusChangeFinish re-centre the guide image once this animation ends.
            isTocuhZoomOut = true
            val builder = MapStatus.Builder()
            builder.zoom(mBaiduMap!!.mapStatus.zoom + 1)
            mBaiduMap?.animateMapStatus(
                MapStatusUpdateFactory.newMapStatus(
                    builder.build()
                )
            )
        }
    }

    /**
     * 缩小地图
     */
    private fun mapNarrow() {
        // Zooms out one level unless the map is at zoomLevel or below. With zoomLevel 14 and zoom
        // 14.5 it animates to 13.5, and onMapStatusChangeFinish snaps it back to 14.
        if (mBaiduMap!!.mapStatus.zoom <= zoomLevel) {
            ToastUtils.show("已经是最小级别")
        } else {
            isTocuhZoomOut = true
            val builder = MapStatus.Builder()
            builder.zoom(mBaiduMap!!.mapStatus.zoom - 1)
            mBaiduMap?.animateMapStatus(
                MapStatusUpdateFactory.newMapStatus(
                    builder.build()
                )
            )

        }
    }

    override fun onPause() {
        super.onPause()
        // MapView needs the activity's pause and resume forwarded to it.
        mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
        // Re-syncs the marker icons and the player bar with playback history when the screen comes
        // back to the front.
        refushStuts()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        // Tiles go first so their images are recycled while the map still exists; the receiver and
        // the adapter's own receiver are released before the map is torn down.
        clearAllTiles()
        LoadingApp.setCityGuideOpen(false)
        checkMode(false)
        unregisterReceiver(statusChangedReceiver)
        playerAdapter!!.unregistReceiver()
        if (mBaiduMap != null) {
            // Recycles the icon of every marker inside the guide bounds and removes those markers,
            // then clears the map and its cache for the current map type.
            val markers = mBaiduMap!!.getMarkersInBounds(mapCenter)
            if (markers != null) {
                val list: MutableList<Overlay> = ArrayList()
                for (i in markers.indices) {
                    markers[i].icon?.recycle()
                    list.add(markers[i])
                }
                if (mBaiduMap != null) {
                    mBaiduMap?.removeOverLays(list)
                }
            }
        }
        if (mBaiduMap != null) {
            mBaiduMap!!.clear()
        }
        if (mBaiduMap != null) {
            val mapType = mBaiduMap!!.mapType
            mBaiduMap?.cleanCache(mapType)
        }
        mBaiduMap?.clear()
        // mapView.onDestroy runs before super.onDestroy, last among the map calls.
        mapView.onDestroy()
        super.onDestroy()
    }

    override fun getContentViewLayoutId(): Int = R.layout.activity_city_guide
    override fun isShowFloat(): Boolean = false
    override fun isBindEventBus(): Boolean = true
    override fun isResultOK(): Boolean = false
    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? = null
    override fun isApplyStatusBarTranslucency(): Boolean = false

    override fun initBundleData(bundle: Bundle?) {

    }

    override fun getHttpData(context: Context?) {

    }

    /**
     * Only the earphone markers take clicks, because the label markers are added with
     * clickable(false). Open menus close first, and returning true consumes the click.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        AppUtilsLy.userStateActivate("北京城市导览", this) {
            if (isSelScenic) closeScenicView()
            if (isSelLines) closeLinesView()
            // playMarkerAudio runs in a coroutine on the IO dispatcher.
            lifecycleScope.launch(Dispatchers.IO) {
                playMarkerAudio(marker)
            }
        }
        return true
    }

    /**
     * Updates playerList rows and the service, then redraws the current row. With status 0,
     * choosing the current row resets every row, marks it playStatus 1 and sends command 1, while
     * another row only sends command 0 with its number. With status 1, the current row sends
     * command 3 and becomes playStatus 0, while another row resets all rows and starts with
     * command 0. Any other status resets all rows and sends command 0. position must index
     * playerList in every branch except the status 0 change of row.
     */
    fun playVoiceMusic(position: Int, markerBd: Marker?, isItemClick: Boolean) {
        this.position = position
        this.isItemClick = isItemClick
        bottomPlay.visibility = View.VISIBLE
        ivPlay.setImageResource(R.mipmap.ic_s_play)
        if (MusicService.getCurrent_status() == 0) {
            if (MusicService.getCurrent_number() == position) {
                for (k in playerList.indices) {
                    playerList[k].playStatus = 2
                    playerList[k].playProgress = 0
                }
                // The number is stored before any broadcast because sendBroadcastOnCommand reads
                // it back for commands 0, 2 and 4.
                MusicService.setCurrent_number(position)
                playerList[MusicService.getCurrent_number()].playStatus = 1
                playerList[MusicService.getCurrent_number()].playProgress = 0
                sendBroadcastOnCommand(1)
                ivPlay.setImageResource(R.mipmap.ic_s_play_pause)

            } else {
                MusicService.setCurrent_number(position)
                sendBroadcastOnCommand(0)
                ivPlay.setImageResource(R.mipmap.ic_s_play)

            }
        } else if (MusicService.getCurrent_status() == 1) {
            if (MusicService.getCurrent_number() == position) {
                sendBroadcastOnCommand(3)
                playerList[MusicService.getCurrent_number()].playStatus = 0
                ivPlay.setImageResource(R.mipmap.ic_s_play)

            } else {
                for (k in playerList.indices) {
                    playerList[k].playStatus = 2
                    playerList[k].playProgress = 0
                }
                MusicService.setCurrent_number(position)
                playerList[MusicService.getCurrent_number()].playStatus = 0
                sendBroadcastOnCommand(0)

            }

        } else {
            for (k in playerList.indices) {
                playerList[k].playStatus = 2
                playerList[k].playProgress = 0
            }
            MusicService.setCurrent_number(position)
            playerList[MusicService.getCurrent_number()].playStatus = 0
            playerList[MusicService.getCurrent_number()].playProgress = 0
            sendBroadcastOnCommand(0)
        }
        // Only the row at the service's current number is refreshed here.
        playerAdapter!!.notifyItemChanged(
            MusicService.getCurrent_number()
        )
    }

    /**
     * Only commands 0, 2 and 4 carry a "number" extra, taken from
     * MusicService.getCurrent_number(). For example, playVoiceMusic(3, null, true) with status 2
     * stores 3 and sends command 0 with number 3. The broadcast goes out through the application
     * context.
     */
    private fun sendBroadcastOnCommand(command: Int) {
        val intent = Intent("MusicService.ACTTION_CONTROL.MUSICWALK")
        intent.putExtra("command", command)
        when (command) {
            0 -> intent.putExtra(
                "number",
                MusicService.getCurrent_number()
            )
            2 -> intent.putExtra(
                "number",
                MusicService.getCurrent_number()
            )
            4 -> intent.putExtra(
                "number",
                MusicService.getCurrent_number()
            )
        }
        LoadingApp.getContext().sendBroadcast(intent)
    }

    override fun onMapLoaded() {
        if (mBaiduMap != null) {
            // MAP_TYPE_NONE removes the base map, leaving the guide tiles as the only background.
            mBaiduMap!!.mapType = BaiduMap.MAP_TYPE_NONE
        }
        (CityGuideDetailPresenter.getPresenter(
            this,
            this
        ))!!.getCityGuideDetail(this, cityName!!)
        ViseLog.e("地图初始化完成")
        // When a finger lifts or the touch is cancelled, the guide image is re-centred.
        mBaiduMap!!.setOnMapTouchListener { event: MotionEvent ->
            when (event.action) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    getMapImgPoint()
                }
                else -> {}
            }
        }
        //监听地图缩放
        mBaiduMap!!.setOnMapGestureListener(object : BaiduMap.onMapGestureListener {
            override fun onMapScroll(arg0: Point?, arg1: Point?, arg2: MapStatus?): Boolean {
                return false
            }

            override fun onMapOverLooking(arg0: Point?, arg1: Point?, arg2: MapStatus?): Boolean {
                return false
            }

            override fun onMapKneading(arg0: Point?, arg1: Point?, arg2: MapStatus?): Boolean {
                return false
            }

            override fun onMapFling(
                arg0: MotionEvent?,
                arg1: Float,
                arg2: Float,
                arg3: MapStatus?
            ): Boolean {
                return false
            }

            override fun onMapDoubleTouch(arg0: Point?, arg1: MapStatus?): Boolean {
                return false
            }

            override fun onMapTwoClick(arg0: Point?, arg1: Point?, arg2: MapStatus?): Boolean {
                return false
            }

            // Runs after every status change, by gesture or by animation, and pulls the zoom back
            // into [zoomLevel, disLevel] with a toast. Re-centring only happens when a button zoom
            // or the initial fit set isTocuhZoomOut, because gesture drags re-centre through the
            // touch listener.
            override fun onMapStatusChangeFinish(arg0: MapStatus?) {
                if (arg0 != null) {
                    if (arg0.zoom > disLevel) {
                        ToastUtils.show("已经是最大级别")
                        val builder =
                            MapStatus.Builder()
                        builder.zoom(disLevel)
                        mBaiduMap?.animateMapStatus(
                            MapStatusUpdateFactory.newMapStatus(
                                builder.build()
                            )
                        )
                    } else if (arg0.zoom < zoomLevel) {
                        ToastUtils.show("已经是最小级别")
                        val builder =
                            MapStatus.Builder()
                        builder.zoom(zoomLevel)
                        mBaiduMap?.animateMapStatus(
                            MapStatusUpdateFactory.newMapStatus(
                                builder.build()
                            )
                        )
                    }
                    if (isTocuhZoomOut) {
                        isTocuhZoomOut = false
                        getMapImgPoint()
                    }
                }
            }
        })
    }

    /**
     * Re-centres the map so the guide image stays in view after a drag or a zoom. It reads
     * mLatLngList[0] to [3] by index and does nothing until updateCityGuideDetailSuccess has stored
     * the four corners. Each corner becomes a screen point, and the branches below compare those
     * points with the image size to choose a new centre. The branches are not exclusive: when
     * several match, the last assignment wins.
     */
    private fun getMapImgPoint() {
        // A size check, so nothing happens before the guide data arrives.
        if (mLatLngList.size < 4) return
        val northEast = mBaiduMap?.projection
            ?.toScreenLocation(mLatLngList[1])
        val northWest = mBaiduMap?.projection
            ?.toScreenLocation(mLatLngList[0])
        val southWest = mBaiduMap?.projection
            ?.toScreenLocation(mLatLngList[3])
        val southEast = mBaiduMap?.projection
            ?.toScreenLocation(mLatLngList[2])
        // Height comes from the y gap between corners 0 and 1, width from the x gap between
        // corners 2 and 1. computeImageHeight also sets isGuideImageScale, so it must run before H
        // is derived below.
        screenHeight = computeImageHeight(northWest!!, northEast!!)
        screenWidget = computeImageWidget(northEast, southEast!!)

        statueEndCenter = null
        // H is the top band ignored when testing corners: 0 when the image fits under the band,
        // otherwise 70dp in pixels.
        val H = if (isGuideImageScale) {
            0
        } else {
            AutoSizeUtils.dp2px(this, 70f)
        }
        if (northEast.x>0 && northEast.y > H && southEast.y > H && northWest.x > 0) {
            //左上
            ViseLog.e("左上")
            // Example: northEast at (100, 300) with a width of 800 and a height of 900 while the
            // image fits gives the screen point (500, 750), which is converted back to a LatLng.
            statueEndCenter = mBaiduMap?.projection!!.fromScreenLocation(
                Point(
                    northEast.x + screenWidget / 2,
                    northEast.y + if (isGuideImageScale) {
                        screenHeight / 2
                    } else {
                        screenHeight / 2 - AutoSizeUtils.dp2px(this, 70f)
                    }
                )
            )
        }
        if (southWest!!.x < screenWidget && southWest.y < screenHeight && southEast.x < screenWidget && northWest.y < screenHeight) {
            //右下
            ViseLog.e("右下")
            statueEndCenter = mBaiduMap?.projection!!.fromScreenLocation(
                Point(
                    southWest.x - screenWidget / 2,
                    southWest.y - screenHeight / 2
                )
            )
        }
        if (northWest.x < 0 && southWest.x > screenWidget && northWest.y < screenHeight && southWest.y < screenHeight) {
            //下
            ViseLog.e("下")
            statueEndCenter = mBaiduMap?.projection!!.fromScreenLocation(
                Point(
                    screenWidget / 2,
                    southWest.y - screenHeight / 2
                )
            )
        }
        if (northEast.x < 0 && northEast.y > H && southEast.x > screenWidget && southEast.y > H) {
            // 上
            ViseLog.e("上")
            statueEndCenter = mBaiduMap?.projection!!.fromScreenLocation(
                Point(
                    screenWidget / 2,
                    northEast.y + if (isGuideImageScale) {
                        screenHeight / 2
                    } else {
                        screenHeight / 2 - AutoSizeUtils.dp2px(this, 70f)
                    }
                )
            )
        }
        if (southEast.x < screenWidget && southEast.y > H && northEast.y > H && southWest.x < screenWidget) {
            //右上
            ViseLog.e("右上")
            statueEndCenter = mBaiduMap?.projection!!.fromScreenLocation(
                Point(
                    southEast.x - screenWidget / 2,
                    southEast.y + if (isGuideImageScale) {
                        screenHeight / 2
                    } else {
                        screenHeight / 2 - AutoSizeUtils.dp2px(this, 70f)
                    }
                )
            )
        }
        if (northWest.x > 0 && northWest.y > screenHeight && northEast.x > 0 && northEast.y < H) {
            //左
            ViseLog.e("左")
            statueEndCenter = mBaiduMap?.projection!!.fromScreenLocation(
                Point(
                    northEast.x + screenWidget / 2,
                    screenHeight / 2
                )
            )
        }
        if (northWest.x > 0 && northWest.y < screenHeight && northEast.x > 0 && southWest.y < screenHeight) {
            // 左下
            ViseLog.e("左下")
            statueEndCenter = mBaiduMap?.projection!!.fromScreenLocation(
                Point(
                    northWest.x + screenWidget / 2,
                    northWest.y - screenHeight / 2
                )
            )
        }
        if (southEast.y < H && southEast.x < screenWidget && southWest.x < screenWidget && southWest.y > screenHeight) {
            // 右
            ViseLog.e("右")
            statueEndCenter = mBaiduMap?.projection!!.fromScreenLocation(
                Point(
                    southEast.x - screenWidget / 2,
                    screenHeight / 2
                )
            )
        }
        // Animates to the chosen centre only when some branch matched, then clears it.
        if (statueEndCenter != null) {
            mBaiduMap?.animateMapStatus(
                MapStatusUpdateFactory.newLatLng(
                    statueEndCenter
                )
            )
            statueEndCenter = null
        }

    }

    /**
     * Returns the pixel gap when it is below the map height minus 70dp, otherwise the full map
     * height, and records which case applied. If 70dp is 210 px on a 1600 px map, a 900 px gap
     * gives 900 and true, and a 1500 px gap gives 1600 and false.
     */
    private fun computeImageHeight(a: Point, b: Point): Int {
        if ((a.y - b.y) < (mapView.height - AutoSizeUtils.dp2px(this, 70f))) {
            isGuideImageScale = true
            return a.y - b.y
        } else {
            isGuideImageScale = false
            return mapView.height
        }
    }

    /**
     * Clamps the pixel width to the AutoSize screen width: on a 1080 px screen, 800 stays 800 and
     * 1500 becomes 1080.
     */
    private fun computeImageWidget(b: Point, c: Point): Int {
        return if ((c.x - b.x) < AutoSizeConfig.getInstance().screenWidth) {
            c.x - b.x
        } else {
            AutoSizeConfig.getInstance().screenWidth
        }
    }

    /**
     * Any tap on empty map closes whichever menus are open.
     */
    override fun onMapClick(latLng: LatLng?) {
        if (isSelLines) {
            closeLinesView()
        }
        if (isSelScenic) {
            closeScenicView()
        }
    }

    override fun onMapPoiClick(mapPoi: MapPoi?) {
    }

    override fun updateCityGuideDetailSuccess(data: CityGuideDetailRsp) {
        // A response without content leaves the map empty.
        if (data.content == null) return
        // 景地
        if (data.content!!.cityGuide != null) {
            uuid = data.content!!.cityGuide!!.uuid
            currentLevel =
                data.content!!.cityGuide!!.currentLevel!!.toFloat()
            // zoomLevel arrives as "min,max"; both parts are parsed, and a string with no comma
            // throws on index 1.
            zoomLevel =
                data.content!!.cityGuide!!.zoomLevel!!.split(",").toTypedArray()[0].toFloat()
            disLevel =
                data.content!!.cityGuide!!.zoomLevel!!.split(",").toTypedArray()[1].toFloat()
            // scenicScopeBd holds two [lat, lng] pairs; entry 0 is used as the southwest point and
            // entry 1 as the northeast point.
            scenicScopeBd1 = data.content!!.cityGuide!!.scenicScopeBd!![0]
                .get(0).toDouble()
            scenicScopeBd2 = data.content!!.cityGuide!!.scenicScopeBd!![0]
                .get(1).toDouble()
            scenicScopeBd3 = data.content!!.cityGuide!!.scenicScopeBd!![1]
                .get(0).toDouble()
            scenicScopeBd4 = data.content!!.cityGuide!!.scenicScopeBd!![1]
                .get(1).toDouble()
            // Clearing first keeps the list at exactly four corners, which getMapImgPoint reads by
            // index.
            mLatLngList.clear()
            mLatLngList.add(LatLng(scenicScopeBd1, scenicScopeBd2))
            mLatLngList.add(LatLng(scenicScopeBd3, scenicScopeBd2))
            mLatLngList.add(LatLng(scenicScopeBd3, scenicScopeBd4))
            mLatLngList.add(LatLng(scenicScopeBd1, scenicScopeBd4))
            val southwest = LatLng(scenicScopeBd1, scenicScopeBd2)
            val northeast = LatLng(scenicScopeBd3, scenicScopeBd4)
            mapCenter = LatLngBounds.Builder().include(northeast).include(southwest).build()
            // Makes the end of this fit animation run getMapImgPoint once.
            isTocuhZoomOut = true
            mBaiduMap?.animateMapStatus(
                MapStatusUpdateFactory.newLatLngBounds(
                    mapCenter
                )
            )
            // The guide image loads asynchronously, so tiles can appear after the markers below.
            groundoverlay(data.content!!.cityGuide!!)
        }
        // 设置路线
        if (data.content!!.cityGuideLines != null) {
            linesAdapter!!.setDatas(data.content!!.cityGuideLines)
        }
        // 设置标注点  画marker
        playerList.clear()
        if (data.content!!.cityGuideMarkers == null) return
        for (num in data.content!!.cityGuideMarkers!!.indices) {
            if (data.content!!.cityGuideMarkers!![num].audioUrl != null) {
                playerList.add(data.content!!.cityGuideMarkers!![num])
            }
        }
        RouterUtils.flushCityGuideSong(playerList, uuid ?: "")
        notifyData(playerList)
        // Shows the count as "(n处)", for example "(12处)" for twelve audio points.
        titleNumber.text = "(" + playerList.size + "处)"
        // smallMarker and playerList now refer to the same list object.
        smallMarker = playerList

        //添加Marker
        val cityGuideMarkers = data.content!!.cityGuideMarkers
        if (cityGuideMarkers == null) return
        // The marker list is static, so it is emptied before this guide's markers are added.
        smallMarkerListBd.clear()
        // Every marker with coordinates is drawn, including those without audio: a text label
        // first, then the earphone on top.
        for (i in cityGuideMarkers.indices) {
            if (cityGuideMarkers[i].baiduCoor == null) continue
            //添加标题Marker
            val textOptions = MarkerOptions().position(
                LatLng(
                    cityGuideMarkers[i].baiduCoor!![0].toDouble(),
                    cityGuideMarkers[i].baiduCoor!![1].toDouble()
                )
            )
                .icon(iconText!!.makeIcon(cityGuideMarkers[i].audioName))
                .title(cityGuideMarkers[i].audioName)
                .zIndex(9).yOffset(50).perspective(true).clickable(false).draggable(false)

            //最后添加 有小icon的marker 那样能成为最上层
            mBaiduMap?.addOverlay(textOptions)

            // The earphone is the clickable marker; its title is the audioId, which the icon code
            // compares with HistoryUtil markerId values and which the MusicEventTwo handler uses
            // to find a row's marker.
            val markerOptions: OverlayOptions = MarkerOptions()
                .position(
                    LatLng(
                        cityGuideMarkers[i].baiduCoor!![0].toDouble(),
                        cityGuideMarkers[i].baiduCoor!![1].toDouble()
                    )
                )
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_red_earphone))
                .title(cityGuideMarkers[i].audioId)
                .zIndex(90).yOffset(10).anchor(0.4f, 1f).clickable(true).draggable(false)

            val marker = mBaiduMap?.addOverlay(markerOptions) as Marker
            marker.title = cityGuideMarkers[i].audioId
            smallMarkerListBd.add(marker)
        }
        // Called once the earphones exist, so played and current icons reflect history right away.
        refushStuts()

    }


    override fun updateCityGuideDetailError(value: Throwable?) {}

    /**
     * 播放音乐后，回到景点界面，刷新状态
     */
    private fun refushStuts() {
        // Nothing to restore when history is empty; the lastIndex reads further down rely on this
        // check.
        if (HistoryUtil.getList().isEmpty()) return
        // First pass: every earphone whose title matches a history entry not of type 3 turns blue.
        // The status blocks below then override the icon of the last entry's marker.
        for (l in HistoryUtil.getList().indices) {
            for (i in smallMarkerListBd.indices) {
                if (HistoryUtil.getList()[l].resourceType != 3) {//走近景点
                    if (HistoryUtil.getList()[l].markerId == smallMarkerListBd[i].title) {
                        smallMarkerListBd[i].setIcon(
                            BitmapDescriptorFactory.fromResource(R.mipmap.ic_blue_earphone)
                        )
                    }
                }
            }
        }
        // With status 0, the last history entry's marker gets ic_small, the bar shows a play icon,
        // and that marker's index in smallMarkerListBd is saved. For example, history [A, B] with
        // markers [A, C, B] gives A blue, B ic_small and position 2.
        if (MusicService.getCurrent_status() == 0) {
            for (l in HistoryUtil.getList().indices) {
                for (i in smallMarkerListBd.indices) {
                    if (HistoryUtil.getList()[l].resourceType != 3) {//走近景点
                        if (HistoryUtil.getList()[l].markerId == smallMarkerListBd[i].title) {
                            if (l == HistoryUtil.getList().lastIndex) {//最后一个
                                ViseLog.e("肯定到这里了")
                                smallMarkerListBd[i].setIcon(
                                    BitmapDescriptorFactory.fromResource(R.mipmap.ic_small)
                                )
                                bottomPlay.visibility = View.VISIBLE
                                ivPlay.setImageResource(R.mipmap.ic_s_play)
                                KVUtils.getInstance()?.putInt(
                                    "AUDIO_CITYPLAYER_POSITION",
                                    i
                                )
                            }
                        }
                    }
                }
            }
        }
        // The bar is shown when the last history entry has type 2 or type 3; other types leave it
        // as it is. Status 1 below does the same with the pause icon.
        if (MusicService.getCurrent_status() == 0) {
            if (HistoryUtil.getList()[HistoryUtil.getList().lastIndex].resourceType != 3) {//走近景点
                if (HistoryUtil.getList()[HistoryUtil.getList().lastIndex].resourceType == 2) {//走近景点
                    bottomPlay.visibility = View.VISIBLE
                    ivPlay.setImageResource(R.mipmap.ic_s_play)
                }
            } else {
                bottomPlay.visibility = View.VISIBLE
                ivPlay.setImageResource(R.mipmap.ic_s_play)
            }
        }
        if (MusicService.getCurrent_status() == 1) {
            if (HistoryUtil.getList()[HistoryUtil.getList().lastIndex].resourceType != 3) {//走近景点
                if (HistoryUtil.getList()[HistoryUtil.getList().lastIndex].resourceType == 2) {//走近景点
                    bottomPlay.visibility = View.VISIBLE
                    ivPlay.setImageResource(R.mipmap.ic_s_play_pause)
                }
            } else {
                bottomPlay.visibility = View.VISIBLE
                ivPlay.setImageResource(R.mipmap.ic_s_play_pause)
            }
        }
        // With status 1 the last entry's marker gets ic_pause, its index is saved, and the
        // progress bar takes the service's city progress and maximum.
        if (MusicService.getCurrent_status() == 1) {
            for (l in HistoryUtil.getList().indices) {
                for (i in smallMarkerListBd.indices) {
                    if (HistoryUtil.getList()[l].resourceType != 3) {//走近景点
                        if (HistoryUtil.getList()[l].markerId == smallMarkerListBd[i].title) {
                            if (l == HistoryUtil.getList().lastIndex) {//最后一个
                                smallMarkerListBd[i].setIcon(
                                    BitmapDescriptorFactory.fromResource(R.mipmap.ic_pause)
                                )
                                bottomPlay.visibility = View.VISIBLE
                                ivPlay.setImageResource(R.mipmap.ic_s_play_pause)
                                KVUtils.getInstance()?.putInt(
                                    "AUDIO_CITYPLAYER_POSITION",
                                    i
                                )
                                progressBar.setProgress(
                                    MusicService.getCity_progress()
                                )
                                progressBar.max = MusicService.getCity_max()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 加载导览图并分块绘制到地图上
     */
    private fun groundoverlay(cityGuide: CityGuideDetailRsp.ContentDTO.CityGuide) {
        // No drawUrl means no tiles; Glide only loads while the activity is still valid for it.
        val imgUrl = cityGuide.drawUrl ?: return
        if (AppUtilsLy.isValidContextForGlide(this)) {
            Glide.with(this).load(AppUtilsLy.checkImgBaseRrl(imgUrl))
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(
                object : SimpleTarget<Drawable?>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable?>?
                    ) {
                        // Bounds are rebuilt from the scope values when the image arrives, so they
                        // match the guide that triggered the load.
                        val southwest = LatLng(scenicScopeBd1, scenicScopeBd2)
                        val northeast = LatLng(scenicScopeBd3, scenicScopeBd4)
                        val bounds = LatLngBounds.Builder().include(southwest).include(northeast)
                            .build()
                        drawSplitterGroundOverlay(Mark.drawableToBitamp(resource), bounds)
                    }
                })
        }
    }

    /**
     * 绘制分割 GroundOverlay
     *
     * @param fullBitmap 完整的 Bitmap
     * @param fullBounds 完整的 Bounds
     */
    private fun drawSplitterGroundOverlay(fullBitmap: Bitmap, fullBounds: LatLngBounds) {
        // BitmapSplitter cuts the full image into slices, each with its own bitmap and geographic
        // bounds, and each slice becomes one ground overlay.
        val slices = BitmapSplitter.autoSplit(fullBitmap, fullBounds)
        for (bitmapSli in slices) {
            val mOption: OverlayOptions = GroundOverlayOptions()
                .image(BitmapDescriptorFactory.fromBitmap(bitmapSli.bitmap))
                .positionFromBounds(bitmapSli.bounds)
                .anchor(0.5f, 0.5f)
                .transparency(1.0f)
            val groundOverlay = mBaiduMap?.addOverlay(mOption) as GroundOverlay
            groundOverlays.add(groundOverlay)
            // Each slice bitmap is recycled right after its overlay is added.
            if (!bitmapSli.bitmap.isRecycled) {
                bitmapSli.bitmap.recycle()
            }
        }
        slices.clear()
        val builder = MapStatus.Builder()
        // Resets the tilt to 0 so the tiles are seen flat.
        builder.overlook(0f)
        mBaiduMap?.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
    }

    /**
     * Removes each tile from the map and recycles and clears its image, then empties the list so a
     * second call does nothing.
     */
    private fun clearAllTiles() {
        for (overlay in groundOverlays) {
            overlay.remove()
            overlay.image?.recycle()
            overlay.image?.clearCache()
        }
        groundOverlays.clear()
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun myEventBusMessage2(eventMessage: EventMessageThree) {
        // lifecycleScope.launch uses the main dispatcher, so handleEventMessageThree runs on the
        // main thread whichever thread posted the event.
        lifecycleScope.launch {
            handleEventMessageThree(eventMessage)
        }
    }
    /**
     * 播放音乐后回到景点界面时，让列表滑动到第一个位置
     *
     * @param eventMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventBusMessage2(eventMessage: EventMessage) {

        // Code 24 scrolls the play list to the top, but only when the current song has type 2;
        // resourceType!! throws when it is null, and the current number must index
        // LoadingApp.songList.
        if (eventMessage.code.toInt() == 24) {
            val scroller: LinearSmoothScroller = object : LinearSmoothScroller(this) {
                override fun getVerticalSnapPreference(): Int {
                    return SNAP_TO_START
                }
            }
            if (LoadingApp.songList[MusicService.getCurrent_number()].resourceType!! == 2) {

                // Jumps to row 0 first, then runs a smooth scroll that snaps row 0 to the top
                // edge.
                playRecyclerView.scrollToPosition(0)
                scroller.targetPosition = 0
                playerLayoutManager.startSmoothScroll(scroller)
            }
        }
    }

    /**
     * 播放音乐了
     *
     * @param musicEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventBusMessage(musicEvent: MusicEventTwo) {
        val code = musicEvent.code.toInt()
        // Code 4 passes the marker whose title is that row's audioId, or none, and isItemClick
        // false. Code 5 passes no marker and isItemClick true.
        if (code == 4) {
            val position = musicEvent.position
            // getOrNull and firstOrNull turn an out-of-range position or a missing marker into a
            // null marker, though playVoiceMusic still indexes playerList with that position.
            playVoiceMusic(position, smallMarkerListBd.firstOrNull { it.title == playerList.getOrNull(position)?.audioId }, false)
        } else if (code == 5) {
            playVoiceMusic(musicEvent.position, null, true)
        }
    }

    /**
     * 播放音乐了
     *
     * @param musicEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventBusMessage(musicEvent: MusicEvent) {
        // StatusChangedReceiver maps service status 0, 1, 2 and 3 to codes 0, 1, 3 and 2. Codes 3,
        // 2 and 1 show the pause-style icon, code 2 also zeroes the progress bar, and code 0 shows
        // the play icon.
        val code = musicEvent.code.toInt()
        if (code == 3) {
            ivPlay.setImageResource(R.mipmap.ic_s_play_pause)
            if (KVUtils.getInstance()?.getInt("RESOURCE_TYPE", -1) == 2) {
                // For type-2 history entries, every matching earphone that is not the last entry
                // turns blue, and the last entry's marker gets ic_pause; code 0 below gives it
                // ic_small instead.
                for (k in 0 until HistoryUtil.getList().size) {
                    for (i in 0 until smallMarkerListBd.size) {
                        if (HistoryUtil.getList()[k].resourceType == 2) {
                            if (HistoryUtil.getList()[k].markerId == smallMarkerListBd[i].title) {
                                if (k != HistoryUtil.getList().lastIndex) {
                                    smallMarkerListBd[i].setIcon(
                                        BitmapDescriptorFactory.fromResource(
                                            R.mipmap.ic_blue_earphone
                                        )
                                    )
                                }
                                if (HistoryUtil.getList()[k].resourceType == 2) {
                                    if (HistoryUtil.getList()[k].markerId == smallMarkerListBd[i].title) {
                                        if (k == HistoryUtil.getList().lastIndex) {
                                            smallMarkerListBd[i].setIcon(
                                                BitmapDescriptorFactory.fromResource(
                                                    R.mipmap.ic_pause
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else if (code == 2) {
            progressBar.setProgress(0)
            ivPlay.setImageResource(R.mipmap.ic_s_play_pause)

            if (KVUtils.getInstance()?.getInt("RESOURCE_TYPE", -1) == 2) {
                for (k in 0 until HistoryUtil.getList().size) {
                    for (i in 0 until smallMarkerListBd.size) {
                        if (HistoryUtil.getList()[k].resourceType == 2) {
                            if (HistoryUtil.getList()[k].markerId == smallMarkerListBd[i].title) {
                                if (k != HistoryUtil.getList().lastIndex) {
                                    smallMarkerListBd[i].setIcon(
                                        BitmapDescriptorFactory.fromResource(
                                            R.mipmap.ic_blue_earphone
                                        )
                                    )
                                }

                                if (HistoryUtil.getList()[k].resourceType == 2) {
                                    if (HistoryUtil.getList()[k].markerId == smallMarkerListBd[i].title) {
                                        if (k == HistoryUtil.getList().lastIndex) {
                                            smallMarkerListBd[i].setIcon(
                                                BitmapDescriptorFactory.fromResource(
                                                    R.mipmap.ic_pause
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        } else if (code == 1) {
            ivPlay.setImageResource(R.mipmap.ic_s_play_pause)

            if (KVUtils.getInstance()?.getInt("RESOURCE_TYPE", -1) == 2) {
                for (k in 0 until HistoryUtil.getList().size) {
                    for (i in 0 until smallMarkerListBd.size) {
                        if (HistoryUtil.getList()[k].resourceType == 2) {
                            if (HistoryUtil.getList()[k].markerId == smallMarkerListBd[i].title) {
                                if (k != HistoryUtil.getList().lastIndex) {
                                    smallMarkerListBd[i].setIcon(
                                        BitmapDescriptorFactory.fromResource(
                                            R.mipmap.ic_blue_earphone
                                        )
                                    )
                                }

                                if (HistoryUtil.getList()[k].resourceType == 2) {
                                    if (HistoryUtil.getList()[k].markerId == smallMarkerListBd[i].title) {
                                        if (k == HistoryUtil.getList().lastIndex) {
                                            smallMarkerListBd[i].setIcon(
                                                BitmapDescriptorFactory.fromResource(
                                                    R.mipmap.ic_pause
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        } else if (code == 0) {
            ivPlay.setImageResource(R.mipmap.ic_s_play)
            if (KVUtils.getInstance()?.getInt("RESOURCE_TYPE", -1) == 2) {
                for (k in 0 until HistoryUtil.getList().size) {
                    for (i in 0 until smallMarkerListBd.size) {
                        if (HistoryUtil.getList()[k].resourceType == 2) {
                            if (HistoryUtil.getList()[k].markerId == smallMarkerListBd[i].title) {
                                if (k != HistoryUtil.getList().lastIndex) {
                                    smallMarkerListBd[i].setIcon(
                                        BitmapDescriptorFactory.fromResource(
                                            R.mipmap.ic_blue_earphone
                                        )
                                    )
                                }
                                if (HistoryUtil.getList()[k].resourceType == 2) {
                                    if (HistoryUtil.getList()[k].markerId == smallMarkerListBd[i].title) {
                                        if (k == HistoryUtil.getList().lastIndex) {
                                            smallMarkerListBd[i].setIcon(
                                                BitmapDescriptorFactory.fromResource(
                                                    R.mipmap.ic_small
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key behaves like the on-screen back button, saving or clearing "play_view", and
        // returns true so the default back handling does not run as well.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if ((MusicService.getCurrent_status() == 0 || MusicService.getCurrent_status() == 1) && bottomPlay.visibility == View.VISIBLE
            ) {
                savePlay()
            } else {
                KVUtils.getInstance()!!.putString("play_view", "")
                sendBroadcastOnCommand(7)
            }
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Stores the city guide under "play_view" as JSON with the city name and the CITY_GUIDE media
     * type; the id and image are empty strings.
     */
    fun savePlay() {
        val playViewData = PlayViewData()
        playViewData.scenicName = cityName
        playViewData.scenicId = ""
        playViewData.showType = RouterUtils.MediaType.CITY_GUIDE.type.toString()
        playViewData.img = ""
        KVUtils.getInstance()!!.putString("play_view", Gson().toJson(playViewData))

    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    private fun checkMode(b: Boolean) {
    }

    /**
     * The route list adapter is created in initList and filled in updateCityGuideDetailSuccess.
     */
    private var linesAdapter: CityGuideLinesAdapter? = null
    /**
     * The play list adapter is created once in initPlayer; onDestroy calls its unregistReceiver,
     * so it must exist by then.
     */
    var playerAdapter: CityGuidePlayAdapter? = null

    /**
     * Static state shared by the activity and StatusChangedReceiver; it outlives any one instance,
     * which is why updateCityGuideDetailSuccess clears the lists before filling them.
     */
    companion object {
        /**
         * Audio points that have an audioUrl; the activity and the receiver both write each row's
         * playStatus and playProgress.
         */
        var playerList: ArrayList<CityGuideDetailRsp.ContentDTO.CityGuideMarkers> = arrayListOf()
        /**
         * Earphone markers titled with audioId, in the order drawn.
         */
        private var smallMarkerListBd: ArrayList<Marker> = arrayListOf()
        /**
         * Assigned in initView; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var ivContinuityPlayer: ImageView
        var smallMarker: List<CityGuideDetailRsp.ContentDTO.CityGuideMarkers> = arrayListOf()

        class StatusChangedReceiver : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent
            ) {
                // A missing extra gives -1. Every status except 6 is copied into MusicService, and
                // -1 is copied too.
                val status = intent.getIntExtra("status", -1)
                if (status != 6) {
                    MusicService.setCurrent_status(status)
                }
                val type =
                    KVUtils.getInstance()?.getInt("RESOURCE_TYPE", -1)
                when (status) {
                    0 -> {
                        EventBus.getDefault().post(MusicEvent(0.toShort()))
                        // Rows are only touched when RESOURCE_TYPE is 2 and the list is non-empty;
                        // the current number must index playerList.
                        if (type == 2
                        ) {
                            if (!playerList.isEmpty()) {
                                for (i in playerList.indices) {
                                    playerList[i].playStatus = 2
                                    MusicService.getCurrent_number()
                                }
                                playerList[MusicService.getCurrent_number()].playStatus = 0
                            }
                        }
                    }
                    1 -> {
                        EventBus.getDefault().post(MusicEvent(1.toShort()))
                        if (type == 2
                        ) {
                            if (!playerList.isEmpty()) {
                                for (i in playerList.indices) {
                                    playerList[i].playStatus = 2
                                    MusicService.getCurrent_number()
                                }
                                playerList[MusicService.getCurrent_number()].playStatus = 1

                            }
                        }

                    }
                    2 -> {
                        EventBus.getDefault().post(MusicEvent(3.toShort()))
                        if (type == 2) {
                            if (!playerList.isEmpty()) {
                                for (i in playerList.indices) {
                                    playerList[i].playStatus = 2
                                    playerList[MusicService.getCurrent_number()].playProgress = 0
                                }
                                playerList[MusicService.getCurrent_number()].playStatus = 2
                            }
                        }
                    }
                    3 -> {
                        // When continuity is off, status 3 also posts EventMessage code 6.
                        if (!ivContinuityPlayer.isSelected) {
                            EventBus.getDefault().post(EventMessage(6.toShort()))
                        }
                        EventBus.getDefault().post(MusicEvent(2.toShort()))
                        MusicService.setCurrent_status(3)

                        if (type == 2
                        ) {
                            if (!playerList.isEmpty()) {
                                playerList[MusicService.getCurrent_number()].playStatus = 3
                                playerList[MusicService.getCurrent_number()].playProgress = 0
                            }
                        }
                        Intent("MusicService.ACTTION_CONTROL.MUSICWALK").putExtra("command", 2)
                    }
                }
            }
        }
    }
}
