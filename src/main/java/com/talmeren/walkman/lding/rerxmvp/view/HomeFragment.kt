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

class HomeFragment : BaseFragment(), VMContract.CityRspView, VMContract.BannelByCityRspView,
    VMContract.ScenicRspView, VMContract.WeatherRspView, VMContract.RecentlyScenicRspView,
    VMContract.NearlyScenicRspView, VMContract.PublicParamRspView, VMContract.HomeIconView {

    private var adapterPageOneSize = 0
    private var allCity: CityListRsp? = null
    private var changeCityDialog: Dialog? = null
    private var changeCityTopJob: Job? = null
    private var fmHomeHeardSearch: FrameLayout? = null
    private var homeHeardBanner: Banner? = null
    private var homeHeardJgqIcons: RecyclerView? = null
    private var homeHeardRecommendHot: Banner? = null
    private var homeHeardRecommendRightList: RecyclerView? = null
    private var homeHeardTopIcons: RecyclerView? = null
    private var homeHeardUpdataClose: ImageView? = null
    private var iconBg: View? = null
    var isCityPicker = false
    private var isShow = false
    private var isShowError = false
    private var linListLine: LinearLayout? = null
    private var llLocation: LinearLayout? = null
    private var mainLine: View? = null
    private var netWorkErrorDialog: Dialog? = null
    private var offlinePkgTip: Job? = null
    private var reChangeCity: RelativeLayout? = null
    var reUpdataView: RelativeLayout? = null
    private var recyclerAdapter: RecyclerAdapter? = null
    private var scrollY = 0
    var selCity: City? = null
    var switchCount = 0
    private var textSwitcherJob: Job? = null
    var tvHomeHeardUpdata: TextView? = null
    var tvLocation: TextView? = null
    private var tvLocationMsg: TextView? = null
    private var tvMapGuide: TextView? = null
    var tvSight: TextSwitcher? = null
    private var tvTopChangeCity: TextView? = null
    private var tvTopLocationCity: TextView? = null
    private var tvUserCacheTip: TextView? = null
    var tvWeather: TextView? = null

    private var TAG = "TAG: HomeFragment...."

    /**
     * activityViewModels hands back the MeModel owned by the host activity, so every fragment of
     * that activity sees the same instance.
     */
    val userVm by activityViewModels<MeFragment.MeModel>()
    /**
     * The lazy property keeps the view it first finds, so after the fragment's view is recreated
     * it still points at the old view. requireView() throws if this is first read before the view
     * exists or after it is destroyed.
     */
    private val tvOfflinePkgTip by lazy { requireView().findViewById<TextView>(R.id.tv_offline_pkg_tip) }
    private val ivSearch by lazy { requireView().findViewById<ImageView>(R.id.iv_search) }
    val tvHomeLocation by lazy { requireView().findViewById<TextView>(R.id.tv_home_location) }
    val yPullRecyclerView by lazy { requireView().findViewById<PullRecyclerView>(R.id.yPullRecyclerView) }
    private val homeTopIcons by lazy { requireView().findViewById<RecyclerView>(R.id.home_top_icons) }
    private val llError by lazy { requireView().findViewById<LinearLayout>(R.id.ll_error) }
    private val tvRenovate by lazy { requireView().findViewById<TextView>(R.id.tv_renovate) }
    private val bannerListData = arrayListOf<BannelByCityRsp.ContentDTO>()
    private var mPage = 1
    private var penmType = -1
    val announceData = arrayListOf<Announce>()
    private var changeCity = ""
    private val toolbarLayout by lazy { requireView().findViewById<RelativeLayout>(R.id.toolbar_layout) }
    private val hotRecommendAdapter by lazy { HotRecommendAdapter() }
    private val homeIconsAdapter by lazy { HomeIconsAdapter() }
    private val homeTopIconAdapter by lazy { HomeTopIconAdapter() }
    var menuContentDTO = StringBuilder()
    private val bannerDataAll = arrayListOf<LeftListData>()
    var tempCityName = ""
    private var requestCityParams = ""
    private var requestCityLatParams = ""
    private var requestCityLngParams = ""
    private val playingScenicFirstModel: PlayingScenicFirstModel by viewModels()

    // Receives the city chosen in the city picker and reloads the home data for it
    private val getSelectCity: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A result without a "city" extra sets selCity to null, which drops any earlier choice
            // and skips the block below.
            selCity = result.data?.getParcelableExtra("city")
            selCity?.apply {
                scrollTop()
                // The flag is set before fromPickerData(this) runs.
                isCityPicker = true
                // The selection time is stored as epoch milliseconds in decimal text. The `!!`
                // throws if KVUtils has no instance.
                KVUtils.instance!!.putString("CHECK_SEL_TIMER", System.currentTimeMillis().toString())
                fromPickerData(this)
            }
        }
    }
    private val homeHeardTopIconsAdapter: HomeHeardTopIconsAdapter by lazy { HomeHeardTopIconsAdapter() }

    private fun setMapGuideName(mapGuideName: String?) {
        // A null or empty name leaves the previous text on screen instead of clearing it.
        if (mapGuideName.isNullOrEmpty()) {
            return
        }
        tvMapGuide?.text = mapGuideName
    }

    override fun onResume() {
        super.onResume()
        checkNetWork()
        checkPenmLocatService()
        refRecommendSearch()
        // The shared property is copied into a local first, so the null check and the call use the
        // same value. Kotlin cannot smart-cast a mutable property of another object.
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
        // isShow is only true once onViewCreated has run. The flag is cleared before
        // refLocation(), so each request triggers one refresh.
        if (isShow && LoadingApp.isRefHomeData) {
            LoadingApp.isRefHomeData = false
            refLocation()
        }
        homeHeardBanner?.let {
            // Auto-play is left alone for a banner that is not yet prepared or is already running,
            // so repeated onStart calls do not start it twice.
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
        // This is set before initViews(), so it is already true if that setup throws.
        isShow = true
        initViews()
    }

    inner class HomeIconsAdapter : BaseRecyclerAdapter<HomeIconsData>() {
        override fun setUpData(
            holder: BaseRecyclerAdapter.CommonHolder?,
            position: Int,
            viewType: Int,
            data: HomeIconsData
        ) {
            getView<RecyclerView>(holder, R.id.recycle_icons).apply {
                // Every bind builds a new inner adapter, so a recycled holder never keeps the
                // icons or listener of its previous row.
                JGRecyclerViewAdapter().also {
                    it.setOnItemClickListener(homeIconsItemClickListener())
                    it.setData(data.icons)
                    adapter = it
                }
            }
        }

        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_home_icons
        }
    }

}
