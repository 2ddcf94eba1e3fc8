/*
 * Drives the home screen: a pull-to-refresh, two-column list of scenic entries under a large
 * header with banners, paged icons, recommendations, a rotating search keyword and location
 * prompts. Requests go out through presenters and the PlayingScenicFirstModel view model. Answers
 * come back through the update…Success/Error callbacks and LiveData observers, which cache most
 * payloads in KVUtils and then render them. onViewCreated runs initHomeView first, so the header
 * views, adapters and observers exist, and then initHomeData, which restores cached data before
 * asking the server again. City changes from location, the picker, search or
 * LoadingApp.homeSelCity all meet in goScenicRspBeijingList. That method resets paging and calls
 * getScenicList for the list, then checkCity for the banner, icons and weather.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.BannelByCityRsp
import com.talmeren.walkman.lding.entity.City
import com.talmeren.walkman.lding.entity.CityListRsp
import com.talmeren.walkman.lding.entity.HomeIconsData
import com.talmeren.walkman.lding.entity.home.LeftListData
import com.talmeren.walkman.lding.rerxmvp.adapter.RecyclerAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseFragment
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.widget.banner.JGRecyclerViewAdapter
import com.talmeren.walkman.lding.widget.scroll_textview.Announce
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.ms.banner.Banner
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter
import com.meltavio.gui.pullrecyclerview.PullRecyclerView
import kotlinx.coroutines.Job
import android.content.Context
import android.graphics.Color
import android.net.NetworkInfo
import android.os.StrictMode
import android.view.Gravity
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.GsonUtils
import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.entity.ScenicRsp
import com.talmeren.walkman.lding.entity.funny.HomeIconRsp
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.presenter.CityRspPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.RecentlyScenicRspPresenter
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.BDLocationUtils
import com.talmeren.walkman.lding.utils.NetworkUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.safeLaunch
import com.vise.log.ViseLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import com.talmeren.walkman.lding.config.event.EventMessageLocation
import com.talmeren.walkman.lding.entity.HomeLocationData
import com.talmeren.walkman.lding.ui.CityActivity
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.talmeren.walkman.lding.entity.InfoRsp
import com.talmeren.walkman.lding.entity.home.HomeFeaturedContent
import com.talmeren.walkman.lding.entity.home.HomeFeaturedData
import com.talmeren.walkman.lding.entity.home.WonderfulRecommendData
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.ui.BannerH5Activity
import com.talmeren.walkman.lding.ui.MapGuideActivity
import com.talmeren.walkman.lding.ui.ThemeTravelActivity
import com.talmeren.walkman.lding.ui.architectural_beauty_video.ArchitecturalBeautyVideoActivity
import com.talmeren.walkman.lding.ui.city_walk.CityWalkActionActivity
import com.talmeren.walkman.lding.ui.museum.MuseumListActivity
import com.talmeren.walkman.lding.ui.self_driving.SelfDrivingListActivity
import com.talmeren.walkman.lding.utils.DeviceUtils
import com.talmeren.walkman.lding.utils.SpManager
import com.talmeren.walkman.lding.utils.SpfsUtils
import com.talmeren.walkman.lding.utils.isChinaVIP
import com.talmeren.walkman.lding.widget.decoration.StaggeredWithHeaderSpaceDecoration
import com.talmeren.walkman.library.router.UiPage
import com.hjq.gson.factory.GsonFactory
import kotlin.math.abs
import android.Manifest
import androidx.activity.result.ActivityResult
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.rerxmvp.adapter.HomeTopIconAdapter
import com.talmeren.walkman.lding.ui.CityGuideActivity
import com.talmeren.walkman.lding.ui.city_raiders.CityThematicActivity
import com.talmeren.walkman.lding.ui.funny.FunnyActivity
import com.talmeren.walkman.lding.ui.redline.RedLineOverviewActivity
import com.talmeren.walkman.lding.ui.sightsearch.SightSearchActivity
import com.talmeren.walkman.lding.ui.special.SpecialActivity
import com.talmeren.walkman.lding.ui.travel_itinerary.TravelItineraryCreateActivity
import com.talmeren.walkman.lding.ui.unity.UnityEarthActionActivity
import com.talmeren.walkman.lding.ui.university.UniversityActivity
import com.talmeren.walkman.lding.utils.Permissionly
import com.talmeren.walkman.lding.utils.permission.PermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import java.util.ArrayList
import com.talmeren.walkman.lding.config.event.EventMessage
import com.talmeren.walkman.lding.config.event.EventMessageTwo
import com.talmeren.walkman.lding.entity.ApiRsp
import com.talmeren.walkman.lding.entity.CityListDataHolder
import com.talmeren.walkman.lding.rerxmvp.presenter.HomeIconPresenter
import android.view.WindowManager
import com.talmeren.walkman.lding.entity.HomeDataJson
import com.talmeren.walkman.lding.entity.RecentlyScenicRsp
import com.talmeren.walkman.lding.entity.WeatherRsp
import com.talmeren.walkman.lding.rerxmvp.base.RouteUtils
import com.talmeren.walkman.lding.ui.DownloadOfflineActivity
import com.talmeren.walkman.lding.widget.SpanUtil
import org.apache.http.conn.ConnectTimeoutException
import java.net.SocketTimeoutException
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.recyclerview.widget.LinearLayoutManager
import com.talmeren.walkman.lding.config.convert.ConvertMessageTwo
import com.talmeren.walkman.lding.entity.NearlyScenicRsp
import com.talmeren.walkman.lding.entity.PublicParamRsp
import com.talmeren.walkman.lding.rerxmvp.presenter.BannelByCityRspPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.NearlyScenicRspPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.WeatherRspPresenter
import com.talmeren.walkman.lding.ui.GuideActivity
import com.talmeren.walkman.lding.widget.banner.HomeBannerViewHoder
import com.talmeren.walkman.lding.widget.banner.HomeHotRecommendViewHolder
import com.ms.banner.Transformer
import org.greenrobot.eventbus.EventBus
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.talmeren.walkman.databinding.ItemHomeHeardTopBinding
import com.talmeren.walkman.databinding.ItemHotRecommendBinding
import com.talmeren.walkman.lding.entity.FirstPositionResData
import com.talmeren.walkman.lding.entity.ThemeInfoContent
import com.talmeren.walkman.lding.entity.home.IPGreetings
import com.talmeren.walkman.lding.rerxmvp.presenter.ScenicRspPresenter
import com.talmeren.walkman.lding.utils.launch
import com.talmeren.walkman.lding.utils.loadImage

class HomeFragment : BaseFragment(),
    VMContract.CityRspView,
    VMContract.BannelByCityRspView,
    VMContract.ScenicRspView,
    VMContract.WeatherRspView,
    VMContract.RecentlyScenicRspView,
    VMContract.NearlyScenicRspView,
    VMContract.PublicParamRspView,
    VMContract.HomeIconView {

    /**
     * Item count of the list just before a later page is appended; setScenicData uses it as the
     * start of the inserted range.
     */
    private var adapterPageOneSize = 0
    /**
     * City list from the cache or the server, set only through setCityData. While it is null,
     * getLocationData does nothing and checkLocationCity returns an empty HomeLocationData.
     */
    private var allCity: CityListRsp? = null
    /**
     * Built on first use and reused; showchangeCityDialog returns early while it is showing, so
     * only one change-city dialog is visible.
     */
    private var changeCityDialog: Dialog? = null
    /**
     * Coroutine that hides the "you are in another city" bar after 7 seconds; toSwitchCityView
     * cancels it when the user accepts the switch first.
     */
    private var changeCityTopJob: Job? = null
    private var fmHomeHeardSearch: FrameLayout? = null

    //头
    private var homeHeardBanner: Banner? = null
    private var homeHeardJgqIcons: RecyclerView? = null
    private var homeHeardRecommendHot: Banner? = null
    private var homeHeardRecommendRightList: RecyclerView? = null
    private var homeHeardTopIcons: RecyclerView? = null
    private var homeHeardUpdataClose: ImageView? = null
    private var iconBg: View? = null

    /**
     * True while the displayed city came from the picker or search. getLocationData then skips
     * location-driven switching unless AppUtilsLy.showSelCity() allows it, and the map guide uses
     * selCity coordinates.
     */
    var isCityPicker: Boolean = false

    /** Set when the map activation screen is opened from the home icons. */
    var activateState = false
    /**
     * True from onViewCreated until the fragment is hidden. It gates the location refresh in
     * onStart, the timeout dialog and the handling of nearby-scenic answers.
     */
    private var isShow = false
    /**
     * Latch so at most one timeout dialog is raised; only the dialog's two buttons clear it again.
     */
    private var isShowError = false
    private var linListLine: LinearLayout? = null
    private lateinit var llLocation: LinearLayout
    private var mainLine: View? = null
    private var netWorkErrorDialog: Dialog? = null
    /**
     * Job that shows and then hides the offline-package tip; showOfflinePkgTip cancels the
     * previous one so two animations never overlap.
     */
    private var offlinePkgTip: Job? = null
    private var reChangeCity: RelativeLayout? = null
    var reUpdataView: RelativeLayout? = null

    private lateinit var recyclerAdapter: RecyclerAdapter
    private var scrollY = 0
    var selCity: City? = null
    /**
     * Index into announceData of the keyword on screen. It is shared by the switcher loop,
     * getRecommendSearchData and toSearchView, and each of them keeps it below announceData.size.
     */
    internal var switchCount: Int = 0

    // Coroutine handling the carousel timer
    private var textSwitcherJob: Job? = null
    var tvHomeHeardUpdata: TextView? = null

    // 标题栏
    var tvLocation: TextView? = null
    private lateinit var tvLocationMsg: TextView
    private var tvMapGuide: TextView? = null

    // Recommended-keyword text switcher
    var tvSight: TextSwitcher? = null
    private var tvTopChangeCity: TextView? = null
    private var tvTopLocationCity: TextView? = null
    private var tvUserCacheTip: TextView? = null
    var tvWeather: TextView? = null

    private var TAG = "TAG: HomeFragment...."

    /**
     * Activity-scoped, so this fragment and any other fragment in the activity that asks for
     * MeModel share one instance and its offlinePkgLiveData.
     */
    val userVm by activityViewModels<MeFragment.MeModel>()
    /**
     * These lazy lookups call requireView(), so the first access must come after the view is
     * created; earlier access throws IllegalStateException. The view found first is cached for the
     * fragment's lifetime.
     */
    private val tvOfflinePkgTip by lazy { requireView().findViewById<TextView>(R.id.tv_offline_pkg_tip) }
    private val ivSearch by lazy { requireView().findViewById<ImageView>(R.id.iv_search) }
    val tvHomeLocation by lazy { requireView().findViewById<TextView>(R.id.tv_home_location) }
    val yPullRecyclerView by lazy { requireView().findViewById<PullRecyclerView>(R.id.yPullRecyclerView) }
    private val homeTopIcons by lazy { requireView().findViewById<RecyclerView>(R.id.home_top_icons) }
    private val llError by lazy { requireView().findViewById<LinearLayout>(R.id.ll_error) }
    private val tvRenovate by lazy { requireView().findViewById<TextView>(R.id.tv_renovate) }
    /**
     * Reused list for the top banner; setHomeBanner clears and refills it before each render.
     */
    private val bannerListData = arrayListOf<BannelByCityRsp.ContentDTO>()
    /**
     * One-based page of the scenic list. Pull-to-refresh and goScenicRspBeijingList set it to 1,
     * load-more increments it, a failed request decrements it, and setScenicData replaces or
     * appends depending on whether it is 1.
     */
    private var mPage = 1
    /**
     * Location state set by checkPenmLocatService: 0 = permission missing, 1 = location service
     * off, -1 = both available. refLocation, allowPermission and goScenicRspBeijingList branch on
     * it.
     */
    private var penmType = 0

    // Recommended keywords shown in the text switcher
    val announceData = ArrayList<Announce>()
    /**
     * Located city the user last accepted in the switch prompt. getLocationData shows the dialog
     * again when a new location differs from it.
     */
    private var changeCity = ""
    private val toolbarLayout by lazy { requireView().findViewById<RelativeLayout>(R.id.toolbar_layout) }
    private val hotRecommendAdapter by lazy { HotRecommendAdapter() }
    private val homeIconsAdapter by lazy { HomeIconsAdapter() }
    private val homeTopIconAdapter by lazy { HomeTopIconAdapter() }
    /**
     * Cleared whenever the recently played list answers with state 200.
     */
    var menuContentDTO = StringBuilder()
    private val bannerDataAll = arrayListOf<LeftListData>()
    /**
     * City last passed to checkCity(String); event codes 18 and 68 reload the icon data for it.
     */
    var tempCityName = ""

    /**
     * These three are written by getScenicList before every request. setScenicData saves them as
     * the user location when page one comes back non-empty, and passes the city name to
     * getPlayingScenicFirstPosition.
     */
    var requestCityParams: String = "" //记录请求获取场景的城市

    var requestCityLatParams: String = "" //记录请求获取场景的城市坐标

    var requestCityLngParams: String = "" //记录请求获取场景的城市坐标
    /**
     * Fragment-scoped view model holding the header's recommendation, featured icons, greeting and
     * first-position data.
     */
    val playingScenicFirstModel: PlayingScenicFirstModel by viewModels()

    // Receives the city chosen in the city picker and reloads the home data for it
    private val getSelectCity: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A result without a "city" extra leaves selCity null and skips the block. The
            // launcher also serves SightSearchActivity, so a search result carrying a city reloads
            // the home page the same way as the picker.
            selCity = result.data?.getParcelableExtra("city")
            selCity?.apply {
                scrollTop()
                isCityPicker = true
                // Time of the manual pick in milliseconds as a string; initViews resets this key
                // to "0" each time the view is created.
                KVUtils.instance!!.putString("CHECK_SEL_TIMER", System.currentTimeMillis().toString())
                fromPickerData(this)
            }
        }
    }
    /**
     * Adapter for the featured icons inside the header; homeTopIconAdapter receives the same list
     * for the icon row outside the header.
     */
    private val homeHeardTopIconsAdapter: HomeHeardTopIconsAdapter by lazy { HomeHeardTopIconsAdapter() }

    /**
     * A null or empty name keeps the label it already has instead of blanking it.
     */
    private fun setMapGuideName(mapGuideName: String?) {
        if (mapGuideName.isNullOrEmpty()) {
            return
        }
        tvMapGuide?.text = mapGuideName
    }

    /**
     * Runs on every return to the screen. It refreshes the offline layout and the location state
     * and restarts the keyword timer; refRecommendSearch returns at once if the timer still
     * exists. A city left in LoadingApp.homeSelCity by another screen is applied here, and
     * checkCity(City) clears it so it is applied once.
     */
    override fun onResume() {
        super.onResume()
        checkNetWork()
        checkPenmLocatService()
        refRecommendSearch()
        val homeSelCity = LoadingApp.homeSelCity
        if (homeSelCity != null) {
            checkCity(homeSelCity)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // The flag is cleared before refLocation so the reload happens once per request, and only
        // while the fragment is visible.
        if (isShow && LoadingApp.isRefHomeData) {
            LoadingApp.isRefHomeData = false
            refLocation()
        }
        // Restarts banners that onStop paused; isPrepare() guards against banners that never
        // received pages.
        homeHeardBanner?.let {
            if (it.isPrepare() && !it.isStart()) {
                it.startAutoPlay()
            }
        }
        homeHeardRecommendHot?.let {
            if (it.isPrepare() && !it.isStart()) {
                it.startAutoPlay()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before initViews because later callbacks, such as showError and the nearby-scenic
        // answer, check it.
        isShow = true
        initViews()
    }

    /**
     * Each item is one page of up to five icons, built by setHomeIconData. Every bind gives the
     * page's inner RecyclerView a new JGRecyclerViewAdapter with its own click listener.
     */
    inner class HomeIconsAdapter : BaseRecyclerAdapter<HomeIconsData>() {
        override fun setUpData(
            holder: BaseRecyclerAdapter.CommonHolder?,
            position: Int,
            viewType: Int,
            data: HomeIconsData
        ) {
            getView<RecyclerView>(holder, R.id.recycle_icons).apply {
                JGRecyclerViewAdapter().also {
                    it.setOnItemClickListener(HomeIconItemClickListener(this@HomeFragment))
                    it.setData(data.icons)
                    adapter = it
                }
            }
        }

        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_home_icons
        }
    }

    /**
     * Resets the three timer keys to "0" so that prompts timed by them start fresh for this view.
     * initHomeView must run before initHomeData, because initHomeData writes to recyclerAdapter, a
     * lateinit created in initHomeView.
     */
    private fun initViews() {
        KVUtils.getInstance()!!.putString("CHECK_CITY_TIMER", "0")
        KVUtils.getInstance()!!.putString("CHECK_SEL_TIMER", "0")
        KVUtils.getInstance()!!.putString("NEARLY_GOON", "0")

        // Allow all operations on the main thread
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())

        // The three ids registered here are the ones handled by onWidgetClick.
        tvHomeLocation.setOnClickListener(this)
        ivSearch.setOnClickListener(this)
        tvRenovate.setOnClickListener(this)
        // Home page container
        initHomeView()
        // Home page data
        initHomeData()

        // 最近播放
        RecentlyScenicRspPresenter.getPresenter(this@HomeFragment, requireContext())
            ?.requestRecentlyScenicRspList(requireContext())

        // A null value is ignored; a non-empty list of updated offline packages starts the tip
        // animation, and an empty list hides the tip.
        userVm.offlinePkgLiveData.observe(viewLifecycleOwner)
        {
            if (it != null) {
                if (it.isNotEmpty()) {
                    showOfflinePkgTip()
                } else {
                    tvOfflinePkgTip.gone()
                }
            }
        }

        //下方搜索栏数据
        getRecommendSearchData()

        //正在播放景区
        playingScenicFirstModel.firstPositionResData.observe(viewLifecycleOwner) {
            // Turns the first-position result into a list entry: jumpType goes to type, ext1 to
            // otherLabel, title to scenicName, label to scenicType and styleColor to
            // scenicTypeColor. It is put in front of the current rows, and isCapture(true) makes a
            // tap on row 0 go to scenicFirstIndexTo instead of the normal navigation.
            if (it != null) {
                val dataList = ArrayList<ScenicRsp.ContentDTO.DataListDTO>()
                val dataListDTO = ScenicRsp.ContentDTO.DataListDTO()
                dataListDTO.imgUrl = it.imgUrl
                dataListDTO.type = it.jumpType
                dataListDTO.otherLabel = it.ext1
                dataListDTO.scenicName = it.title
                dataListDTO.scenicType = it.label
                dataListDTO.scenicTypeColor = it.styleColor
                dataList.add(dataListDTO)
                dataList.addAll(recyclerAdapter.datas)
                recyclerAdapter.isCapture(true)
                recyclerAdapter.datas = dataList
            }
        }
    }

//===============================推荐词开始===============================

    private fun getRecommendSearchData() {
        // Loads the recommended keywords, caches them as JSON under RECOMMEND_SEARCH_DATA and
        // rebuilds announceData. A null keyword list leaves the cache, the list and the switcher
        // unchanged.
        safeLaunch({
            val recommendSearchWords = RetrofitManager.getAppDefault()!!.getApiService()
                .getRecommendSearchWords().content.recommendSearchWords
            recommendSearchWords?.let {
                KVUtils.getInstance()
                    ?.putString("RECOMMEND_SEARCH_DATA", GsonUtils.toJson(it))
                announceData.clear()
                it.forEach { item ->
                    announceData.add(Announce(item))
                }

                //数据填充值赋值
                tvSight?.setFactory {
                    TextView(requireContext()).also {
                        it.isSingleLine = true
                        it.setTextColor(Color.parseColor("#bfbfbf"))
                        it.textSize = 13f
                        it.gravity = Gravity.CENTER_VERTICAL
                    }
                }
                // Keeps the current index while it is still in range, so a reload does not jump
                // back to the first keyword; an empty list shows the fixed fallback word.
                if (switchCount >= announceData.size) {
                    switchCount = 0
                }
                // Example: if the old index was 5 and the new list has 3 keywords, the index is
                // reset to 0 above and the first keyword is shown. An empty list shows the fixed
                // fallback word.
                tvSight?.setText(if (announceData.size > 0) announceData[switchCount].title else "北京故宫")
                refRecommendSearch() // 刷新信息定时调用
            }
        })
    }

    /**
     * Keeps one timer at a time: the job reference is non-null while it exists, and onStop cancels
     * it and sets it to null so onResume can start a new one. The first change comes after 3
     * seconds and then every 3 seconds; with 3 keywords the index cycles 0, 1, 2, 0.
     */
    private fun refRecommendSearch() {
        if (textSwitcherJob != null) return
        textSwitcherJob = lifecycleScope.launch {
            delay(3000)
            // The job checks its own reference, so after onStop nulls it the loop stops at the
            // next pass even before cancellation reaches the delay.
            while (textSwitcherJob != null && textSwitcherJob?.isActive!!) {
                if (announceData.size > 0) {
                    switchCount++
                    if (switchCount >= announceData.size) {
                        switchCount = 0
                    }
                    // The loop runs on the main thread, like the keyword reload, so the
                    // TextSwitcher is updated directly.
                    tvSight?.setText(announceData[switchCount].title)
                }
                delay(3000)
            }
        }
    }

//===============================推荐词结束===============================

    private fun checkNetWork() {
        // Shows the error layout instead of the list when offline; otherwise shows the list. It is
        // called on resume and before every manual reload.
        if (!NetworkUtils.isConnected(requireContext())) {
            llError.visibility = View.VISIBLE
            yPullRecyclerView.visibility = View.GONE
        } else {
            llError.visibility = View.GONE
            yPullRecyclerView.visibility = View.VISIBLE
        }
        ViseLog.d("网络状态1：" + NetworkUtils.isConnected(requireContext()))
    }

    override fun onNetworkStateChanged(
        networkConnected: Boolean,
        currentNetwork: NetworkInfo?,
        lastNetwork: NetworkInfo?
    ) {
        super.onNetworkStateChanged(networkConnected, currentNetwork, lastNetwork)
    }

    /**
     * Only reports a lost connection; it does not start any request itself.
     */
    override fun getHttpData(context: Context?) {
        if (!NetworkUtils.isConnected(requireContext())) {
            ToastUtils.show("网络连接失败")
            return
        }
    }


    //首页数据初始化
    private fun initHomeData() {
        //城市列表缓存
        when {
            // Restores the cached city list first, so getLocationData and checkLocationCity have
            // data before any network answer; an empty cache string is skipped.
            KVUtils.getInstance()!!.getString("CITY_LIST_CACHE_NEW", "").isNotEmpty() -> {
                val cityListRsp = GsonUtils.fromJson(
                    KVUtils.getInstance()!!.getString("CITY_LIST_CACHE_NEW", ""),
                    CityListRsp::class.java
                )
                if (cityListRsp != null) {
                    setCityData(cityListRsp)
                }
            }
        }

        //获取之前缓存数据
        val location = AppUtilsLy.getLocation()
        // The scenic cache key is the stored city name followed by "HomeScenicList", the same key
        // setScenicData writes. A cached entry without content throws at content!!.
        KVUtils.getInstance()!!.getString(location.userCity + "HomeScenicList", "").also {
            if (it.isNotEmpty()) {
                JSONObject.parseObject(it, ScenicRsp::class.java).apply {
                    recyclerAdapter.datas = content!!.dataList
                }
            }
        }

        //首页icon数据
        KVUtils.getInstance()!!.getString("home_icon_jsonData", "").also {
            if (it.isNotEmpty()) {
                JSONObject.parseObject(it, HomeIconRsp::class.java).also {
                    setHomeIconData(it!!)
                }
            }
        }
        //首页Banner数据
        KVUtils.getInstance()!!.getString("home_banner_jsonData", "").also {
            if (it.isNotEmpty()) {
                JSONObject.parseObject(it, BannelByCityRsp::class.java).also {
                    setHomeBanner(it)
                }
            }
        }

        // When offline, the fresh requests below are skipped and only the cached data stays on
        // screen.
        if (!NetworkUtils.isConnected(requireContext())) {
            ToastUtils.show("网络连接失败")
            return
        }

        // 更新极光推送RegistrationID
        AppUtilsLy.sendJPushRegistrationIdReceiver(location.userCity)

        // With no argument it reloads the list, banner, icons and weather for the stored location.
        goScenicRspBeijingList()
        CityRspPresenter.getPresenter(this@HomeFragment, requireContext())
            ?.requestCityRspList(requireContext())
    }

    /**
     * 刷新定位
     */
    private fun refLocation() {
        // Runs only when location permission and service are both available. The count is reset to
        // 0 because the EventBus handler below accepts a fix only while LoadingApp.locationCount
        // is 0.
        if (penmType != -1) return
        LoadingApp.setLocationCount(0)
        BDLocationUtils.get().requestLocation()
    }


    /**
     * Location events with code 51 copy the fix into the LoadingApp user fields and re-evaluate
     * the shown city. Other codes, and fixes arriving while the count is not 0, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventBusMessage(location: EventMessageLocation) {
        if (location.code == 51) {
            val location1 = location.location
            if (LoadingApp.locationCount == 0) {
                ViseLog.e("首页刷新位置信息")
                LoadingApp.userLat = location1.latitude.toString()
                LoadingApp.userLng = location1.longitude.toString()
                LoadingApp.userCity = location1.city
                LoadingApp.userCityCode = location1.cityCode
                LoadingApp.userProvince = location1.province
                getLocationData()
            }
        }
    }


    /**
     * Decides what a new location fix means for the screen; it does nothing until allCity is
     * loaded. A city shown by the picker is kept unless AppUtilsLy.showSelCity() allows the
     * location to take over.
     */
    private fun getLocationData(isXPSuccess: Boolean = false) {
        if (allCity != null) {
            val location = AppUtilsLy.getLocation()
            if (isXPSuccess) {
                isCityPicker = false
                val data = HomeLocationData()
                data.userCity = checkCityEnd(LoadingApp.userCity)
                data.userLat = LoadingApp.userLat
                data.userLng = LoadingApp.userLng
                data.userCityCode = LoadingApp.userCityCode
                data.userProvince = LoadingApp.userProvince
                AppUtilsLy.saveLocation(data)
                goScenicRspBeijingList()
                checkNearlyScenic(LoadingApp.userCity, LoadingApp.userLat, LoadingApp.userLng)
            } else {
                ViseLog.e("当前城市有景点")
                if (!isCityPicker || AppUtilsLy.showSelCity()) {
                    // A contains test: a located name with a suffix still matches the shorter
                    // stored name, so the list for the located city reloads from page one and a
                    // nearby-scenic check follows.
                    if (LoadingApp.userCity.contains(location.userCity)) {
                        mPage = 1
                        ViseLog.e("getScenicList---1")
                        getScenicList(
                            AppUtilsLy.checkCityEnd(LoadingApp.userCity),
                            LoadingApp.userLat,
                            LoadingApp.userLng
                        )
                        checkNearlyScenic(
                            AppUtilsLy.checkCityEnd(LoadingApp.userCity),
                            LoadingApp.userLat,
                            LoadingApp.userLng
                        )
                    } else {
                        //判断城市切换间隔
                        if (KVUtils.getInstance()!!
                                .getString("CHECK_CITY_TIMER", "0") == "0"
                        ) {
                            reChangeCity?.visibility = View.VISIBLE
                            tvTopLocationCity?.text =
                                "定位显示您在“${AppUtilsLy.checkCityEnd(LoadingApp.userCity)}”"
                            KVUtils.getInstance()!!
                                .putString("CHECK_CITY_TIMER", System.currentTimeMillis().toString())
                            changeCityTopJob = lifecycleScope.launch {
                                delay(7000)
                                reChangeCity?.visibility = View.GONE
                                checkNearlyScenic(
                                    LoadingApp.userCity,
                                    LoadingApp.userLat,
                                    LoadingApp.userLng
                                )
                            }
                        } else {
                            // Later mismatches open the switch dialog when
                            // AppUtilsLy.showChangeCity() allows it, or when the user already
                            // accepted a city that differs from the located one. Otherwise only
                            // the nearby check runs.
                            if (AppUtilsLy.showChangeCity()) {
                                showchangeCityDialog()
                                KVUtils.getInstance()!!.putString(
                                    "CHECK_CITY_TIMER",
                                    System.currentTimeMillis().toString()
                                )
                            } else {
                                if (changeCity.isNotEmpty() && changeCity != LoadingApp.userCity) {
                                    showchangeCityDialog()
                                    KVUtils.getInstance()!!.putString(
                                        "CHECK_CITY_TIMER",
                                        System.currentTimeMillis().toString()
                                    )
                                } else {
                                    checkNearlyScenic(
                                        LoadingApp.userCity,
                                        LoadingApp.userLat,
                                        LoadingApp.userLng
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The dialog object is reused, but each call inflates new content and sets its listeners
     * again. Cancel, confirm and dismiss all call checkNearlyScenic, and that method acts only
     * once while LoadingApp.isFirstApp is set, so the repeated calls do not repeat the request.
     */
    private fun showchangeCityDialog() {
        if (changeCityDialog == null) {
            changeCityDialog = Dialog(requireActivity(), R.style.single_dialog)
        } else if (changeCityDialog!!.isShowing()) {
            return
        }
        val inflate = LayoutInflater.from(requireActivity())
            .inflate(R.layout.dialog_change_city, null)
        val tv_cancel = inflate.findViewById<TextView>(R.id.tv_cancel)
        val tv_commit = inflate.findViewById<TextView>(R.id.tv_commit)
        tv_cancel.setOnClickListener {
            checkNearlyScenic(LoadingApp.userCity, LoadingApp.userLat, LoadingApp.userLng)
            changeCityDialog!!.dismiss()
        }
        tv_commit.setOnClickListener {
            // Confirming shows the located city, clears the picker flag and records the city in
            // changeCity, so the same location does not prompt again.
            isCityPicker = false
            changeCity = LoadingApp.userCity
            goScenicRspBeijingList(
                City(
                    lat = LoadingApp.userLat,
                    lng = LoadingApp.userLng,
                    name = AppUtilsLy.checkCityEnd(LoadingApp.userCity)
                )
            )
            checkNearlyScenic(LoadingApp.userCity, LoadingApp.userLat, LoadingApp.userLng)
            changeCityDialog!!.dismiss()
        }
        changeCityDialog!!.show()
        // Size, gravity, content and animation are applied to the window after show(); the height
        // is a fixed 242.5dp converted by AutoSizeUtils.
        val window = changeCityDialog!!.window
        val params = window!!.attributes
        params.gravity = Gravity.CENTER
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = AutoSizeUtils.dp2px(requireActivity(), 242.5f)
        changeCityDialog!!.getWindow()!!.setAttributes(params)
        changeCityDialog!!.getWindow()!!.setContentView(inflate)
        changeCityDialog!!.getWindow()!!.setWindowAnimations(R.style.MyCenterDialog)
        changeCityDialog!!.setOnDismissListener(DialogInterface.OnDismissListener {
            checkNearlyScenic(LoadingApp.userCity, LoadingApp.userLat, LoadingApp.userLng)
        })
    }


    /**
     * Shared by pull-to-refresh and load-more. It reads the stored location rather than the label
     * on screen, and uses whatever page number the caller set in mPage.
     */
    private fun refreshData() {
        if (!NetworkUtils.isConnected(requireContext())) {
            ToastUtils.show("网络连接失败")
            return
        }
        checkPenmLocatService()
        val location = AppUtilsLy.getLocation()
        ViseLog.e("getScenicList---2")
        getScenicList(location.userCity, location.userLat, location.userLng)
    }


    /**
     * Both the location label and the search box reach the same result launcher, getSelectCity.
     */
    override fun onWidgetClick(view: View?) {
        when (view!!.id) {
            R.id.iv_search -> {
                toSearchView()
            }
            R.id.tv_home_location -> {
                getSelectCity.launch(Intent(requireContext(), CityActivity::class.java))
            }
            R.id.tv_renovate -> {
                refHomeData()
            }
        }
    }

    /**
     * Same steps as confirming the switch dialog, plus stopping the 7-second timer and hiding the
     * top bar at once.
     */
    private fun toSwitchCityView() {
        isCityPicker = false
        changeCity = LoadingApp.userCity
        goScenicRspBeijingList(
            City(
                lat = LoadingApp.userLat,
                lng = LoadingApp.userLng,
                name = AppUtilsLy.checkCityEnd(LoadingApp.userCity)
            )
        )
        checkNearlyScenic(LoadingApp.userCity, LoadingApp.userLat, LoadingApp.userLng)
        changeCityTopJob?.cancel()
        reChangeCity?.visibility = View.GONE
    }

    /**
     * Looks up coordinates by substring: a city matches when myCity contains its name. Domestic
     * cities are searched first, and within them the last match wins. Foreign cities are searched
     * only if no domestic city matched. With no list or no match the returned HomeLocationData
     * keeps its default fields.
     */
    fun checkLocationCity(myCity: String): HomeLocationData {
        var isCurrentCity = false
        val hasData = HomeLocationData()
        if (allCity != null) {
            if (allCity!!.domesticCities != null) {
                allCity!!.domesticCities!!.alephGoup.forEach {
                    it.citys.forEach {
                        if (myCity.contains(it.name)) {
                            hasData.userCity = it.name
                            hasData.userLat = it.lat
                            hasData.userLng = it.lng
                            isCurrentCity = true
                        }
                    }
                }
            }
            if (allCity!!.foreignCities != null) {
                if (!isCurrentCity) {
                    allCity!!.foreignCities!!.alephGoup.forEach {
                        it.citys.forEach {
                            if (myCity.contains(it.name)) {
                                hasData.userCity = it.name
                                hasData.userLat = it.lat
                                hasData.userLng = it.lng
                            }
                        }
                    }
                }
            }
        }
        return hasData
    }


    /**
     * Fetches the city list only when its cache is empty, then reloads the list and header data
     * for the stored location.
     */
    private fun refHomeData() {
        checkNetWork()
        if (KVUtils.getInstance()!!.getString("CITY_LIST_CACHE_NEW", "").isEmpty()) {
            CityRspPresenter.getPresenter(this, requireContext())?.requestCityRspList(requireContext())
        }
        goScenicRspBeijingList()
    }

    /**
     * Entry point for a manually chosen city: reports the city through AppUtilsLy, then loads its
     * data.
     */
    private fun fromPickerData(cityNamePick: City) {
        ViseLog.e("手动选择城市${cityNamePick.toString()}")
        AppUtilsLy.sendJPushRegistrationIdReceiver(cityNamePick.name)
        goScenicRspBeijingList(cityNamePick)
    }


    private fun checkCityEnd(locationCity: String): String {
        return AppUtilsLy.checkCityEnd(locationCity)
    }

    /**
     * Picks the city to load. With no argument it uses the stored location; with a chosen city
     * both coordinates are sent only when penmType is -1. Example: permission denied (penmType 0)
     * sends the city name with empty latitude and longitude. Both location labels are updated,
     * paging restarts at 1, and the list and header requests follow.
     */
    private fun goScenicRspBeijingList(selectCity: City? = null) {
        val (name, lat, lng) = if (selectCity == null) {
            val location = AppUtilsLy.getLocation()
            Triple(location.userCity, location.userLat, location.userLng)
        } else {
            Triple(
                selectCity.name,
                if (penmType != -1) "" else selectCity.lat,
                if (penmType == -1) selectCity.lng else ""
            )
        }

        tvLocation?.text = name
        tvHomeLocation.text = name
        mPage = 1
        getScenicList(name, lat, lng)
        checkCity(name)
    }

    /**
     * Builds the two-column staggered list and its header. Every header view lookup below depends
     * on addHeaderView having inflated home_custom_heard first.
     */
    private fun initHomeView() {
        yPullRecyclerView.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        yPullRecyclerView.addItemDecoration(
            StaggeredWithHeaderSpaceDecoration(requireActivity(), 2, 14, 11, 11)
        )
        yPullRecyclerView.itemAnimator = null
        // Refresh restarts at page 1 and also runs HomeFragmentRefreshTask in the fragment's
        // lifecycle scope.
        yPullRecyclerView.setOnPullLoadMoreListener(object : PullRecyclerView.PullLoadMoreListener {
            override fun onRefresh() {
                mPage = 1
                refreshData()
                lifecycleScope.launch {
                    HomeFragmentRefreshTask(this@HomeFragment).run()
                }
            }

            override fun onLoadMore() {
                // When offline the pull state is completed here so the loading footer stops; the
                // page number is left unchanged.
                if (!NetworkUtils.isConnected(requireContext())) {
                    ToastUtils.show("网络连接失败")
                    yPullRecyclerView.setPullLoadMoreCompleted()
                    return
                }
                // Load-more asks for the next page; updateScenicRspError steps mPage back if that
                // request fails.
                mPage++
                refreshData()
                // 处理上拉加载的逻辑
            }
        })
        yPullRecyclerView.addHeaderView(requireContext(), R.layout.home_custom_heard)
        yPullRecyclerView.setRefreshProgressStyle("BallSpinFadeLoaderIndicator")
        yPullRecyclerView.setLoadMoreProgressStyle("BallSpinFadeLoaderIndicator")
        recyclerAdapter = RecyclerAdapter(
            requireContext()
        )
        yPullRecyclerView.adapter = recyclerAdapter

        llLocation =
            yPullRecyclerView.headerLayout.findViewById<LinearLayout>(R.id.ll_location)
        tvLocationMsg =
            yPullRecyclerView.headerLayout.findViewById<TextView>(R.id.tv_location_msg)
        reChangeCity =
            yPullRecyclerView.headerLayout.findViewById<RelativeLayout>(R.id.re_change_city)
        tvTopLocationCity =
            yPullRecyclerView.headerLayout.findViewById<TextView>(R.id.tv_top_location_city)
        tvTopChangeCity =
            yPullRecyclerView.headerLayout.findViewById<TextView>(R.id.tv_top_change_city)
        tvUserCacheTip =
            yPullRecyclerView.headerLayout.findViewById<TextView>(R.id.tv_use_scenic_cache)
        tvWeather =
            yPullRecyclerView.headerLayout.findViewById<TextView>(R.id.tv_weather)
        homeHeardUpdataClose =
            yPullRecyclerView.headerLayout.findViewById<ImageView>(R.id.home_heard_updata_close)
        tvHomeHeardUpdata =
            yPullRecyclerView.headerLayout.findViewById<TextView>(R.id.tv_home_heard_updata)

        homeHeardBanner =
            yPullRecyclerView.headerLayout.findViewById<Banner>(R.id.home_heard_banner)
        tvMapGuide =
            yPullRecyclerView.headerLayout.findViewById<TextView>(R.id.tv_map_guide)
        homeHeardTopIcons =
            yPullRecyclerView.headerLayout.findViewById<RecyclerView>(R.id.home_heard_top_icons)

        homeHeardJgqIcons =
            yPullRecyclerView.headerLayout.findViewById<RecyclerView>(R.id.home_heard_jgq_icons)
        linListLine =
            yPullRecyclerView.headerLayout.findViewById<LinearLayout>(R.id.lin_list_line)
        iconBg =
            yPullRecyclerView.headerLayout.findViewById<View>(R.id.icon_bg)
        mainLine =
            yPullRecyclerView.headerLayout.findViewById<View>(R.id.main_line)
        tvLocation =
            yPullRecyclerView.headerLayout.findViewById<TextView>(R.id.tv_location)
        tvSight =
            yPullRecyclerView.headerLayout.findViewById<TextSwitcher>(R.id.tv_sight)
        fmHomeHeardSearch =
            yPullRecyclerView.headerLayout.findViewById<FrameLayout>(R.id.fm_home_heard_search)
        homeHeardRecommendHot =
            yPullRecyclerView.headerLayout.findViewById<Banner>(R.id.home_heard_recommend_hot)
        homeHeardRecommendRightList =
            yPullRecyclerView.headerLayout.findViewById<RecyclerView>(R.id.home_heard_recommend_right_list)
        reUpdataView =
            yPullRecyclerView.headerLayout.findViewById<RelativeLayout>(R.id.re_updata_view)

        val homeHeardIpBac =
            yPullRecyclerView.headerLayout.findViewById<ImageView>(R.id.home_heard_ip_bac)
        val tvHomeHeardIpMessage =
            yPullRecyclerView.headerLayout.findViewById<TextView>(R.id.tv_home_heard_ip_message)
        val llLocationOpen =
            yPullRecyclerView.headerLayout.findViewById<LinearLayout>(R.id.ll_location_open)
        val homeHeardIp =
            yPullRecyclerView.headerLayout.findViewById<ImageView>(R.id.home_heard_ip)
        // The cast requires the greeting background to sit directly inside a RelativeLayout;
        // ShowIpGreetingAction receives these params.
        val layoutParams = homeHeardIpBac.layoutParams as RelativeLayout.LayoutParams

        playingScenicFirstModel.greetings.observe(
            viewLifecycleOwner, ShowIpGreetingAction(tvHomeHeardIpMessage, layoutParams, this, homeHeardIpBac)
        )


        // Snaps the horizontal icon pages so a fling stops on a page.
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(homeHeardJgqIcons)
        playingScenicFirstModel.getGreetings(1)
        homeHeardTopIcons?.adapter = homeHeardTopIconsAdapter
        homeTopIcons.adapter = homeTopIconAdapter
        homeHeardRecommendRightList?.adapter = hotRecommendAdapter
        // The observers below cache a null value as the JSON of an empty string, which is the text
        // "\"\"", so both that text and an empty string mean no cached data.
        val homeHeardRecommendCache =
            KVUtils.getInstance()?.getString("home_heard_recommend_cache", "") ?: ""
        ViseLog.e("" + homeHeardRecommendCache)
        if (homeHeardRecommendCache.isNotEmpty() && homeHeardRecommendCache != "\"\"") {
            val bean: WonderfulRecommendData =
                GsonUtils.fromJson(homeHeardRecommendCache, WonderfulRecommendData::class.java)
            yPullRecyclerView.headerLayout.findViewById<TextView>(R.id.tv_recommend_title)
                .setText(bean.title)
            recommendBanner(bean.leftList ?: ArrayList())
            hotRecommendAdapter.setData(bean.rightList ?: ArrayList())
        }
        val homeHeardTopIconsCache =
            KVUtils.getInstance()?.getString("home_heard_top_icons_cache", "") ?: ""
        if (homeHeardTopIconsCache.isNotEmpty() && homeHeardTopIconsCache != "\"\"") {
            val bean: HomeFeaturedData? =
                GsonUtils.fromJson(homeHeardTopIconsCache, HomeFeaturedData::class.java)
            homeHeardTopIconsAdapter.setData(bean?.featuredList ?: ArrayList())
            homeTopIconAdapter.setData(bean?.featuredList ?: ArrayList())
        }
        // Each new featured list goes to both icon adapters and is cached for the next start; a
        // null value clears both adapters.
        playingScenicFirstModel.homeFeaturedData.observe(viewLifecycleOwner) {
            homeHeardTopIconsAdapter.setData(it?.featuredList ?: ArrayList())
            homeTopIconAdapter.setData(it?.featuredList ?: ArrayList())
            KVUtils.getInstance()?.putString("home_heard_top_icons_cache", GsonFactory.getSingletonGson().toJson(it ?: ""))
        }
        playingScenicFirstModel.wonderfulRecommendData.observe(viewLifecycleOwner) {
            // The cache is written before the null check, so a null answer also clears the cached
            // recommendation.
            KVUtils.getInstance()?.putString("home_heard_recommend_cache", GsonFactory.getSingletonGson().toJson(it ?: ""))
            if (it == null) return@observe
            yPullRecyclerView.headerLayout.findViewById<TextView>(R.id.tv_recommend_title)
                .setText(it.title)
            recommendBanner(it.leftList ?: ArrayList())
            hotRecommendAdapter.setData(it.rightList ?: ArrayList())
        }

        hotRecommendAdapter.setOnItemClickListener(object :
            BaseViewBindingAdapter.OnItemClickListener<LeftListData> {
            override fun onItemClick(item: LeftListData, position: Int) {
                // Only the first three positions report a click point (22, 23, 24); other
                // positions skip reporting but still navigate.
                val positionT = when (position) {
                    0 -> 22
                    1 -> 23
                    2 -> 24
                    else -> -1
                }
                if (positionT != -1) {
                    AppUtilsLy.positionClickBuriedPoint(positionT, item.id)
                }
                // jumpType 1 opens a theme travel page, 2 opens a web page, 3 opens the university
                // page, and 4 resets the player view state and opens the video page. Other values
                // do nothing.
                when (item.jumpType) {
                    1 -> {
                        requireActivity().startActivity(
                            Intent(
                                requireActivity(), ThemeTravelActivity::class.java
                            ).apply { putExtra("themeId", item.themeId) })
                    }

                    2 -> {
                        val token = SpfsUtils.readString(LoadingApp.context, "ACCESS_TOKEN")
                        // Without a token the query starts with "?&" and has no at parameter. Both
                        // forms add st=3, the version code, the device id, a 0/1 network switch
                        // flag from SpManager, isAnchor (0 when no user info is loaded) and a 0/1
                        // isGnEquity flag.
                        val url = if (token.isNullOrEmpty()) {
                            val url = "${item.jumpUrl}?" + "&st=3&ap=${AppUtilsLy.getVersionCode(LoadingApp.context)}&di=${
                                    DeviceUtils.getDeviceId()
                                }&isSwitchNetwork=${
                                    if (SpManager.getInstance()!!.isSwitchToTencentCloud(LoadingApp.context)) 1 else 0
                                }&isAnchor=${
                                    if (GlobalLiveData.userInfoLiveData.value == null) 0 else (GlobalLiveData.userInfoLiveData.value as InfoRsp.ContentDTO).isAnchor
                                }&isGnEquity=${if (isChinaVIP()) 1 else 0}"
                            url
                        } else "${item.jumpUrl}?at=$token&st=3&ap=${AppUtilsLy.getVersionCode(LoadingApp.context)}&di=${
                                DeviceUtils.getDeviceId()
                            }&isSwitchNetwork=${
                                if (SpManager.getInstance()!!.isSwitchToTencentCloud(LoadingApp.context)) 1 else 0
                            }&isAnchor=${
                                if (GlobalLiveData.userInfoLiveData.value == null) 0 else (GlobalLiveData.userInfoLiveData.value as InfoRsp.ContentDTO).isAnchor
                            }&isGnEquity=${if (isChinaVIP()) 1 else 0}"
                        // 日志中隐藏访问令牌
                        ViseLog.e("链接：${if (token.isNullOrEmpty()) url else url.replace(token, "***")}")
                        requireActivity().startActivity(
                            Intent(
                                requireActivity(), BannerH5Activity::class.java
                            ).apply { putExtra("url", url) })
                    }
                    3 -> toWordSchool()
                    4 -> {
                        // Clears play_view and sends command 7 to the music service before opening
                        // the video page; goRedLine and toWordSchool do the same behind a status
                        // check.
                        KVUtils.getInstance()!!.putString("play_view", "")
                        sendBroadcastOnCommand(requireActivity(), 7)
                        requireActivity().startActivity(
                            Intent(
                                requireActivity(),
                                ArchitecturalBeautyVideoActivity::class.java
                            )
                        )
                    }
                }
            }
        })

        // Featured icons: 19 itinerary, 12 3D earth, 18 self-driving, 21 city walk, 15 museum,
        // each of the last three with its own click point. Other types are ignored.
        // homeTopIconAdapter below repeats the same handling.
        homeHeardTopIconsAdapter.setOnItemClickListener(object :
            BaseViewBindingAdapter.OnItemClickListener<HomeFeaturedContent> {
            override fun onItemClick(item: HomeFeaturedContent, position: Int) {
                when (item.jumpType) {
                    19 -> toTravelItinerary()
                    12 -> {
                        to3DEarth()
                    }

                    18 -> {
                        AppUtilsLy.positionClickBuriedPoint(4)
                        requireActivity().startActivity(Intent(requireActivity(), SelfDrivingListActivity::class.java))
                    }
                    21 -> {
                        AppUtilsLy.positionClickBuriedPoint(5)
                        requireActivity().startActivity(Intent(requireActivity(), CityWalkActionActivity::class.java))
                    }
                    15 -> {
                        AppUtilsLy.positionClickBuriedPoint(2)
                        requireActivity().startActivity(Intent(requireActivity(), MuseumListActivity::class.java))
                    }
                }
            }
        })

        homeTopIconAdapter.setOnItemClickListener(object :
            BaseViewBindingAdapter.OnItemClickListener<HomeFeaturedContent> {
            override fun onItemClick(item: HomeFeaturedContent, position: Int) {
                when (item.jumpType) {
                    19 -> toTravelItinerary()
                    12 -> {
                        to3DEarth()
                    }

                    18 -> {
                        AppUtilsLy.positionClickBuriedPoint(4)
                        requireActivity().startActivity(Intent(requireActivity(), SelfDrivingListActivity::class.java))
                    }
                    21 -> {
                        AppUtilsLy.positionClickBuriedPoint(5)
                        requireActivity().startActivity(Intent(requireActivity(), CityWalkActionActivity::class.java))
                    }
                    15 -> {
                        AppUtilsLy.positionClickBuriedPoint(2)
                        requireActivity().startActivity(Intent(requireActivity(), MuseumListActivity::class.java))
                    }
                }
            }
        })

        // These requests are sent after their observers are registered; the greeting was requested
        // earlier, after its observer.
        playingScenicFirstModel.getWonderfulRecommend()
        playingScenicFirstModel.getFeaturedList()
        checkPenmLocatService()
        // Both the greeting text and the character image report point 1 and pass
        // AppUtilsLy.userStateActivate a different action object to run.
        tvHomeHeardIpMessage.setOnClickListener {
            AppUtilsLy.positionClickBuriedPoint(1)
            AppUtilsLy.userStateActivate(
                requireActivity(), OpenHomeAiChatFromGreetingAction(this@HomeFragment)
            )
        }
        homeHeardIp.setOnClickListener {
            AppUtilsLy.positionClickBuriedPoint(1)
            AppUtilsLy.userStateActivate(
                requireActivity(), OpenHomeAiChatFromIpAction(this@HomeFragment)
            )
        }
        tvTopChangeCity?.setOnClickListener {
            toSwitchCityView()
        }
        fmHomeHeardSearch?.setOnClickListener {
            toSearchView()
        }

        homeHeardUpdataClose?.setOnClickListener {
            reUpdataView?.gone()
        }
        tvLocation?.setOnClickListener {
            getSelectCity.launch(
                Intent(requireContext(), CityActivity::class.java)
            )
        }
        tvMapGuide?.setOnClickListener {
            val bundle = Bundle()
            val data = checkLocationCity(tvLocation?.text.toString())
            bundle.putString("recommendLocationName", tvLocation?.text.toString())
            if (isCityPicker) {
                if (selCity != null) {
                    bundle.putDouble("recommendLat", selCity!!.lat.toDouble())
                    bundle.putDouble("recommendLng", selCity!!.lng.toDouble())
                }
            } else {
                if (data.userLat.isNotEmpty()) bundle.putDouble(
                    "recommendLat", data.userLat.toDouble()
                )
                if (data.userLng.isNotEmpty()) bundle.putDouble(
                    "recommendLng", data.userLng.toDouble()
                )
            }
            bundle.putString("recommendGoScenicId", "")
            AppUtilsLy.positionClickBuriedPoint(13)
            UiPage.init(requireContext())?.withBunld(
                requireActivity(), MapGuideActivity::class.java, bundle, false
            )
        }

        llLocationOpen.setOnClickListener {
            allowPermission()
        }
        // A tap on row 0 while the list is captured opens the first-position target. A padding row
        // (type 54321) starts the activation flow. Any other row opens navigation; a null row
        // throws at scenicName!!.
        yPullRecyclerView.setOnItemClickListener { view, i, dto: ScenicRsp.ContentDTO.DataListDTO? ->
            if (i == 0) {
                if (recyclerAdapter.getCapture()) {
                    scenicFirstIndexTo(dto!!)
                    return@setOnItemClickListener
                }
            }
            if (dto != null) {
                if (dto.type == 54321) {
                    AppUtilsLy.positionClickBuriedPoint(9)
                    AppUtilsLy.userStateActivate(
                        "首页",
                        requireActivity(),
                        HomeListBeautifulSceneryAction(this@HomeFragment)
                    )
                    return@setOnItemClickListener
                }
            }
            LoadingApp.setBuriedPointSource("home")
            AppUtilsLy.goToTheNavigationPage(
                requireActivity(),
                dto?.scenicId.toString() + "",
                dto?.scenicName!!,
                dto?.showType.toString(),
                isSeparateUnlock = dto?.isSeparateUnlock == 1
            )
        }
        yPullRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 在这里处理滚动到特定高度的逻辑
                if (yPullRecyclerView.headerLayout.top <= 0) {
                    scrollY = abs(yPullRecyclerView.headerLayout.top)
                    if (scrollY >= AutoSizeUtils.dp2px(requireContext(), 431f)) {
                        toolbarLayout.visible()
                    } else {
                        toolbarLayout.gone()
                    }
                    if (scrollY >= AutoSizeUtils.dp2px(requireContext(), 631f)) {
                        if (homeHeardBanner!!.isPrepare && homeHeardBanner!!.isStart) {
                            homeHeardBanner!!.stopAutoPlay()
                        }
                        if (homeHeardRecommendHot!!.isPrepare && homeHeardRecommendHot!!.isStart) {
                            homeHeardRecommendHot!!.stopAutoPlay()
                        }
                    } else {
                        if (homeHeardRecommendHot!!.isPrepare && !homeHeardRecommendHot!!.isStart) {
                            homeHeardRecommendHot!!.startAutoPlay()
                        }
                        if (homeHeardBanner!!.isPrepare && !homeHeardBanner!!.isStart) {
                            homeHeardBanner!!.startAutoPlay()
                        }
                    }
                }
            }
        })

    }

    private fun toSearchView() {
        // Prefill the search with the announcement currently shown, or a default sight
        getSelectCity.launch(
            Intent(
                requireContext(),
                SightSearchActivity::class.java
            ).putExtra("recommend_search", if (announceData.isNotEmpty()) announceData.get(switchCount).title else "北京故宫")
        )
    }

    private fun to3DEarth() {
        // Reports click point 3 and opens the 3D earth page.
        AppUtilsLy.positionClickBuriedPoint(3)
        val context: Context = requireActivity()
        context.startActivity(Intent(context, UnityEarthActionActivity::class.java))
    }


    internal fun toTravelItinerary() {
        // Reports click point 10 and opens itinerary creation.
        AppUtilsLy.positionClickBuriedPoint(10)
        val context: Context = requireActivity()
        context.startActivity(
            Intent(context, TravelItineraryCreateActivity::class.java)
        )
    }

    internal fun goRedLine() {
        // When the music service reports status 0 or 1, play_view is cleared and command 7 is
        // broadcast before the red-line overview opens.
        if ((MusicService.getCurrent_status() == 0) || (MusicService.getCurrent_status() == 1)) {
            KVUtils.getInstance()!!.putString("play_view", "")
            sendBroadcastOnCommand(requireActivity(), 7)
        }

        AppUtilsLy.positionClickBuriedPoint(11)
        UiPage.init(requireActivity())!!.with(
            requireActivity(),
            RedLineOverviewActivity::class.java,
            false
        )
    }

    internal fun goBeijingGuide() {
        var mCurrentSong = MusicService.getSong()
        // play_view is cleared only when the current song's resourceType is 0, 1, 4 or 5. The
        // broadcast additionally needs status 0 or 1. The guide always opens for a fixed city
        // name.
        if ((mCurrentSong != null) &&
            (mCurrentSong.resourceType != null &&
                    listOf<Int?>(0, 1, 4, 5).contains(mCurrentSong.resourceType))
        ) {
            KVUtils.getInstance()!!.putString("play_view", "")
            if ((MusicService.getCurrent_status() == 0) || (MusicService.getCurrent_status() == 1)) {
                sendBroadcastOnCommand(requireContext(), 7)
            }
        }
        val bundle = Bundle()
        bundle.putString("cityName", "北京")
        UiPage.init(requireContext())!!.withBunld(
            requireActivity(),
            CityGuideActivity::class.java,
            bundle,
            false
        )
    }

    internal fun goTutu() {
        var mCurrentSong = MusicService.getSong()
        // Playback is interrupted only with status 0 or 1, a current song and a resourceType other
        // than 5.
        if (((MusicService.getCurrent_status() == 0) || (MusicService.getCurrent_status() == 1)) &&
            mCurrentSong != null
        ) {
            if (mCurrentSong.resourceType != 5) {
                KVUtils.getInstance()!!.putString("play_view", "")
                sendBroadcastOnCommand(requireActivity(), 7)
            }
        }
        AppUtilsLy.positionClickBuriedPoint(12)
        UiPage.init(requireActivity())!!.with(requireActivity(), FunnyActivity::class.java, false)
    }

    internal fun toWordSchool() {
        if ((MusicService.getCurrent_status() == 0) || (MusicService.getCurrent_status() == 1)) {
            KVUtils.getInstance()!!.putString("play_view", "")
            sendBroadcastOnCommand(requireActivity(), 7)
        }
        // Casts the fragment's context to Activity, so the fragment must be attached to an
        // activity host.
        UiPage.init(requireActivity())!!.with(
            context as Activity,
            UniversityActivity::class.java,
            false
        )
    }

    // Opens the page that matches the type of the first scenic entry
    private fun scenicFirstIndexTo(data: ScenicRsp.ContentDTO.DataListDTO) {
        // Every tap reports point 15; types other than 5, 12, 4 and 17 only report.
        AppUtilsLy.positionClickBuriedPoint(15)
        when (data.type) {
            5 -> {
                // otherLabel holds "name,id"
                val list: List<String> =
                    data.otherLabel!!.split(",")
                val bundleSpec = Bundle()
                bundleSpec.putString("specialName", list[0])
                bundleSpec.putString("specialId", list[1])
                bundleSpec.putBoolean("isSpecials", false)
                bundleSpec.putBoolean("hotCityGo", false)

                UiPage.init(requireContext())!!.withBunld(
                    context as Activity,
                    SpecialActivity::class.java,
                    bundleSpec,
                    false
                )
            }

            12 -> AppUtilsLy.userStateActivate(
                requireActivity(),
                HomeFragmentScenicFirstIndexToAction(data, this)
            )

            4 -> {
                // Same playback handling and city guide as goBeijingGuide.
                var mCurrentSong = MusicService.getSong()
                if ((mCurrentSong != null) &&
                    (mCurrentSong.resourceType != null &&
                            listOf<Int?>(0, 1, 4, 5).contains(mCurrentSong.resourceType))
                ) {
                    KVUtils.getInstance()!!.putString("play_view", "")
                    if ((MusicService.getCurrent_status() == 0) || (MusicService.getCurrent_status() == 1)) {

                        sendBroadcastOnCommand(requireContext(), 7)
                    }
                }
                val bundle = Bundle()
                bundle.putString("cityName", "北京")
                UiPage.init(requireContext())!!.withBunld(
                    context as Activity,
                    CityGuideActivity::class.java,
                    bundle,
                    false
                )
            }

            // The raw otherLabel is passed as cityMustVisit; nothing opens if the fragment is
            // detached.
            17 -> {
                val context = this.context
                if (context != null) {
                    val intent = Intent(context, CityThematicActivity::class.java)
                    intent.putExtra("cityMustVisit", data.otherLabel)
                    context.startActivity(intent)
                }
            }
        }
    }

    private fun allowPermission() {
        // State 0 asks for both location permissions and requests a fix only when all are granted.
        // A permanent denial opens the system permission page. State 1 opens the location service
        // settings, and state -1 does nothing.
        when (this.penmType) {
            0 -> {
                XXPermissions.with(this)
                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .interceptor(PermissionInterceptor("旅途随身听申请位置信息权限，用于获取您的位置并提供附近景点"))
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            if (!all) {
                                return
                            }
                            LoadingApp.setLocationCount(0)
                            BDLocationUtils.get().requestLocation()
                        }

                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                            if (never) {
                                ToastUtils.show("被永久拒绝授权，请手动授予定位权限")
                                //请求权限，提跳转到系统设置
                                XXPermissions.startPermissionActivity(
                                    requireActivity(),
                                    permissions
                                )
                            } else {
                                ToastUtils.show("获取权限失败")
                            }
                        }
                    })
            }

            1 -> Permissionly.getLocationServicePage(requireContext())
        }
    }

    // Sends a control command to the music service through the app context
    internal fun sendBroadcastOnCommand(context: Context, command: Int) {
        // The control command goes out as the "command" extra of a broadcast with this action,
        // sent through LoadingApp.getContext().
        val mIntent = Intent("MusicService.ACTTION_CONTROL.MUSICWALK")
        mIntent.putExtra("command", command)
        LoadingApp.getContext().sendBroadcast(mIntent)
    }

    private fun scrollTop() {
        // Returning to the top also restarts any banner that scrolling had paused.
        yPullRecyclerView.scrollToTop()
        if (homeHeardRecommendHot!!.isPrepare && !homeHeardRecommendHot!!.isStart) {
            homeHeardRecommendHot!!.startAutoPlay()
        }
        if (homeHeardBanner!!.isPrepare && !homeHeardBanner!!.isStart) {
            homeHeardBanner!!.startAutoPlay()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventBusMessage(eventMessage: EventMessage) {
        // Code 0 rechecks location access. Code 18 reloads the list and also the greeting, the
        // icons for tempCityName, the recommendations and the featured list. Code 73 reloads only
        // the list and header data.
        when (eventMessage.code.toInt()) {
            0 -> {
                ViseLog.e("首页也受到了")
                checkPenmLocatService()
            }

            18 -> {
                refHomeData()
                lifecycleScope.launch {
                    ViseLog.e("刷新首页icon")
                    playingScenicFirstModel.getGreetings(1)
                    HomeIconPresenter.getPresenter(this@HomeFragment, requireActivity())!!
                        .getJGQIcon(requireActivity(), tempCityName)
                    playingScenicFirstModel.getWonderfulRecommend()
                    playingScenicFirstModel.getFeaturedList()
                }
            }

            73 -> {
                refHomeData()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventBusMessage(eventMessage: EventMessageTwo) {
        // Code 4 with isHas false swaps in the error layout; code 68 reloads only the icons for
        // tempCityName.
        when (eventMessage.code.toInt()) {
            4 -> {
                if (!eventMessage.isHas) {
                    llError.visibility = View.VISIBLE
                    yPullRecyclerView.visibility = View.GONE
                }
            }
            68 -> {
                lifecycleScope.launch {
                    ViseLog.e("刷新首页icon")
                    HomeIconPresenter.getPresenter(this@HomeFragment, requireActivity())!!
                        .getJGQIcon(requireActivity(), tempCityName)
                }
            }
        }
    }

    /**
     * Checks the permission before the service, so a missing permission wins. In both failure
     * states the stored location is copied into LoadingApp, so later requests use the last saved
     * city.
     */
    private fun checkPenmLocatService() {
        val permissByRuntime = Permissionly.checkOp(
            requireContext(),
            2,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        val isWith = Permissionly.isLocationEnabledService()
        val mLocationData = AppUtilsLy.getLocation()
        when {
            !permissByRuntime -> {
                tvLocationMsg.text = "无法定位, 请开启位置信息权限"
                llLocation.visibility = View.VISIBLE
                LoadingApp.userLng = mLocationData.userLng
                LoadingApp.userLat = mLocationData.userLat
                LoadingApp.userCity = mLocationData.userCity
                penmType = 0
            }

            !isWith -> {
                tvLocationMsg.text = "定位服务开启后, 可查看附近景点"
                llLocation.visibility = View.VISIBLE
                penmType = 1
                LoadingApp.userLng = mLocationData.userLng
                LoadingApp.userLat = mLocationData.userLat
                LoadingApp.userCity = mLocationData.userCity
            }

            else -> {
                if (penmType != -1) {
                    // penmType is set to -1 before refLocation because refLocation returns unless
                    // penmType is -1. A fix is therefore requested only on the change into this
                    // state, not on every resume.
                    penmType = -1
                    refLocation()
                }
                llLocation.visibility = View.GONE
                penmType = -1
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Stopping the timer and nulling it lets onResume start a new one; the banners are paused
        // until onStart or scrolling resumes them.
        if (textSwitcherJob != null) {
            textSwitcherJob?.cancel()
            textSwitcherJob = null
        }
        if (homeHeardBanner != null) {
            if (homeHeardBanner!!.isPrepare() && homeHeardBanner!!.isStart()) {
                homeHeardBanner!!.stopAutoPlay()
            }
        }
        if (homeHeardRecommendHot != null) {
            if (homeHeardRecommendHot!!.isPrepare() && homeHeardRecommendHot!!.isStart()) {
                homeHeardRecommendHot!!.stopAutoPlay()
            }
        }
    }

    override fun updateCityRspSuccess(cityRsp: ApiRsp<CityListRsp>) {
        // Null content is cached as an empty string, which initHomeData treats as no cache.
        if (cityRsp.success) {
            KVUtils.getInstance()
                ?.putString("CITY_LIST_CACHE_NEW", cityRsp.content?.let { GsonFactory.getSingletonGson().toJson(it) } ?: "")
            setCityData(cityRsp.content)
        }
    }

    private fun setCityData(cityRsp: CityListRsp?) {
        // Also published through CityListDataHolder for code that reads the list outside this
        // fragment.
        CityListDataHolder.data = cityRsp
        allCity = cityRsp
    }

    override fun updateBannelByCityRspSuccess(bannelByCityRsp: BannelByCityRsp) {
        // Cached before rendering so initHomeData can show the same banner on the next start.
        KVUtils.getInstance()!!.putString("home_banner_jsonData", GsonFactory.getSingletonGson().toJson(bannelByCityRsp))
        setHomeBanner(bannelByCityRsp)
    }

    private fun setHomeBanner(bannelByCityRsp: BannelByCityRsp) {
        // When content is null the list is emptied but the banner is not reset, so the banner
        // keeps its previous pages.
        bannerListData.clear()
        bannelByCityRsp.content?.let {
            bannerListData.addAll(it)
            xBannerView(bannerListData)
        }
    }

    override fun updateScenicRspSuccess(scenicRsp: ScenicRsp?) {
        setScenicData(scenicRsp)
    }

    private fun setScenicData(scenicRsp: ScenicRsp?) {
        // Only state 200 is handled. Otherwise the pull indicator is not completed here and the
        // list stays as it was.
        if (scenicRsp == null || scenicRsp.state != 200) {
            return
        }
        scenicRsp.content?.let { content ->
            yPullRecyclerView.setPullLoadMoreCompleted()
            content.dataList?.let { dataList ->
                if (mPage == 1) {
                    // Page one replaces the list. An empty answer falls back to the cached list of
                    // the stored city. A non-empty answer saves the requested city as the user
                    // location and caches the response under that city's key.
                    yPullRecyclerView.removeAllFooterView()
                    if (dataList.isEmpty()) {
                        currentScenicNoData()
                    } else {
                        val location = HomeLocationData()
                        location.userCity = requestCityParams
                        location.userLat = requestCityLatParams
                        location.userLng = requestCityLngParams
                        AppUtilsLy.saveLocation(location)
                        KVUtils.getInstance()!!
                            .putString(location.userCity + "HomeScenicList", GsonFactory.getSingletonGson().toJson(scenicRsp))
                        recyclerAdapter.setDatas(dataList)
                        // Pages hold 20 items, so fewer than 20 means this is the last page.
                        // Example: 7 items get one type-54321 placeholder, making 8 so both
                        // columns end level.
                        if (dataList.size < 20) {
                            // Pad an odd item count with a placeholder item
                            if (recyclerAdapter.datas.size % 2 != 0) {
                                val emptyView = ScenicRsp.ContentDTO.DataListDTO()
                                emptyView.type = 54321
                                recyclerAdapter.datas.add(emptyView)
                                recyclerAdapter.notifyItemRangeChanged(recyclerAdapter.datas.size - 1, 1)
                            }
                            yPullRecyclerView.setNoMore(true)
                        }
                    }
                    // Requested after every page-one answer, empty or not; its observer prepends
                    // the result in front of these rows.
                    playingScenicFirstModel.getPlayingScenicFirstPosition(requestCityParams)
                } else {
                    if (dataList.isEmpty()) {
                        // Pad an odd item count with a placeholder item
                        if (recyclerAdapter.datas.size % 2 != 0) {
                            val emptyView = ScenicRsp.ContentDTO.DataListDTO()
                            emptyView.type = 54321
                            recyclerAdapter.datas.add(emptyView)
                            recyclerAdapter.notifyItemRangeChanged(recyclerAdapter.datas.size - 1, 1)
                        }
                        yPullRecyclerView.setNoMore(true)
                    } else {
                        // The size before appending is the start of the notified range. For
                        // example, with 20 rows shown and 20 new ones, items 20 to 39 are
                        // inserted.
                        adapterPageOneSize = recyclerAdapter.datas.size
                        recyclerAdapter.datas.addAll(dataList)
                        recyclerAdapter.notifyItemRangeInserted(adapterPageOneSize, dataList.size)
                    }
                }
            }
        }
    }


    private fun currentScenicNoData() {
        // Used when the requested city has no entries: shows the cached list and header data of
        // the stored city and a tip naming it. The tip hides after 5 seconds.
        val locData = AppUtilsLy.location
        val json = KVUtils.instance!!.getString(locData.userCity + "HomeScenicList", "")
        if (json.isNotEmpty()) {
            val data = JSONObject.parseObject(json, ScenicRsp::class.java)
            val content = data.content!!
            recyclerAdapter.datas = content.dataList
        }
        tvLocation?.text = locData.userCity
        tvHomeLocation.text = locData.userCity
        checkCity(locData.userCity)
        tvUserCacheTip?.visible()
        tvUserCacheTip?.text = "您的定位地区暂无导览，为您推荐${locData.userCity}的景点"
        tvUserCacheTip?.postDelayed({
            tvUserCacheTip?.gone()
        }, 5000)
    }

    override fun updateWeatherRspSuccess(weatherRsp: WeatherRsp) {
        // Runs updateWeatherInfo on the main dispatcher.
        safeLaunch({
            withContext(Dispatchers.Main) {
                updateWeatherInfo(weatherRsp)
            }
        })
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Keeps isShow in step with hide/show transactions.
        isShow = !hidden
    }

    override fun updateRecentlyScenicRspSuccess(recentlyScenicRsp: RecentlyScenicRsp) {
        if (recentlyScenicRsp.state == 200) {
            menuContentDTO.clear()
            if (recentlyScenicRsp.content?.isNotEmpty() == true) {
                // The names are built by updateRecentlyScenicNames on the IO dispatcher, and only
                // when the list is non-empty.
                lifecycleScope.launch(Dispatchers.IO) {
                    updateRecentlyScenicNames(recentlyScenicRsp)
                }
            }
        }
    }

    // region 离线包更新提示
    private fun showOfflinePkgTip() {
        // Joins the scenic names of updated packages with "、" and shortens the result to 7
        // characters plus "…". Example: "AB、CDEF、GH" (10 characters) becomes "AB、CDEF…". The tip
        // animates in, stays 4 seconds and animates out.
        offlinePkgTip?.cancel()
        offlinePkgTip = safeLaunch({
            val list = userVm.offlinePkgLiveData.value ?: return@safeLaunch
            if (list.isEmpty()) {
                tvOfflinePkgTip.gone()
                return@safeLaunch
            }
            tvOfflinePkgTip.setOnClickListener {
                context?.let {
                    it.startActivity(Intent(it, DownloadOfflineActivity::class.java))
                }
            }
            var names = ""
            list.forEachIndexed { i, it ->
                names =
                    names + if (i == list.lastIndex) {
                        it.scenicName
                    } else {
                        "${it.scenicName}、"
                    }
            }
            if (names.length > 7) {
                names = names.substring(0, 7) + "…"
            }
            tvOfflinePkgTip.setTipsText(names)
            RouteUtils.startMenuAnim(requireContext(), tvOfflinePkgTip)
            delay(4000)
            RouteUtils.startMenuAnimDismiss(requireContext(), tvOfflinePkgTip)
        })
    }

    private fun TextView.setTipsText(name: String) {
        // Builds the tip text from three colored spans: a fixed prefix, the names in accent color
        // and a fixed suffix.
        text = SpanUtil.SpanBuilder().addForeColorSection("您下载的", Color.parseColor("#FF18181A"))
            .addForeColorSection(name, Color.parseColor("#FF3AC5D9"))
            .addForeColorSection("有更新啦！", Color.parseColor("#FF383838")).spanStrBuilder
    }

    // endregion


    override fun updateCityRspError(throwable: Throwable) {
        // City list, banner and recently played errors all go to showError unchanged.
        showError(throwable)
    }

    override fun updateBannelByCityRspError(throwable: Throwable) {
        showError(throwable)
    }

    override fun updateScenicRspError(throwable: Throwable?) {
        // Rolls back the page so the next load-more asks for the same page again. Example: page 3
        // fails, mPage becomes 2, and the next pull asks for 3.
        if (mPage > 1) mPage--
        yPullRecyclerView.setPullLoadMoreCompleted()
        showError(throwable!!)
    }

    override fun updateRecentlyScenicRspError(throwable: Throwable) {
        showError(throwable)
    }

    private fun showError(throwable: Throwable) {
        // Only connect and socket timeouts while online raise the dialog, at most one while the
        // latch is set. Exceptions from showing it are caught and dropped.
        if (!NetworkUtils.isConnected(requireActivity())) return
        if (throwable is ConnectTimeoutException
            || throwable is java.net.SocketTimeoutException
        ) {
            if (isShowError) return
            isShowError = true
            if (isShow) {
                try {
                    showNetWorkErrorDialog()
                } catch (e: Exception) {
                }
            }
        }
    }

    private fun showNetWorkErrorDialog() {
        // An empty list is first filled with the bundled HomeDataJson icons, banner and scenic
        // list, so the screen is not blank behind the dialog.
        if (recyclerAdapter.datas.isEmpty()) {
            val homeIconRsp = HomeDataJson.getJGQIcon
            setHomeIconData(homeIconRsp)
            val bannelByCityRsp = HomeDataJson.getAllBannelByCity
            setHomeBanner(bannelByCityRsp)
            val scenicRsp = HomeDataJson.getScenicList
            recyclerAdapter.datas = scenicRsp.content!!.dataList
        }
        // The dialog object is reused and new content is inflated each time. Both buttons clear
        // the latch, and retry also reloads the home data.
        if (netWorkErrorDialog == null) {
            netWorkErrorDialog = Dialog(requireActivity(), R.style.single_dialog)
        } else {
            if (netWorkErrorDialog!!.isShowing) return
        }
        val dialog = LayoutInflater.from(requireActivity())
            .inflate(R.layout.dialog_network_error, null)
        val tvCancle =
            dialog.findViewById<View>(R.id.tv_cancle) as TextView
        val tvRef =
            dialog.findViewById<View>(R.id.tv_ref) as TextView
        tvCancle.setOnClickListener {
            isShowError = false
            netWorkErrorDialog!!.dismiss()
        }
        tvRef.setOnClickListener {
            isShowError = false
            refHomeData()
            netWorkErrorDialog!!.dismiss()
        }
        netWorkErrorDialog!!.show()
        val window = netWorkErrorDialog!!.window!!
        val lp: WindowManager.LayoutParams = window.attributes
        lp.gravity = Gravity.CENTER // 设置居中
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT//设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT//设置高度
        netWorkErrorDialog!!.window!!.attributes = lp
        netWorkErrorDialog!!.window!!.setContentView(dialog)
        netWorkErrorDialog!!.window!!.setWindowAnimations(R.style.MyCenterDialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        super.onDestroy()
    }

    companion object {
        /**
         * NEARLY_SCENICID and NEARLY_GOON are KVUtils keys: the last nearby scenic id, and the
         * time of the last nearby prompt.
         */
        const val NEARLY_SCENICID: String = "NEARLY_SCENICID" //当前在哪个景区

        const val NEARLY_GOON: String = "NEARLY_GOON"

        const val PUBLICPARAM_GUGONG: String = "PUBLICPARAM_GUGONG"
    }

    override fun updateNearlyScenicRspSuccess(nearlyScenicRsp: NearlyScenicRsp) {
        // Ignored while hidden. For a nearby scenic ("1"), the first answer in the process posts
        // ConvertMessageTwo with code 1 and stores the id. Later answers post only for a different
        // stored id, or for the same id when AppUtilsLy.showNearlyScenic() allows it. Each post
        // stamps NEARLY_GOON with the current time.
        if (!isShow) return
        if (nearlyScenicRsp.content != null) {
            if (nearlyScenicRsp.content!!.isNearlyScenics == "1") {
                val scenicId: String? = nearlyScenicRsp.content!!.scenicId
                val scenicName: String? = nearlyScenicRsp.content!!.scenicName
                val showType: String = nearlyScenicRsp.content!!.showType.toString()

                ViseLog.e("到达新景区")

                if (LoadingApp.isFirstNearlyStart) {
                    KVUtils.getInstance()!!.putString(
                        HomeFragment.NEARLY_GOON,
                        System.currentTimeMillis().toString()
                    )
                    ViseLog.e("第一次到新景区")
                    LoadingApp.isFirstNearlyStart = false
                    EventBus.getDefault().post(
                        ConvertMessageTwo(
                            1,
                            scenicId!!,
                            scenicName!!,
                            showType,
                            nearlyScenicRsp.content!!.isSeparateUnlock,
                            nearlyScenicRsp.content!!.audioNum
                        )
                    )
                    KVUtils.getInstance()
                        ?.putString(NEARLY_SCENICID, nearlyScenicRsp.content!!.scenicId)

                } else {
                    val scenicId0 = KVUtils.getInstance()?.getString(NEARLY_SCENICID, "")
                    if (KVUtils.getInstance()?.containsKey(NEARLY_SCENICID)!!) {
                        if (scenicId0 != scenicId) {

                            KVUtils.getInstance()!!.putString(
                                NEARLY_GOON,
                                System.currentTimeMillis().toString()
                            )
                            ViseLog.e("到达不同景区景区")

                            EventBus.getDefault().post(
                                ConvertMessageTwo(
                                    1,
                                    scenicId!!,
                                    scenicName!!,
                                    showType,
                                    nearlyScenicRsp.content!!.isSeparateUnlock,
                                    nearlyScenicRsp.content!!.audioNum
                                )
                            )
                            KVUtils.getInstance()
                                ?.putString(NEARLY_SCENICID, nearlyScenicRsp.content!!.scenicId)
                        } else {
                            if (AppUtilsLy.showNearlyScenic()) {
                                KVUtils.getInstance()!!.putString(
                                    NEARLY_GOON,
                                    System.currentTimeMillis().toString()
                                )
                                ViseLog.e("到达不同景区景区")

                                EventBus.getDefault().post(
                                    ConvertMessageTwo(
                                        1,
                                        scenicId!!,
                                        scenicName!!,
                                        showType,
                                        nearlyScenicRsp.content!!.isSeparateUnlock,
                                        nearlyScenicRsp.content!!.audioNum
                                    )
                                )
                                KVUtils.getInstance()
                                    ?.putString(NEARLY_SCENICID, nearlyScenicRsp.content!!.scenicId)
                            }

                        }
                    }
                }
            }
        }
    }

    override fun updatePublicParamRspSuccess(publicParamRsp: PublicParamRsp) {
        // On state 200 opens GuideActivity for the audition scenic and stores its id under
        // PUBLICPARAM_GUGONG; a missing auditionScenic throws.
        if (publicParamRsp.state == 200) {
            val bundle = Bundle()
            bundle.putString("scenicId", publicParamRsp.content!!.auditionScenic!!.scenicId)
            bundle.putString("scenicName", publicParamRsp.content!!.auditionScenic!!.scenicName)
            bundle.putString("showType", publicParamRsp.content!!.auditionScenic!!.showType)
            UiPage.init(requireContext())!!
                .withBunld(requireActivity() as Activity?, GuideActivity::class.java, bundle, false)
            KVUtils.getInstance()
                ?.putString(PUBLICPARAM_GUGONG, publicParamRsp.content!!.auditionScenic!!.scenicId)
        }
    }

    private fun xBannerView(bannerData: List<BannelByCityRsp.ContentDTO>) {
        // Renders the city banner with 4-second auto play; the calls are chained through ?., so
        // nothing happens if the banner view is missing.
        homeHeardBanner?.setPages(
            bannerData,
            HomeBannerViewHoder()
        )
            ?.setBannerAnimation(Transformer.Default)
            ?.setIndicatorGravity(5)
            ?.setBannerStyle(6)
            ?.setDelayTime(4000)
            ?.setAutoPlay(true)
            ?.start()

    }

    private fun recommendBanner(bannerData: ArrayList<LeftListData>) {
        // The pages are copied into bannerDataAll first, and auto play is enabled only for more
        // than one page.
        bannerDataAll.clear()
        bannerDataAll.addAll(bannerData)
        homeHeardRecommendHot?.setPages(
            bannerDataAll,
            HomeHotRecommendViewHolder()
        )
            ?.setBannerAnimation(Transformer.Default)
            ?.setIndicatorGravity(0)
            ?.setDelayTime(4000)
            ?.setAutoPlay(if (bannerDataAll.size > 1) true else false)
            ?.start()

    }

    private fun takeScreenshot(view: View): Bitmap {
        val bitmap: Bitmap =
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }


    override fun homeIconSuccess(dataRsp: HomeIconRsp) {
        // Cached under home_icon_jsonData, the key initHomeData restores at startup.
        KVUtils.getInstance()!!
            .putString("home_icon_jsonData", GsonFactory.getSingletonGson().toJson(dataRsp))
        setHomeIconData(dataRsp)
    }

    private fun setHomeIconData(dataRsp: HomeIconRsp) {
        // Splits the icons into pages of five, keeping a shorter last page. Example: 12 icons
        // become pages of 5, 5 and 2. A null icon list leaves the icon row unchanged, though the
        // map guide label may still change.
        dataRsp.content?.let { iconRsp ->
            setMapGuideName(iconRsp.mapGuideName)
            iconRsp.JGQIconList?.let { iconsData ->
                // Split the icons into pages of five, keeping a shorter last page
                val datas: Iterator<List<HomeIconRsp.ContentDto.JGQIconLists>> =
                    iconsData.windowed(5, 5, true).iterator()
                val newIcons = ArrayList<HomeIconsData>()
                while (datas.hasNext()) {
                    val jData =
                        HomeIconsData(datas.next().toCollection(ArrayList<HomeIconRsp.ContentDto.JGQIconLists>()))
                    newIcons.add(jData)
                }
                setScrollBar(newIcons)
            }
        }

    }

    private fun setScrollBar(newIcons: ArrayList<HomeIconsData>) {
        // Horizontal pager for the icon pages. Each call adds another scroll listener to the same
        // RecyclerView.
        homeHeardJgqIcons?.layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        homeHeardJgqIcons?.adapter = homeIconsAdapter
        homeIconsAdapter.setDatas(newIcons)
        homeHeardJgqIcons?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // State 1 is RecyclerView.SCROLL_STATE_DRAGGING; the parent is told not to
                // intercept, so the vertical list does not take over a horizontal drag.
                if (newState == 1) {
                    homeHeardJgqIcons!!.parent.requestDisallowInterceptTouchEvent(true)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val extent =
                    recyclerView.computeHorizontalScrollExtent()
                val range =
                    recyclerView.computeHorizontalScrollRange()
                val offset =
                    recyclerView.computeHorizontalScrollOffset()
                // The indicator line is hidden when the content fits, which also avoids dividing
                // by range − extent = 0. Otherwise it moves by (iconBg width − line width) ×
                // offset / (range − extent). Example: 100px track, 40px line, range 900, extent
                // 300, offset 300 → 60 × 0.5 = 30px.
                if (extent == range) {
                    mainLine?.let { gone(it) }
                } else {
                    mainLine?.let { visible(it) }
                    mainLine!!.translationX =
                        ((iconBg!!.width - mainLine!!.width) * (offset.toFloat() / (range - extent))).toFloat()

                }

            }
        })

    }

    private fun checkNearlyScenic(locationCity: String, cityLat: String, cityLng: String) {
        if (LoadingApp.isFirstApp) {
            LoadingApp.isFirstApp = false
            var tempCityLat = cityLat
            var tempCityLng = cityLng

            if (tempCityLat.isEmpty())
                tempCityLat = "0.0"
            if (tempCityLng.isEmpty())
                tempCityLng = "0.0"
            NearlyScenicRspPresenter.getPresenter(this, requireContext())
                ?.requestNearlyScenicRspList(
                    requireContext(),
                    tempCityLat.toDouble(),
                    tempCityLng.toDouble(),
                    checkCityEnd(locationCity)
                )
        }

    }

    private fun checkCity(locationCity: String) {
        // Records the city for later icon reloads, then requests banner, icons and weather for it.
        // The weather text is cleared first so the previous city's weather is not shown while
        // loading.
        tempCityName = locationCity
        BannelByCityRspPresenter.getPresenter(this, requireContext())
            ?.requestBannelByCityRspList(
                requireContext(),
                locationCity
            )

        HomeIconPresenter.getPresenter(this, requireActivity())!!.getJGQIcon(requireActivity(), locationCity)
        tvWeather?.text = ""

        WeatherRspPresenter.getPresenter(this, requireContext())
            ?.requestWeatherRspList(
                requireContext(),
                locationCity
            )

    }

    /**
     * 当前所在的城市
     */
    class CityNameModel : ViewModel() {
        val cityName = MutableLiveData<String>()

        private fun getCityName(lat: Double, lng: Double) {
            viewModelScope.launch { CityNameLookup(lat, lng, this@CityNameModel).run() }
        }

    }

    /**
     * 游景首段点定位 以及顶部主题活动、本地专属、精彩推荐的截图内容
     */
    class PlayingScenicFirstModel : ViewModel() {

        /**
         * Observed in initViews, where each value becomes a new entry at the front of the scenic
         * list.
         */
        val firstPositionResData = MutableLiveData<FirstPositionResData>()

        val themeInfoData = MutableLiveData<ThemeInfoContent>()

        val homeFeaturedData = MutableLiveData<HomeFeaturedData>()

        val wonderfulRecommendData = MutableLiveData<WonderfulRecommendData>()

        val greetings = MutableLiveData<IPGreetings>()

        fun getPlayingScenicFirstPosition(cityName: String) {
            // Filled by loadPlayingScenicFirstPosition in the view model scope, so the request is
            // cancelled when the fragment's view model is cleared.
            viewModelScope.launch { loadPlayingScenicFirstPosition(cityName, this@PlayingScenicFirstModel) }
        }

        fun getThemeInfo(){
            // A failed request only logs and leaves themeInfoData unchanged.
            viewModelScope.launch {
                try {
                    val rsp: ApiRsp<ThemeInfoContent> = RetrofitManager.getAppDefault()!!.apiService.getThemeInfo();
                    val rspContent = rsp.content;
                    themeInfoData.value = rspContent;
                }catch (e:Exception){
                    ViseLog.e("主题：：：");
                }
            }
        }

        fun getFeaturedList(){
            // Runs through the launch helper from utils. A null service or response leaves
            // homeFeaturedData untouched, so the observer is not called.
            launch(block = {
                val homeFeaturedRsp = RetrofitManager.getAppDefault()?.apiService?.getFeaturedList();
                if (homeFeaturedRsp != null){
                    homeFeaturedData.value = homeFeaturedRsp.content
                }
            })
        }

        fun getWonderfulRecommend(){
            // Same pattern as getFeaturedList, for wonderfulRecommendData.
            launch(block = {
                val wonderfulRecommendRsp = RetrofitManager.getAppDefault()?.apiService?.getWonderfulRecommend();
                if (wonderfulRecommendRsp != null){
                    wonderfulRecommendData.value = wonderfulRecommendRsp.content
                }
            })
        }

        fun getGreetings(type: Int){
            // The type is passed through to loadGreetings; this fragment always asks with 1.
            launch { loadGreetings(type, this@PlayingScenicFirstModel) }
        }
    }


    /**
     * Loads each featured icon image and hands the binding and item to HeardTopTitleBinder to
     * finish the item.
     */
    inner class HomeHeardTopIconsAdapter:BaseViewBindingAdapter<HomeFeaturedContent,ItemHomeHeardTopBinding>(HomeHeardTopBindingInflater::invoke){
        override fun bindItem(binding: ItemHomeHeardTopBinding, item: HomeFeaturedContent, position: Int) {
            val heardTopIm = binding.heardTopIm
            loadImage(heardTopIm, item.imgUrl ?: "",HeardTopTitleBinder(binding,this@HomeFragment,item));
        }

    }

    /**
     * 发出获取场景列表的请求
     */
    private fun getScenicList(locationCity: String, cityLat: String, cityLng: String) {
        // Page one re-enables paging and clears the capture flag, so the first-position entry can
        // be prepended again after the new rows arrive. The request asks for 20 rows, the size
        // setScenicData compares with.
        if (mPage == 1){
            yPullRecyclerView.setNoMore(false);
            recyclerAdapter.isCapture(false);

        }
        requestCityParams  = locationCity; //记录是哪一个城市的
        requestCityLatParams = cityLat
        requestCityLngParams = cityLng
        ScenicRspPresenter.getPresenter(this, context = requireContext())?.requestScenicRspList(requireContext(),locationCity,cityLat,cityLng,mPage,pageSize = 20);
    }

    /**
     * 搜索选中城市的数据.
     */
    private fun checkCity(city: City) {
        // Applies a city chosen on another screen the same way as a picker result, then clears
        // LoadingApp.homeSelCity so onResume does not apply it again.
        isCityPicker = true;
        selCity = city;
        KVUtils.getInstance()!!.putString("CHECK_SEL_TIMER", System.currentTimeMillis().toString());
        fromPickerData(city);
        LoadingApp.setHomeSelCity(null);
    }

    inner class HotRecommendAdapter : BaseViewBindingAdapter<LeftListData, ItemHotRecommendBinding>(hotRecommendInflater){
        /**
         * Missing image URL, title or subtitle are bound as empty strings.
         */
        override fun bindItem(binding: ItemHotRecommendBinding, item: LeftListData, position: Int) {
            Glide.with(binding.imgHotRecommend.context).load(item.imgUrl ?: "").into(binding.imgHotRecommend)
            binding.hotRecommendTitle.text = item.title ?: ""
            binding.hotRecommendLabel.text = item.subtitle ?: ""
        }
    }


    override fun getContentViewLayoutId() = R.layout.fragment_home

    override fun isBindEventBusHere() = true


    override fun initBundleData(bundle: Bundle?) {

    }

    override fun initView() {

    }

    /**
     *首页图标请求失败
     */
    override fun homeIconError(e: Throwable?) {

    }

    /**
     * 天气请求失败
     */
    override fun updateWeatherRspError(throwable: Throwable) {

    }

}
