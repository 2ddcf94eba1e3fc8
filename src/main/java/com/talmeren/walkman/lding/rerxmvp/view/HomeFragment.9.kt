package com.talmeren.walkman.lding.rerxmvp.view

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ItemHomeHeardTopBinding
import com.talmeren.walkman.databinding.ItemHotRecommendBinding
import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.entity.ApiRsp
import com.talmeren.walkman.lding.entity.City
import com.talmeren.walkman.lding.entity.FirstPositionResData
import com.talmeren.walkman.lding.entity.HomeIconsData
import com.talmeren.walkman.lding.entity.ThemeInfoContent
import com.talmeren.walkman.lding.entity.home.HomeFeaturedContent
import com.talmeren.walkman.lding.entity.home.HomeFeaturedData
import com.talmeren.walkman.lding.entity.home.IPGreetings
import com.talmeren.walkman.lding.entity.home.LeftListData
import com.talmeren.walkman.lding.entity.home.WonderfulRecommendData
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.RecyclerAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseFragment
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.ScenicRspPresenter
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.launch
import com.talmeren.walkman.lding.utils.loadImage
import com.talmeren.walkman.lding.widget.banner.JGRecyclerViewAdapter
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.vise.log.ViseLog
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter
import kotlinx.coroutines.launch

class HomeFragment : BaseFragment(), VMContract.CityRspView,VMContract.BannelByCityRspView,
    VMContract.ScenicRspView, VMContract.WeatherRspView,
    VMContract.RecentlyScenicRspView,VMContract.NearlyScenicRspView,
    VMContract.PublicParamRspView,VMContract.HomeIconView {

    var isCityPicker = false

    private lateinit var recyclerAdapter: RecyclerAdapter


    /**
     * 选中的城市
     */
    lateinit var selCity: City

    private var mPage: Int = 0;

    var requestCityParams: String = "" //记录请求获取场景的城市

    var requestCityLatParams: String = "" //记录请求获取场景的城市坐标

    var requestCityLngParams: String = "" //记录请求获取场景的城市坐标

    /**
     * 当前所在的城市
     */
    class CityNameModel : ViewModel() {
        val cityName = MutableLiveData<String>()

        private fun getCityName(lat: Double, lng: Double) {
            viewModelScope.launch(block = cityNameCoroutine(lat, lng, this))
        }

    }

    /**
     * 游景首段点定位 以及顶部主题活动、本地专属、精彩推荐的截图内容
     */
    class PlayingScenicFirstModel : ViewModel() {

        val firstPositionResData = MutableLiveData<FirstPositionResData>()

        val themeInfoData = MutableLiveData<ThemeInfoContent>()

        val homeFeaturedData = MutableLiveData<HomeFeaturedData>()

        val wonderfulRecommendData = MutableLiveData<WonderfulRecommendData>()

        val greetings = MutableLiveData<IPGreetings>()

        fun getPlayingScenicFirstPosition(cityName: String) {
            viewModelScope.launch(block = playingScenicFirstPositionCoroutine(cityName, this))
        }

        fun getThemeInfo(){
            viewModelScope.launch {
                try {
                    // A null default manager makes the `!!` throw, which the catch below swallows
                    // and logs, so themeInfoData keeps its previous value.
                    val rsp: ApiRsp<ThemeInfoContent> = RetrofitManager.getAppDefault()!!.apiService.getThemeInfo();
                    val rspContent = rsp.content;
                    // viewModelScope runs on the main dispatcher, so assigning value directly here
                    // is allowed.
                    themeInfoData.value = rspContent;
                }catch (e:Exception){
                    ViseLog.e("主题：：：");
                }
            }
        }

        fun getFeaturedList(){
            // Unlike getThemeInfo, a null manager or service skips the request, and
            // homeFeaturedData is left unchanged.
            launch(block = {
                val homeFeaturedRsp = RetrofitManager.getAppDefault()?.apiService?.getFeaturedList();
                if (homeFeaturedRsp != null){
                    homeFeaturedData.value = homeFeaturedRsp.content
                }
            })
        }

        fun getWonderfulRecommend(){
            // A null manager, service or response leaves wonderfulRecommendData unchanged.
            launch(block = {
                val wonderfulRecommendRsp = RetrofitManager.getAppDefault()?.apiService?.getWonderfulRecommend();
                if (wonderfulRecommendRsp != null){
                    wonderfulRecommendData.value = wonderfulRecommendRsp.content
                }
            })
        }

        fun getGreetings(type: Int){
            launch(block = greetingsCoroutine(type,this))
        }
    }

    /**
     * Resolved on first use and scoped to this fragment, so the fragment must already be attached
     * when it is first read.
     */
    private val playingScenicFirstModel by lazy {
        ViewModelProvider(this).get(PlayingScenicFirstModel::class.java)
    }

    private val homeHeardTopIconsAdapter by lazy {
        HomeHeardTopIconsAdapter()
    }


    inner class HomeIconsAdapter:BaseRecyclerAdapter<HomeIconsData>(){
        override fun setUpData(holder: CommonHolder?, position: Int, viewType: Int, data: HomeIconsData) {
            val recycleIcons = getView<RecyclerView>(holder, R.id.recycle_icons)
            // Each bind builds a fresh inner adapter, so a recycled holder never keeps icons from
            // another item.
            val adapter = JGRecyclerViewAdapter();
            adapter.setOnItemClickListener(homeIconItemClickListener(this@HomeFragment));
            adapter.setData(data.icons);
            recycleIcons.adapter = adapter;
        }

        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_home_icons;
        }

    }


    inner class HomeHeardTopIconsAdapter:BaseViewBindingAdapter<HomeFeaturedContent,ItemHomeHeardTopBinding>(heardTopIconsCreator){
        override fun bindItem(binding: ItemHomeHeardTopBinding, item: HomeFeaturedContent, position: Int) {
            val heardTopIm = binding.heardTopIm
            // A null image URL is passed as an empty string rather than null.
            loadImage(heardTopIm, item.imgUrl ?: "",heardTopIconLoaded(binding,this@HomeFragment,item));
        }

    }

    /**
     * 发出获取场景列表的请求
     */
    private fun getScenicList(locationCity: String, cityLat: String, cityLng: String) {
        // Page 1 starts a fresh list, so the no-more flag and the capture state from earlier
        // paging are reset first.
        if (mPage == 1){
            yPullRecyclerView.setNoMore(false);
            recyclerAdapter.isCapture(false);

        }
        // The city and its coordinates are kept so later pages can be requested for the same
        // place.
        requestCityParams  = locationCity; //记录是哪一个城市的
        requestCityLatParams = cityLat
        requestCityLngParams = cityLng
        // If getPresenter returns null, no request is sent; each page holds 20 items.
        ScenicRspPresenter.getPresenter(this, context = requireContext())?.requestScenicRspList(requireContext(),locationCity,cityLat,cityLng,mPage,pageSize = 20);
    }

    /**
     * 搜索选中城市的数据.
     */
    private fun checkCity(city: City) {
        // Set before loading so the picked city can be told apart from a located one.
        isCityPicker = true;
        // selCity is lateinit, so reading it before the first checkCity throws.
        selCity = city;
        // The pick time is stored as epoch milliseconds in text form.
        KVUtils.getInstance()!!.putString("CHECK_SEL_TIMER", System.currentTimeMillis().toString());
        fromPickerData(city);
        // The shared home selection is cleared only after fromPickerData has run with it.
        LoadingApp.setHomeSelCity(null);
    }

    inner class HotRecommendAdapter : BaseViewBindingAdapter<LeftListData, ItemHotRecommendBinding>(hotRecommendCreator){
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
