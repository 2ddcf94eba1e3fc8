/*
 * Shows a list of city and country travel guides. In initView the activity attaches the list
 * adapter and subscribes to the nested view model's LiveData, and only then asks the model to
 * fetch the list, so the first result reaches an observer that is already registered. The outer
 * adapter binds each guide row. It builds a nested label adapter from the guide's type and, on
 * click, opens either a city guide page or a special page, passing ids in a Bundle.
 */
package com.talmeren.walkman.lding.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityCityRaidersBinding
import com.talmeren.walkman.databinding.ItemCityRaidersBinding
import com.talmeren.walkman.databinding.ItemCityRaidersLabelBinding
import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.entity.CityRaiders
import com.talmeren.walkman.lding.entity.CityRaidersData
import com.talmeren.walkman.lding.entity.CityRaidersLabel
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.ui.special.SpecialActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.launch
import com.talmeren.walkman.library.router.UiPage

/**
 * 功能描述：城市与国家攻略列表
 */
class CityRaidersListActivity : BaseActivity(){

    private val binding: ActivityCityRaidersBinding by lazy { ActivityCityRaidersBinding.inflate(layoutInflater) }

    private val cityRaidersAdapter: CityRaidersAdapter by lazy { CityRaidersAdapter() }

    private val cityRaidersModel: CityRaidersModel by viewModels()

    /**
     * This model is obtained through viewModels(), so it survives configuration changes while
     * initView registers a new observer on each creation.
     */
    class CityRaidersModel : ViewModel(){
        var cityRaidersData = MutableLiveData<CityRaidersData>()
        fun getCityAndCountryList(){
            launch{
                // Every step of this chain is null-safe, so a missing default client, a missing
                // service or a null response all leave rsp null, and nothing is posted.
                val rsp = RetrofitManager.getAppDefault()?.apiService?.getCityAndCountryList()
                if (rsp != null) {
                    // Only the content part of the response is forwarded, and observers see a
                    // change only when a non-null response arrives.
                    cityRaidersData.value = rsp.content
                }
            }
        }
    }

    /**
     * 设置主体内容的布局资源ID。
     *
     * @return 布局资源ID
     */
    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_city_raiders
    }

    /**
     * 设置是否是透明的状态栏。
     */
    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    /**
     * 获取前面一个界面传递过来的数据。
     *
     * @param bundle bundle
     */
    override fun initBundleData(bundle: Bundle?) {

    }

    /**
     * 在这里实现Activity的布局展示，初始化数据。
     */
    override fun initView() {
        setContentView(binding.root)

        binding.cityRaidersList.adapter = cityRaidersAdapter
        // This observer is registered before the fetch call below. An empty dataList is ignored,
        // so the adapter keeps whatever it showed before instead of being cleared.
        cityRaidersModel.cityRaidersData.observe(this){
            if (it.dataList.isNotEmpty()) {
                cityRaidersAdapter.setData(it.dataList)
            }
        }
        cityRaidersModel.getCityAndCountryList()
        binding.imCityRaidersBack.setOnClickListener {
            finish()
        }
    }

    /**
     * 根据控件ID处理控件的点击事件。
     */
    override fun onWidgetClick(view: View) {

    }

    inner class CityRaidersAdapter : BaseViewBindingAdapter<CityRaiders, ItemCityRaidersBinding>({
        inflater, parent, attachToRoot -> ItemCityRaidersBinding.inflate(inflater, parent, attachToRoot)
    }){
        override fun bindItem(binding: ItemCityRaidersBinding, item: CityRaiders, position: Int) {
            Glide.with(this@CityRaidersListActivity).load(item.imgUrl).into(binding.cityRaidersImg)
            binding.cityRaidersName.text = item.guideName
            // A fresh label adapter is created on every bind, so a recycled row never keeps the
            // labels of the guide it held before.
            val cityRaidersLabelAdapter = CityRaidersLabelAdapter()
            binding.cityRaidersLabelList.adapter = cityRaidersLabelAdapter
            // The label set depends on guideType. For example, "city" yields three counts (food,
            // scenic spots, routes) and "country" yields two (must check in, must experience). Any
            // other value yields an empty list, so the label row shows nothing.
            cityRaidersLabelAdapter.setData(when (item.guideType) {
                "city" -> {
                    arrayListOf(
                        CityRaidersLabel(item.cityFoodNum, "美食推荐"),
                        CityRaidersLabel(item.cityScenicNum, "景点介绍"),
                        CityRaidersLabel(item.cityLineNum, "游路线")
                    )
                }
                "country" -> {
                    arrayListOf(
                        CityRaidersLabel(item.countryMustClockNum, "必打卡"),
                        CityRaidersLabel(item.countryMustExpNum, "必体验")
                    )
                }
                else -> {
                    ArrayList<CityRaidersLabel>()
                }
            })
            binding.root.setOnClickListener {
                // Navigation runs only inside the callback handed to AppUtilsLy.userStateActivate,
                // so whether a tap opens a page is decided by that call.
                AppUtilsLy.userStateActivate(this@CityRaidersListActivity) {
                    // A guideType other than "city" or "country" matches no branch here, so
                    // tapping such a row opens nothing even though it is listed.
                    when (item.guideType) {
                        "city" -> {
                            val bunld = Bundle().apply {
                                // The city guide page receives only the city guide id, under the
                                // key "guideId".
                                putString("guideId", item.cityGuideId)
                            }
                            UiPage.init(this@CityRaidersListActivity)!!.withBunld(this@CityRaidersListActivity,NewCityGuideActivity::class.java,bunld, false)
                        }
                        "country" -> {
                            // The special page gets the guide title as its name and the country
                            // guide id as its id, with both boolean flags set to false.
                            val bunld = Bundle().apply {
                                putString("specialName", item.title)
                                putString("specialId", item.countryGuideId)
                                putBoolean("isSpecials", false)
                                putBoolean("hotCityGo", false)
                            }
                            UiPage.init(this@CityRaidersListActivity)!!.withBunld(this@CityRaidersListActivity, SpecialActivity::class.java, bunld, false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Each label becomes one row showing its number and caption, so a city guide shows three rows
     * and a country guide shows two.
     */
    inner class CityRaidersLabelAdapter : BaseViewBindingAdapter<CityRaidersLabel,ItemCityRaidersLabelBinding>({
        inflater, parent, attachToRoot -> ItemCityRaidersLabelBinding.inflate(inflater, parent, attachToRoot)
    }){
        override fun bindItem(binding: ItemCityRaidersLabelBinding, item: CityRaidersLabel, position: Int) {
            binding.cityRaidersLabelNum.text = item.num
            binding.cityRaidersLabelText.text = item.label
        }
    }

    /**
     * 功能描述：获取网络数据接口
     */
    override fun getHttpData(context: Context) {
    }

    /**
     * 功能描述：界面转场模式。
     */
    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    /**
     * 是否显示浮动框
     */
    override fun isShowFloat(): Boolean {
        return true
    }

    /**
     * 是否需要统一的ResultOK出参定义。
     */
    override fun isResultOK(): Boolean {
        return false
    }

    /**
     * 是否注册EventBus
     */
    override fun isBindEventBus(): Boolean {
        return false
    }

    /**
     * 是否启用Activity转场的退出动画
     */
    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }
}
