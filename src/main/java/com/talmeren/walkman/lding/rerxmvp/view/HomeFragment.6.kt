package com.talmeren.walkman.lding.rerxmvp.view

import android.Manifest
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.talmeren.walkman.lding.config.event.EventMessage
import com.talmeren.walkman.lding.config.event.EventMessageTwo
import com.talmeren.walkman.lding.entity.ApiRsp
import com.talmeren.walkman.lding.entity.BannelByCityRsp
import com.talmeren.walkman.lding.entity.CityListDataHolder
import com.talmeren.walkman.lding.entity.CityListRsp
import com.talmeren.walkman.lding.entity.HomeLocationData
import com.talmeren.walkman.lding.entity.ScenicRsp
import com.talmeren.walkman.lding.rerxmvp.adapter.RecyclerAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseFragment
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.HomeIconPresenter
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.Permissionly
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.hjq.gson.factory.GsonFactory
import com.ms.banner.Banner
import com.vise.log.ViseLog
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFragment : BaseFragment(), VMContract.CityRspView, VMContract.BannelByCityRspView,
    VMContract.ScenicRspView, VMContract.WeatherRspView, VMContract.RecentlyScenicRspView,
    VMContract.NearlyScenicRspView, VMContract.PublicParamRspView, VMContract.HomeIconView {
    private var allCity: CityListRsp? = null
    private val bannerListData: MutableList<BannelByCityRsp.ContentDTO> = mutableListOf()
    private var homeHeardBanner: Banner? = null
    private var homeHeardRecommendHot: Banner? = null
    private lateinit var recyclerAdapter: RecyclerAdapter
    private var mPage: Int = 1
    private var requestCityParams: String = ""
    private var requestCityLatParams: String = ""
    private var requestCityLngParams: String = ""
    private var adapterPageOneSize = 0
    private var textSwitcherJob: Job? = null
    private lateinit var tvLocationMsg: TextView
    private lateinit var llLocation: LinearLayout
    private var penmType = -1
    var tempCityName: String? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventBusMessage(eventMessage: EventMessage) {
        // Code 0 rechecks location access. Code 18 reloads the page data and the icon, greeting,
        // recommendation and featured sections. Code 73 reloads the page data only.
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
        when (eventMessage.code.toInt()) {
            4 -> {
                // The error view replaces the list only when the event reports no data.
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
     * The permission check comes before the service check, so a missing permission is reported
     * even when the service is also off. In both blocked cases the last saved location fills the
     * LoadingApp fields.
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
                // penmType is -1 only after a successful check. The location is refreshed only
                // when the check moves from a blocked state back to allowed, not on every event.
                if (penmType != -1) {
                    refLocation()
                }
                llLocation.visibility = View.GONE
                penmType = -1
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (textSwitcherJob != null) {
            textSwitcherJob?.cancel()
            textSwitcherJob = null
        }
        if (homeHeardBanner != null) {
            // Auto-play is stopped only on a banner that has been prepared and started.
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
        // The city list is cached and stored only for a successful response.
        if (cityRsp.success) {
            KVUtils.getInstance()
                ?.putString("CITY_LIST_CACHE_NEW", GsonFactory.getSingletonGson().toJson(cityRsp.content ?: ""))
            setCityData(cityRsp.content)
        }
    }

    private fun setCityData(cityRsp: CityListRsp?) {
        CityListDataHolder.setData(cityRsp)
        allCity = cityRsp
    }

    override fun updateBannelByCityRspSuccess(bannelByCityRsp: BannelByCityRsp) {
        // The raw response is cached before it is shown, so it is kept even when it has no banner
        // content.
        KVUtils.getInstance()!!.putString("home_banner_jsonData", GsonFactory.getSingletonGson().toJson(bannelByCityRsp))
        setHomeBanner(bannelByCityRsp)
    }

    private fun setHomeBanner(bannelByCityRsp: BannelByCityRsp) {
        // The list is cleared even when content is null, but the banner view is rebuilt only when
        // content exists.
        bannerListData.clear()
        bannelByCityRsp.content?.let {
            bannerListData.addAll(it)
            xBannerView(bannerListData)
        }
    }

    override fun updateScenicRspSuccess(scenicRsp: ScenicRsp?) {
        setScenicData(scenicRsp)
    }

    /**
     * Only a response with state 200 is used. Pages after the first are appended to the adapter,
     * while page 1 replaces its data and fixes the saved location and cache.
     */
    private fun setScenicData(scenicRsp: ScenicRsp?) {
        if (scenicRsp == null || scenicRsp.state != 200) {
            return
        }
        // The pull-to-load state is reset only when the response has content.
        scenicRsp.content?.let { content ->
            yPullRecyclerView.setPullLoadMoreCompleted()
            content.dataList?.let { dataList ->
                if (mPage == 1) {
                    yPullRecyclerView.removeAllFooterView()
                    if (dataList.isEmpty()) {
                        currentScenicNoData()
                    } else {
                        // The location is saved only when page 1 returns items, so an empty city
                        // never replaces the last usable location.
                        val location = HomeLocationData()
                        location.userCity = requestCityParams
                        location.userLat = requestCityLatParams
                        location.userLng = requestCityLngParams
                        AppUtilsLy.saveLocation(location)
                        // The cache key is the city name followed by "HomeScenicList", so each
                        // city keeps its own first page.
                        KVUtils.getInstance()!!
                            .putString(location.userCity + "HomeScenicList", GsonFactory.getSingletonGson().toJson(scenicRsp))
                        recyclerAdapter.setDatas(dataList)
                        // Fewer than 20 items on page 1 is taken as the whole list, so no further
                        // page is requested.
                        if (dataList.size < 20) {
                            // Pad an odd item count with a placeholder item
                            if (recyclerAdapter.datas.size % 2 != 0) {
                                val emptyView = ScenicRsp.ContentDTO.DataListDTO()
                                // The 54321 type marks a placeholder row. For example, 7 items
                                // become 8, so the list always ends on an even count.
                                emptyView.type = 54321
                                recyclerAdapter.datas.add(emptyView)
                                recyclerAdapter.notifyItemRangeChanged(recyclerAdapter.datas.size - 1, 1)
                            }
                            yPullRecyclerView.setNoMore(true)
                        }
                    }
                    // This runs for page 1 whether or not it returned items.
                    playingScenicFirstModel.getPlayingScenicFirstPosition(requestCityParams)
                } else {
                    // An empty later page means the list is finished. Padding happens here because
                    // the last page may have left an odd count.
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
                        // refreshed.
                        adapterPageOneSize = recyclerAdapter.datas.size
                        recyclerAdapter.datas.addAll(dataList)
                        recyclerAdapter.notifyItemRangeChanged(adapterPageOneSize, dataList.size)
                    }
                }
            }
        }
    }


}
