/*
 * Shows a picker of domestic or foreign cities, chosen by the "type" argument, and returns the
 * picked city to the hosting activity as a RESULT_OK intent extra named "city". onViewCreated
 * reads the shared CityListDataHolder.data and builds an "全部" list plus one single-group list per
 * province or continent. It wires a category list, a letter index bar and a header row showing the
 * current location. onResume re-checks location permission and service state and records the
 * problem in penmType, which the header's open-location button then acts on. Location results come
 * in through EventBus while the view exists.
 */
package com.talmeren.walkman.lding.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.FragmentCityListBinding
import com.talmeren.walkman.databinding.HeaderViewLocationBinding
import com.talmeren.walkman.lding.config.event.EventMessageLocation
import com.talmeren.walkman.lding.entity.Cities
import com.talmeren.walkman.lding.entity.City
import com.talmeren.walkman.lding.entity.CityListDataHolder
import com.talmeren.walkman.lding.entity.ProvinceCity
import com.talmeren.walkman.lding.entity.TextWithSelect
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.AreaAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.CityAdapter
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.BDLocationUtils
import com.talmeren.walkman.lding.utils.Permissionly
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.visible
import com.talmeren.walkman.lding.utils.permission.PermissionInterceptor
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CityListFragment : Fragment() {
    companion object {
        /**
         * Type 0 selects domestic data; any other value, including a missing argument read as -1,
         * selects the foreign data.
         */
        fun instance(type: Int): CityListFragment {
            val fragment = CityListFragment()
            val args = Bundle()
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }
    }

    lateinit var binding: FragmentCityListBinding
    private var mCity: Cities? = null
    private var mCityCategory: List<ProvinceCity>? = null
    /**
     * Rows of the "全部" view: the hot group first, when there is one, then every letter group. The
     * letter index bar and the scroll sync index into this list.
     */
    private val mDataList: MutableList<ProvinceCity> = mutableListOf()
    val mDataCategory: MutableList<TextWithSelect> = mutableListOf()
    /**
     * Keys keep insertion order, so "全部" is always the first key and becomes category position 0.
     * A repeated province or continent key overwrites the earlier entry and shows up only once.
     */
    val mCategory = LinkedHashMap<String, List<ProvinceCity>>()

    /**
     * Inflated once for the fragment, so the header can be removed and re-added when the category
     * changes.
     */
    val headerView: HeaderViewLocationBinding by lazy {
        HeaderViewLocationBinding.inflate(layoutInflater)
    }
    private var hotTitle = ""
    /**
     * -1 means no location problem was found, 0 means the permission is missing and 1 means the
     * location service is off. It is set in checkPenmLocatService and read by allowPermission.
     */
    private var penmType = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCityListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered once for each view and unregistered in onDestroyView, so the early returns
        // below still leave a matching unregister.
        EventBus.getDefault().register(this)
        mDataList.clear()
        mDataCategory.clear()
        mCategory.clear()
        // With no shared data, the lists and adapters are never set up and the screen stays empty.
        if (CityListDataHolder.data == null) return
        val type = arguments?.getInt("type") ?: -1
        if (type == 0) {
            mCity = CityListDataHolder.data?.domesticCities // 国内所有的城市数据 包括城市索引列表。
            mCityCategory = CityListDataHolder.data?.provinceCities // 这里是根据省份分类
            hotTitle = "热门城市" // 用于设置热门城市
        } else {
            mCity = CityListDataHolder.data?.foreignCities // 国外所有的城市数据 包括城市索引列表。
            mCityCategory = CityListDataHolder.data?.continentCities // 这里是根据大洲分类
            hotTitle = "热门国家"
        }

        // Index entries mirror mDataList: "热门" for the hot group, then one first letter for each
        // letter group.
        val strings = mutableListOf("热门")
        // The inner let always yields Unit, so the return fires only when the chosen city data is
        // null.
        mCity?.let { city ->
            city.alephGoup.let {
                for (cities in it) {
                    strings.add(cities.firstLetter)
                }
            }
        } ?: return
        binding.indexBar.setIndexData(strings)  //设置索引条
        mCity?.let { it ->
            // 热门城市。
            if (it.hotCity.isNotEmpty()) {
                val element = ProvinceCity(it.hotCity, hotTitle)
                mDataList.add(element)
            }
            // 城市组。
            mDataList.addAll(it.alephGoup)

        }
        // "全部" holds the same mDataList object, not a copy.
        mCategory["全部"] = mDataList // 全部数据 是没有分类的 这个只能自己手写。
        mCityCategory?.let {
            for (el in it) {
                // Each province or continent becomes a one-group list keyed by its own name.
                mCategory[el.firstLetter] = mutableListOf(ProvinceCity(el.citys, el.firstLetter))
            }
        }
        // 城市列表
        val adapter = CityAdapter()
        binding.cityRecyclerview.adapter = adapter
        // 添加定位城市的header
        binding.cityRecyclerview.addHeaderView(headerView.root)  // 配合索引条控件使用时候需要添加 精准调整位置
        binding.cityRecyclerview.setIsRefreshEnabled(false)
        binding.cityRecyclerview.setIsLoadMoreEnabled(false)
        binding.cityRecyclerview.setIsShowNoMore(false)

        //设置当前定位的城市
        headerView.tvLocationCity.text = LoadingApp.userCity

        // The list opens on the "全部" view, matching the one TextWithSelect marked selected below.
        mCategory["全部"]?.let { it1 -> adapter.setDatas(it1) }
        mCategory.keys.forEach {
            mDataCategory.add(TextWithSelect(it, it == "全部"))
        }

        // 分类列表
        val areaAdapter = AreaAdapter(mDataCategory)
        binding.areaRecyclerview.adapter = areaAdapter
        // Tapping a city ends the picker at once with that city as the result.
        adapter.setSelectCityListener { city ->
            val intent = Intent()
            intent.putExtra("city", city)
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        }
        areaAdapter.setOnItemClickListener(
            object : BaseViewBindingAdapter.OnItemClickListener<TextWithSelect> {
                override fun onItemClick(item: TextWithSelect, position: Int) {
                    // Re-tapping the selected category does nothing. Otherwise the selection moves
                    // to the tapped item and its list is shown.
                    if (item.selected) return
                    mDataCategory.forEach { it.selected = false }
                    item.selected = true
                    areaAdapter.notifyDataSetChanged()
                    // Every TextWithSelect text comes from a mCategory key, so this lookup finds a
                    // list.
                    adapter.setDatas(mCategory[item.text]!!)

                    // The index bar and the location header belong only to "全部" at position 0.
                    // They are restored when returning to it and removed for any other category,
                    // and the visibility check keeps the header from being added or removed twice.
                    if (position == 0 && !binding.indexBar.visible) {
                        binding.indexBar.visible = true
                        binding.cityRecyclerview.addHeaderView(headerView.root)
                    } else if (position > 0 && binding.indexBar.visible) {
                        binding.indexBar.visible = false
                        binding.cityRecyclerview.removeHeaderView(headerView.root)
                    }
                }
            })

        binding.cityRecyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 字母索引条的范围拖动
                val firstVisibleItemPosition =
                    (binding.cityRecyclerview.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() - 2
                // Rows above the data, such as the header, clamp to index 0, so the bar highlights
                // the first entry.
                val i = if (firstVisibleItemPosition >= 0) firstVisibleItemPosition else 0
                binding.indexBar.updateCurrentIndex(i)
            }
        })

        // 侧边字母索引条的拖动回调数据
        binding.indexBar.setOnIndexChangedListener { s, i ->
            mDataList.forEachIndexed { index, provinceCity ->
                if (s!!.substring(0, 1).equals(provinceCity.firstLetter.substring(0, 1), true)) {
                    (binding.cityRecyclerview.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                        index + 2,
                        0
                    )
                    // Only the first group whose first character matches, ignoring case, is
                    // scrolled to.
                    return@setOnIndexChangedListener
                }
            }
        }

        headerView.tvLocationCity.setOnClickListener {
            // While the header shows a failure or in-progress placeholder, the tap is ignored.
            // Otherwise the stored user coordinates and city are returned as a City.
            if (headerView.tvLocationCity.text != "定位失败" && headerView.tvLocationCity.text != "定位中") {
                val intent = Intent()
                intent.putExtra("city", City(null, LoadingApp.userLat,
                    LoadingApp.userLng, AppUtilsLy.checkCityEnd(LoadingApp.userCity), null, null))
                activity?.setResult(Activity.RESULT_OK, intent)
                activity?.finish()
            }
        }
        // What this button does depends on the penmType recorded by the last onResume.
        headerView.tvOpenLocation.setOnClickListener {
            allowPermission()
        }
    }

    /**
     * For penmType -1 nothing happens, since there is no problem to fix.
     */
    private fun allowPermission() {
        when (penmType) {
            0 -> {
                XXPermissions.with(this).permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .interceptor(PermissionInterceptor("旅途随身听申请位置信息权限，用于获取您的位置并提供附近景点"))
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            if (all) {
                                // The counter is reset before a new location request. A result
                                // comes back later as an EventBus message.
                                LoadingApp.locationCount = 0 // 权限申请成功 百度地图定位
                                BDLocationUtils.get().requestLocation()
                            }
                        }

                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                            // When a permission is denied for good, the user is sent to the app's
                            // permission settings page, because asking again would not show a
                            // dialog.
                            if (never) {
                                ToastUtils.show("被永久拒绝授权，请手动授予定位权限")
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(requireActivity(),
                                    permissions)
                            } else {
                                ToastUtils.show("获取权限失败")
                            }
                        }
                    })
            }
            1 -> {
                // The service is off, so the user is sent to a page to turn it on. onResume
                // re-checks the state when they come back.
                Permissionly.getLocationServicePage(requireContext())
            }
        }

    }

    /**
     * Handled on the main thread, so the header can be updated directly. Only code 51 is handled,
     * and its city name is shown as a successful result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventBusMessage(location: EventMessageLocation) {
        when (location.code) {
            //定位到城市
            51 -> {
                val byId: String = location.location.city
                setLocationTextView(byId, true)
            }
        }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the permission or settings pages updates the
        // header.
        checkPenmLocatService()
    }

    private fun checkPenmLocatService() {
        // With no permission or no location service, the header shows a failure, the stored
        // location from AppUtilsLy.getLocation() is copied into LoadingApp, and the kind of
        // problem is recorded.
        val checkOp = Permissionly.checkOp(requireContext(),
            2,
            Manifest.permission.ACCESS_FINE_LOCATION)
        val locationEnabledService = Permissionly.isLocationEnabledService()
        val location = AppUtilsLy.getLocation()
        // 提前尝试判断相关的权限问题
        if (!checkOp) {
            // 没有定位权限
            setLocationTextView("定位失败", false)
            LoadingApp.userLng = location.userLng
            LoadingApp.userLat = location.userLat
            LoadingApp.userCity = location.userCity
            penmType = 0
        } else if (!locationEnabledService) { //手机是否开启了 gps定位服务
            setLocationTextView("定位失败", false)
            penmType = 1
            LoadingApp.userLng = location.userLng
            LoadingApp.userLat = location.userLat
            LoadingApp.userCity = location.userCity
        } else {
            // A non-empty stored latitude is taken to mean a city is already known. Otherwise
            // "定位中" is shown until the event arrives.
            if (LoadingApp.userLat.isNotEmpty()) {
                setLocationTextView(LoadingApp.userCity, true)
            } else {
                setLocationTextView("定位中", true)
            }
            // A new location request is made only when the last check had found a problem. For
            // example, a grant leaves penmType at 0, so the next resume requests once and then
            // resets it to -1.
            if (penmType != -1) { // 重新获取定位
                BDLocationUtils.get().requestLocation()
            }
            penmType = -1
        }
    }

    /**
     * 设置定位的提示
     */
    private fun setLocationTextView(text: String, isSuccess: Boolean) {
        // Events or resumes that arrive while the fragment is detached are dropped, because
        // requireActivity would fail.
        if (!isAdded) return
        headerView.tvLocationCity.text = AppUtilsLy.checkCityEnd(text)
        if (isSuccess) {
            headerView.tvLocationCity.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(
                requireActivity(),
                R.mipmap.bule_location), null, null, null)
            headerView.tvLocationCity.setTextColor(Color.parseColor("#ff383838"))
        } else {
            headerView.tvLocationCity.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                null)
            headerView.tvLocationCity.setTextColor(Color.parseColor("#FFFE575F"))
        }
        // The open-location button shows only when there is a failure. On success the location
        // icon and dark text are used instead.
        headerView.tvOpenLocation.visible = isSuccess.not()
    }
}
