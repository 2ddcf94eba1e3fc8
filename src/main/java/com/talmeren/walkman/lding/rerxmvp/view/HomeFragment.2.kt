package com.talmeren.walkman.lding.rerxmvp.view

import android.content.Context
import android.graphics.Color
import android.net.NetworkInfo
import android.os.StrictMode
import android.view.Gravity
import android.view.View
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.GsonUtils
import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.entity.BannelByCityRsp
import com.talmeren.walkman.lding.entity.CityListRsp
import com.talmeren.walkman.lding.entity.ScenicRsp
import com.talmeren.walkman.lding.entity.funny.HomeIconRsp
import com.talmeren.walkman.lding.rerxmvp.adapter.RecyclerAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.base.BaseFragment
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.CityRspPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.RecentlyScenicRspPresenter
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.BDLocationUtils
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.NetworkUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.safeLaunch
import com.talmeren.walkman.lding.widget.scroll_textview.Announce
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.vise.log.ViseLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeFragment : BaseFragment(),
    VMContract.CityRspView,
    VMContract.BannelByCityRspView,
    VMContract.ScenicRspView,
    VMContract.WeatherRspView,
    VMContract.RecentlyScenicRspView,
    VMContract.NearlyScenicRspView,
    VMContract.PublicParamRspView,
    VMContract.HomeIconView {

    private lateinit var recyclerAdapter: RecyclerAdapter

    // Index of the recommended keyword currently shown
    var switchCount: Int = 0

    // Recommended-keyword text switcher
    var tvSight: TextSwitcher? = null

    // Recommended keywords shown in the text switcher
    val announceData = ArrayList<Announce>()

    // Coroutine handling the carousel timer
    private var textSwitcherJob: Job? = null
    private var penmType = 0

    private fun initViews() {
        // These flags are reset to "0" each time the views are set up.
        KVUtils.getInstance()!!.putString("CHECK_CITY_TIMER", "0")
        KVUtils.getInstance()!!.putString("CHECK_SEL_TIMER", "0")
        KVUtils.getInstance()!!.putString("NEARLY_GOON", "0")

        // Allow all operations on the main thread
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())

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

        getUserVm().offlinePkgLiveData.observe(viewLifecycleOwner)
        {
            // A null value is ignored, so the tip keeps its current visibility.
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
        getPlayingScenicFirstModel().firstPositionResData.observe(viewLifecycleOwner) {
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
                // The playing scenic item is put in front of the current list, so it always
                // becomes the first row.
                dataList.addAll(recyclerAdapter.datas)
                // Capture mode is switched on before the new list is assigned.
                recyclerAdapter.isCapture(true)
                recyclerAdapter.datas = dataList
            }
        }
    }

//===============================推荐词开始===============================

    private fun getRecommendSearchData() {
        safeLaunch({
            val recommendSearchWords = RetrofitManager.getAppDefault()!!.getApiService()
                .getRecommendSearchWords().content.recommendSearchWords
            // A null keyword list leaves the previous keywords and cache untouched and does not
            // start the rotation.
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
                // Keeps the current index so a reload does not jump back to the first keyword; an
                // empty list shows the fixed fallback word.
                tvSight?.setText(if (announceData.size > 0) announceData[switchCount].title else "北京故宫")
                refRecommendSearch() // 刷新信息定时调用
            }
        })
    }

    private fun refRecommendSearch() {
        // Only one rotation coroutine may run; nothing here resets textSwitcherJob to null, so
        // later refreshes of the keywords reuse the running loop.
        if (textSwitcherJob != null) return
        textSwitcherJob = lifecycleScope.launch(Dispatchers.IO) {
            delay(3000)
            // The loop re-checks the job each round, and delay() is cancellable, so cancelling
            // textSwitcherJob or the lifecycle scope stops the rotation within one 3-second wait.
            while (textSwitcherJob != null && textSwitcherJob?.isActive!!) {
                if (announceData.size > 0) {
                    // Advance and wrap the index; with 3 keywords it goes 0 → 1 → 2 → 0.
                    switchCount++
                    if (switchCount >= announceData.size) {
                        switchCount = 0
                    }
                    // The loop runs on Dispatchers.IO, so the TextSwitcher must be updated on the
                    // main thread.
                    withContext(Dispatchers.Main) {
                        tvSight?.setText(announceData[switchCount].title)
                    }
                }
                delay(3000)
            }
        }
    }

//===============================推荐词结束===============================

    private fun checkNetWork() {
        // Offline shows the error layout in place of the list; online restores the list.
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
        // The cached scenic list is stored per city, so the key is the user's city followed by
        // "HomeScenicList".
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

        // The cached city list, scenic list, icons and banner are shown first; without a
        // connection only the network requests below are skipped.
        if (!NetworkUtils.isConnected(requireContext())) {
            ToastUtils.show("网络连接失败")
            return
        }

        // 更新极光推送RegistrationID
        AppUtilsLy.sendJPushRegistrationIdReceiver(location.userCity)

        // Both requests start only when a connection is present.
        goScenicRspBeijingList()
        CityRspPresenter.getPresenter(this@HomeFragment, requireContext())
            ?.requestCityRspList(requireContext())
    }

    /**
     * 刷新定位
     */
    private fun refLocation() {
        // Relocation only runs when penmType is -1; any other value makes this a no-op.
        if (penmType != -1) return
        // The location count is reset before asking for a new location.
        LoadingApp.setLocationCount(0)
        BDLocationUtils.get().requestLocation()
    }

}
