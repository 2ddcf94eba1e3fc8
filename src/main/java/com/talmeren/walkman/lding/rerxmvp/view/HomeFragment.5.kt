package com.talmeren.walkman.lding.rerxmvp.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.HomeIconsData
import com.talmeren.walkman.lding.entity.ScenicRsp
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.rerxmvp.adapter.HomeTopIconAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseFragment
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.ui.CityGuideActivity
import com.talmeren.walkman.lding.ui.city_raiders.CityThematicActivity
import com.talmeren.walkman.lding.ui.funny.FunnyActivity
import com.talmeren.walkman.lding.ui.redline.RedLineOverviewActivity
import com.talmeren.walkman.lding.ui.sightsearch.SightSearchActivity
import com.talmeren.walkman.lding.ui.special.SpecialActivity
import com.talmeren.walkman.lding.ui.travel_itinerary.TravelItineraryCreateActivity
import com.talmeren.walkman.lding.ui.unity.UnityEarthActionActivity
import com.talmeren.walkman.lding.ui.university.UniversityActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.BDLocationUtils
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.Permissionly
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.permission.PermissionInterceptor
import com.talmeren.walkman.lding.widget.banner.JGRecyclerViewAdapter
import com.talmeren.walkman.lding.widget.scroll_textview.Announce
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.talmeren.walkman.library.router.UiPage
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.ms.banner.Banner
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter
import java.util.ArrayList

