package com.talmeren.walkman.lding.rerxmvp.view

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
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.City
import com.talmeren.walkman.lding.entity.InfoRsp
import com.talmeren.walkman.lding.entity.home.HomeFeaturedContent
import com.talmeren.walkman.lding.entity.home.HomeFeaturedData
import com.talmeren.walkman.lding.entity.home.LeftListData
import com.talmeren.walkman.lding.entity.home.WonderfulRecommendData
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.rerxmvp.adapter.RecyclerAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseFragment
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.ui.BannerH5Activity
import com.talmeren.walkman.lding.ui.CityActivity
import com.talmeren.walkman.lding.ui.MapGuideActivity
import com.talmeren.walkman.lding.ui.ThemeTravelActivity
import com.talmeren.walkman.lding.ui.architectural_beauty_video.ArchitecturalBeautyVideoActivity
import com.talmeren.walkman.lding.ui.city_walk.CityWalkActionActivity
import com.talmeren.walkman.lding.ui.museum.MuseumListActivity
import com.talmeren.walkman.lding.ui.self_driving.SelfDrivingListActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.DeviceUtils
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.SpManager
import com.talmeren.walkman.lding.utils.SpfsUtils
import com.talmeren.walkman.lding.utils.isChinaVIP
import com.talmeren.walkman.lding.widget.decoration.StaggeredWithHeaderSpaceDecoration
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.talmeren.walkman.library.router.UiPage
import com.hjq.gson.factory.GsonFactory
import com.ms.banner.Banner
import com.vise.log.ViseLog
import com.meltavio.gui.pullrecyclerview.PullRecyclerView
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.AutoSizeUtils
import kotlin.math.abs

/**
 * Home tab: a pull-to-refresh staggered list of scenic items under one large header (banners,
 * icons, recommendations, location).
 */