class HomeFragment : BaseFragment(), VMContract.CityRspView, VMContract.BannelByCityRspView, VMContract.ScenicRspView,
    VMContract.WeatherRspView, VMContract.RecentlyScenicRspView, VMContract.NearlyScenicRspView,
    VMContract.PublicParamRspView, VMContract.HomeIconView {

    private var homeHeardBanner: Banner? = null
    private var homeHeardRecommendHot: Banner? = null

    internal val announceData = ArrayList<Announce>()
    /**
     * Index into announceData of the announcement currently shown. toSearchView reads it whenever
     * the list is non-empty, so it must stay below the list size.
     */
    internal var switchCount: Int = 0
    private var penmType: Int = 0
    /**
     * Adapters are created on first access through the getters below, not when the fragment is
     * built.
     */
    private val hotRecommendAdapterDelegate = lazy { HotRecommendAdapter() }
    private val hotRecommendAdapter: HotRecommendAdapter
        get() = hotRecommendAdapterDelegate.value

    private val homeIconsAdapterDelegate = lazy { HomeIconsAdapter() }
    private val homeIconsAdapter: HomeIconsAdapter
        get() = homeIconsAdapterDelegate.value

    private val homeTopIconAdapterDelegate = lazy { HomeTopIconAdapter() }
    private val homeTopIconAdapter: HomeTopIconAdapter
        get() = homeTopIconAdapterDelegate.value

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
        AppUtilsLy.positionClickBuriedPoint(3)
        val context: Context = requireActivity()
        context.startActivity(Intent(context, UnityEarthActionActivity::class.java))
    }


    internal fun toTravelItinerary() {
        AppUtilsLy.positionClickBuriedPoint(10)
        val context: Context = requireActivity()
        context.startActivity(
            Intent(context, TravelItineraryCreateActivity::class.java)
        )
    }

    internal fun goRedLine() {
        // Playback is touched only while the service status is 0 or 1. In that case the saved play
        // view is cleared and command 7 is sent; any other status leaves the service alone.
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
        // For a current song of resource type 0, 1, 4 or 5, the play view is cleared whatever the
        // status. The command below is still sent only in status 0 or 1.
        if ((mCurrentSong != null) &&
            (mCurrentSong.getResourceType() != null &&
                    listOf<Int?>(0, 1, 4, 5).contains(mCurrentSong.getResourceType()))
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
        if (((MusicService.getCurrent_status() == 0) || (MusicService.getCurrent_status() == 1)) &&
            mCurrentSong != null
        ) {
            // A current song of resource type 5 keeps playing. Any other song in status 0 or 1 is
            // stopped through command 7.
            if (mCurrentSong.getResourceType() != 5) {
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
        UiPage.init(requireActivity())!!.with(
            context as Activity,
            UniversityActivity::class.java,
            false
        )
    }

    // Opens the page that matches the type of the first scenic entry
    private fun scenicFirstIndexTo(data: ScenicRsp.ContentDTO.DataListDTO) {
        // The click is recorded before the type dispatch, so it counts even for types that open
        // nothing.
        AppUtilsLy.positionClickBuriedPoint(15)
        // Only types 5, 12, 4 and 17 lead anywhere; every other type is ignored.
        when (data.getType()) {
            5 -> {
                // otherLabel holds "name,id"
                val list: List<String> =
                    data.otherLabel!!.split(",")
                val bundleSpec = Bundle()
                bundleSpec.putString("specialName", list[0])
                // A null label fails at the !! above, and a label without a comma has no index 1
                // and throws here.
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

            // Type 12 hands the entry to ScenicFirstIndexAction through userStateActivate instead
            // of opening a page here.
            12 -> AppUtilsLy.userStateActivate(
                requireActivity(),
                ScenicFirstIndexAction(data, this)
            )

            // Same playback handling and Beijing guide target as goBeijingGuide.
            4 -> {
                var mCurrentSong = MusicService.getSong()
                if ((mCurrentSong != null) &&
                    (mCurrentSong.getResourceType() != null &&
                            listOf<Int?>(0, 1, 4, 5).contains(mCurrentSong.getResourceType()))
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

            17 -> {
                // This local shadows the fragment's context. It is null once the fragment is
                // detached, and then nothing is started.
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
        // penmType 0 asks for the location permissions and 1 opens the location service page. Any
        // other value does nothing.
        when (this.penmType) {
            0 -> {
                XXPermissions.with(this)
                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .interceptor(PermissionInterceptor("旅途随身听申请位置信息权限，用于获取您的位置并提供附近景点"))
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            // all is false when only some permissions were granted, for example
                            // coarse without fine. Location is then not requested.
                            if (!all) {
                                return
                            }
                            // The location count is reset before each fresh request made after a
                            // full grant.
                            LoadingApp.setLocationCount(0)
                            BDLocationUtils.get().requestLocation()
                        }

                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                            // never means the user blocked the permission for good. Only the
                            // system settings page can grant it then.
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
        // Receivers registered for this exact action string get the broadcast. It is always sent
        // from the application context, with the command carried in the "command" extra.
        val mIntent = Intent("MusicService.ACTTION_CONTROL.MUSICWALK")
        mIntent.putExtra("command", command)
        LoadingApp.getContext().sendBroadcast(mIntent)
    }

    private fun scrollTop() {
        yPullRecyclerView.scrollToTop()
        // Auto-play restarts only for a banner that is prepared and not already playing. Both
        // banners must be assigned before this runs, or the !! throws.
        if (homeHeardRecommendHot!!.isPrepare && !homeHeardRecommendHot!!.isStart) {
            homeHeardRecommendHot!!.startAutoPlay()
        }
        if (homeHeardBanner!!.isPrepare && !homeHeardBanner!!.isStart) {
            homeHeardBanner!!.startAutoPlay()
        }
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, ahead of the started state the API requires. The returned result is not read.
     */
    private val getSelectCity: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult? ->

    }

    inner class HomeIconsAdapter : BaseRecyclerAdapter<HomeIconsData>() {
        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_home_icons
        }

        override fun setUpData(
            holder: BaseRecyclerAdapter.CommonHolder?,
            position: Int,
            viewType: Int,
            data: HomeIconsData
        ) {
            val view = getView<RecyclerView>(holder, R.id.recycle_icons)
            // A fresh child adapter is built on every bind, so a recycled row shows only the icons
            // of its current HomeIconsData.
            val jgRecyclerViewAdapter = JGRecyclerViewAdapter()
            jgRecyclerViewAdapter.setOnItemClickListener(HomeIconsItemClickListener(this@HomeFragment))
            jgRecyclerViewAdapter.setData(data.icons)
            view.adapter = jgRecyclerViewAdapter
        }
    }
}