class HomeFragment : BaseFragment(),
    VMContract.CityRspView,
    VMContract.BannelByCityRspView,
    VMContract.ScenicRspView,
    VMContract.WeatherRspView,
    VMContract.RecentlyScenicRspView,
    VMContract.NearlyScenicRspView,
    VMContract.PublicParamRspView,
    VMContract.HomeIconView {
    // UI
    private var mPage: Int = 1
    /**
     * Set only when the header top is not positive.
     */
    private var scrollY = 0

    // 标题栏
    var tvLocation: TextView? = null
    var tvSight: TextSwitcher? = null
    var tvWeather: TextView? = null

    private var tvMapGuide: TextView? = null
    var tvHomeHeardUpdata: TextView? = null

    //头
    private var homeHeardBanner: Banner? = null
    private var fmHomeHeardSearch: FrameLayout? = null
    private var tvTopLocationCity: TextView? = null
    private var tvTopChangeCity: TextView? = null
    private var homeHeardRecommendHot: Banner? = null
    private var homeHeardRecommendRightList: RecyclerView? = null
    private var iconBg: View? = null

    private var tvUserCacheTip: TextView? = null
    private var homeHeardTopIcons: RecyclerView? = null
    private var homeHeardJgqIcons: RecyclerView? = null
    private var linListLine: LinearLayout? = null
    private var mainLine: View? = null
    private var llLocation: LinearLayout? = null
    private var tvLocationMsg: TextView? = null
    private var reChangeCity: RelativeLayout? = null
    private var homeHeardUpdataClose: ImageView? = null
    var reUpdataView: RelativeLayout? = null

    /**
     * This chooses whether the map guide uses selCity or the located user coordinates.
     */
    var isCityPicker: Boolean = false
    var selCity: City? = null

    /** 城市选择结果回调，在 init 块中注册 **/
    private val getSelectCity: ActivityResultLauncher<Intent>

    /** 景区Adapter **/
    private lateinit var recyclerAdapter: RecyclerAdapter

    /**
     * Sets up the list and header, renders cached header data, wires clicks and scroll behaviour,
     * then starts the network requests.
     */
    private fun initHomeView() {
        yPullRecyclerView.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        yPullRecyclerView.addItemDecoration(
            StaggeredWithHeaderSpaceDecoration(requireActivity(), 2, 14, 11, 11)
        )
        yPullRecyclerView.itemAnimator = null
        yPullRecyclerView.setOnPullLoadMoreListener(object : PullRecyclerView.PullLoadMoreListener {
            override fun onRefresh() {
                // A refresh restarts from page 1. loadOnRefresh runs in the fragment's
                // lifecycleScope, so it is cancelled when the fragment is destroyed.
                mPage = 1
                refreshData()
                lifecycleScope.launch {
                    loadOnRefresh()
                }
            }

            override fun onLoadMore() {
                // The page is raised before refreshData, so refreshData requests the next page.
                mPage++
                refreshData()
                // 处理上拉加载的逻辑
            }
        })
        // The header must be added before any lookup below, because every field is read from
        // headerLayout, which this call fills from home_custom_heard.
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
        // The parent of home_heard_ip_bac must be a RelativeLayout, or this cast throws. The
        // greetings observer receives these params.
        val layoutParams = homeHeardIpBac.layoutParams as RelativeLayout.LayoutParams

        // It is observed with viewLifecycleOwner, so updates stop when the view is destroyed.
        playingScenicFirstModel.greetings.observe(
            viewLifecycleOwner, greetingsObserver(tvHomeHeardIpMessage, layoutParams, this, homeHeardIpBac)
        )


        // The snap helper makes this icon row settle on an item after a fling.
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(homeHeardJgqIcons)
        playingScenicFirstModel.getGreetings(1)
        homeHeardTopIcons?.adapter = homeHeardTopIconsAdapter
        getHomeTopIcons().adapter = homeTopIconAdapter
        homeHeardRecommendRightList?.adapter = hotRecommendAdapter
        // The cached recommendation is rendered immediately. getWonderfulRecommend below then
        // replaces it when its result arrives.
        val homeHeardRecommendCache =
            KVUtils.getInstance()?.getString("home_heard_recommend_cache", "") ?: ""
        ViseLog.e("" + homeHeardRecommendCache)
        // The observers below store a null result as toJson(""), which is the two-character string
        // "\"\"". So both that value and the empty default mean there is no cache to render.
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
        // The same empty or quoted-empty rule applies here. A null bean or list gives both icon
        // adapters an empty list.
        if (homeHeardTopIconsCache.isNotEmpty() && homeHeardTopIconsCache != "\"\"") {
            val bean: HomeFeaturedData? =
                GsonUtils.fromJson(homeHeardTopIconsCache, HomeFeaturedData::class.java)
            homeHeardTopIconsAdapter.setData(bean?.featuredList ?: ArrayList())
            homeTopIconAdapter.setData(bean?.featuredList ?: ArrayList())
        }
        playingScenicFirstModel.homeFeaturedData.observe(viewLifecycleOwner) {
            homeHeardTopIconsAdapter.setData(it?.featuredList ?: ArrayList())
            homeTopIconAdapter.setData(it?.featuredList ?: ArrayList())
            // A null list result is written as a quoted empty string, which the reading check
            // above treats as no cache. Each new result overwrites the previous cache.
            KVUtils.getInstance()?.putString("home_heard_top_icons_cache", GsonFactory.getSingletonGson().toJson(it ?: ""))
        }
        playingScenicFirstModel.wonderfulRecommendData.observe(viewLifecycleOwner) {
            // The cache is written before rendering. The next start therefore shows this result
            // first, until the request below replaces it.
            KVUtils.getInstance()?.putString("home_heard_recommend_cache", GsonFactory.getSingletonGson().toJson(it ?: ""))
            yPullRecyclerView.headerLayout.findViewById<TextView>(R.id.tv_recommend_title)
                .setText(it.title)
            recommendBanner(it.leftList ?: ArrayList())
            hotRecommendAdapter.setData(it.rightList ?: ArrayList())
        }

        hotRecommendAdapter.setOnItemClickListener(object :
            BaseViewBindingAdapter.OnItemClickListener<LeftListData> {
            override fun onItemClick(item: LeftListData, position: Int) {
                // Only the first three right-list positions record a click point. Any other
                // position gives -1, and nothing is recorded.
                val positionT = when (position) {
                    0 -> 22
                    1 -> 23
                    2 -> 24
                    else -> -1
                }
                if (positionT != -1) {
                    AppUtilsLy.positionClickBuriedPoint(positionT, item.id)
                }
                when (item.jumpType) {
                    1 -> {
                        requireActivity().startActivity(
                            Intent(
                                requireActivity(), ThemeTravelActivity::class.java
                            ).apply { putExtra("themeId", item.themeId) })
                    }

                    2 -> {
                        val token = SpfsUtils.readString(LoadingApp.context, "ACCESS_TOKEN")
                        // Both branches build the same query parameters. Only the token branch
                        // adds at=token. isAnchor is 0 when no user info is loaded, and
                        // SpManager.getInstance() must be non-null.
                        val url = if (token.isNullOrEmpty()) {
                            val url = "${item.jumpUrl}?" + "&st=3&ap=${AppUtilsLy.getVersionCode(LoadingApp.context)}&di=${
                                    DeviceUtils.getDeviceId2()
                                }&isSwitchNetwork=${
                                    if (SpManager.getInstance()!!.isSwitchToTencentCloud(LoadingApp.context)) 1 else 0
                                }&isAnchor=${
                                    if (GlobalLiveData.userInfoLiveData.value == null) 0 else (GlobalLiveData.userInfoLiveData.value as InfoRsp.ContentDTO).isAnchor()
                                }&isGnEquity=${if (isChinaVIP()) 1 else 0}"
                            url
                        } else "${item.jumpUrl}?at=$token&st=3&ap=${AppUtilsLy.getVersionCode(LoadingApp.context)}&di=${
                                DeviceUtils.getDeviceId2()
                            }&isSwitchNetwork=${
                                if (SpManager.getInstance()!!.isSwitchToTencentCloud(LoadingApp.context)) 1 else 0
                            }&isAnchor=${
                                if (GlobalLiveData.userInfoLiveData.value == null) 0 else (GlobalLiveData.userInfoLiveData.value as InfoRsp.ContentDTO).isAnchor()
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
                        // "play_view" is cleared, and command 7 is broadcast, before the video
                        // page is started.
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

        // This handler and the one for homeTopIconAdapter are identical, and both adapters get the
        // same featured list. A change to one needs the same change in the other.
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

        // These requests are made after the observers above are attached, and the results
        // overwrite the cached content.
        playingScenicFirstModel.getWonderfulRecommend()
        playingScenicFirstModel.getFeaturedList()
        checkPenmLocatService()
        tvHomeHeardIpMessage.setOnClickListener {
            AppUtilsLy.positionClickBuriedPoint(1)
            AppUtilsLy.userStateActivate(
                requireActivity(), AppUtilsLy.activateFromIcon(this@HomeFragment)
            )
        }
        homeHeardIp.setOnClickListener {
            AppUtilsLy.positionClickBuriedPoint(1)
            AppUtilsLy.userStateActivate(
                requireActivity(), AppUtilsLy.activateFromBanner(this@HomeFragment)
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
        yPullRecyclerView.setOnItemClickListener { view, i, dto ->
            if (i == 0) {
                // When the adapter is in capture mode, the first item goes to scenicFirstIndexTo
                // instead of navigation. dto must be non-null there.
                if (recyclerAdapter.capture) {
                    scenicFirstIndexTo(dto!!)
                    return@setOnItemClickListener
                }
            }
            if (dto != null) {
                // Items of type 54321 open the activation flow instead of a scenic page and skip
                // navigation.
                if (dto.type == 54321) {
                    AppUtilsLy.positionClickBuriedPoint(9)
                    AppUtilsLy.userStateActivate(
                        "首页",
                        requireActivity(),
                        AppUtilsLy.activateFromScenic(this@HomeFragment)
                    )
                    return@setOnItemClickListener
                }
            }
            // The source is set before navigation so the navigation page can read it. Here dto
            // must be non-null, because scenicName!! throws otherwise.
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
                    // The distance the header has scrolled past the top, in px. For example, a
                    // header top of -500 gives scrollY 500.
                    scrollY = abs(yPullRecyclerView.headerLayout.top)
                    // The toolbar appears once 431dp of header has scrolled away. The banners stop
                    // at a larger distance, 631dp, and restart below it.
                    if (scrollY >= AutoSizeUtils.dp2px(requireContext(), 431f)) {
                        toolbarLayout.visible()
                    } else {
                        toolbarLayout.gone()
                    }
                    if (scrollY >= AutoSizeUtils.dp2px(requireContext(), 631f)) {
                        // The isStart checks mean stopAutoPlay and startAutoPlay are called only
                        // when the state changes, not on every scroll event. Both banners must
                        // have been found in the header, or !! throws.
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

}
