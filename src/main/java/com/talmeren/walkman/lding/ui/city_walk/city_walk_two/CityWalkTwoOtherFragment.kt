/*
 * Shows one tab of a city-walk detail screen: tabType picks which part of the CityWalkTwoTab data
 * is shown (2 nearby, 3 scenic recommend, 4 food, 5 activity, 6 route, 7 culture). Arguments are
 * set by newInstance and read in onViewCreated, and initData then builds the view;
 * setFragmentTabData can feed new data later and rebuild. For most tabs a shared second-level tab
 * list (scendDataList, driven by CityWalkTwoScendTabAdapter.tabIndex) chooses a sub-list, and
 * tabFragmentList shows it through an adapter kept for that tab. The nearby tab does not hand its
 * whole list to the adapter: it copies the list into allData and appends it in slices of 20 as the
 * nested scroll view nears its bottom. Item clicks write into CityWalkDetailActivity's shared live
 * values and open content or route dialogs.
 */
package com.talmeren.walkman.lding.ui.city_walk.city_walk_two

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.FragmentCityWalkTwoDetailBinding
import com.talmeren.walkman.databinding.ItemCityWalkActivitiesBinding
import com.talmeren.walkman.databinding.ItemCityWalkMarkersBinding
import com.talmeren.walkman.databinding.ItemCityWalkTwoFoodIntroImgBinding
import com.talmeren.walkman.databinding.ItemCityWalkTwoNearbyBinding
import com.talmeren.walkman.databinding.ItemCityWalkTwoScendTabBinding
import com.talmeren.walkman.databinding.ItemCityWalkTwoScenicRecommendBinding
import com.talmeren.walkman.databinding.ItemCityWalkTwoTabFoodBinding
import com.talmeren.walkman.lding.entity.CityWalkTwoTab
import com.talmeren.walkman.lding.entity.RouteTwoDetailData
import com.talmeren.walkman.lding.net.city_walk.CityWalkDetailActivities
import com.talmeren.walkman.lding.net.city_walk.CityWalkDetailMarker
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.ui.city_walk.CityWalkDetailActivity
import com.talmeren.walkman.lding.ui.city_walk.CityWalkRouteFragment
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.dp
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.GridSpaceItemDecoration
import com.talmeren.walkman.library.load.conn.LoadingApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Must be created through newInstance, because onViewCreated reads its tab type and data only from
 * the arguments Bundle.
 */
class CityWalkTwoOtherFragment() : Fragment() {
    companion object {
        /**
         * The Bundle keys "tabType" and "CityWalkTwoTab" must match the ones read back in
         * onViewCreated, or the fragment starts with no data.
         */
        fun newInstance(tabType: Int, data: CityWalkTwoTab): CityWalkTwoOtherFragment {
            val args = Bundle()
            args.putInt("tabType", tabType)
            args.putParcelable("CityWalkTwoTab", data)
            val fragment = CityWalkTwoOtherFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned in onCreateView, so initData, and any setFragmentTabData call that reaches it, must
     * run only after the view has been created, or the lateinit access throws.
     */
    lateinit var binding: FragmentCityWalkTwoDetailBinding
    /**
     * Null until onViewCreated reads the arguments or setFragmentTabData replaces it; each tab
     * reads only the one field that matches tabType.
     */
    private var cityWalkTwoDetailTabData: CityWalkTwoTab? = null

    /**
     * One instance serves every tab type; initData gives it the labels and the click listener for
     * the current tab, and its tabIndex names the selected sub-list.
     */
    private val cityWalkTwoScendTabAdapter by lazy {
        CityWalkTwoScendTabAdapter()
    }
    /**
     * Its items list is filled only in page-sized slices by loadNextPage, not by setData.
     */
    val cityWalkTwoNearbyAdapter by lazy {
        CityWalkTwoNearbyAdapter()
    }
    private val cityWalkTwoScenicRecommendAdapter by lazy {
        CityWalkTwoScenicRecommendAdapter()
    }
    private val cityWalkTwoFoodIntroImgAdapter by lazy {
        CityWalkTwoFoodIntroImgAdapter()
    }
    private val cityWalkTwoFoodAdapter by lazy {
        CityWalkTwoFoodAdapter()
    }
    private val cityWalkTwoActivitiesAdapter by lazy {
        CityWalkTwoActivitiesAdapter()
    }
    private val cityWalkTwoRouteAdapter by lazy {
        CityWalkTwoRouteAdapter()
    }
    /**
     * Meaningful values are 1 to 7, following the field mapping in isFragmentTabDataIsNull;
     * initData has no branch for 1.
     */
    private var tabType = 1

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCityWalkTwoDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The Parcelable comes back under the same key that newInstance used.
        cityWalkTwoDetailTabData = arguments?.getParcelable("CityWalkTwoTab")
        // Bundle.getInt gives 0 for a missing key, so the fallback of 1 applies only when
        // arguments itself is null.
        tabType = arguments?.getInt("tabType") ?: 1
        // The cast needs tabFragmentList's parent to be a RelativeLayout, or it throws
        // ClassCastException.
        val tabListParams = binding.tabFragmentList.layoutParams as RelativeLayout.LayoutParams
        tabListParams.setMargins(14f.dp, 0, 14f.dp, 0)
        // The params are assigned back so the view requests a new layout with the 14dp side
        // margins.
        binding.tabFragmentList.layoutParams = tabListParams
        // Runs after both fields are read, because it branches on tabType and reads the tab data.
        initData()
    }

    /**
     * 判断当前的tab数据是不是空数据
     */
    fun isFragmentTabDataIsNull(): Boolean {
        // Returns false only when the field for the current tabType is non-null; a null tab
        // object, a null field or a tabType outside 1 to 7 gives true. Example: tabType 4 with
        // food null gives true.
        when (tabType) {
            1 -> {
                if (cityWalkTwoDetailTabData?.homePage != null)
                    return false
            }

            2 -> {
                if (cityWalkTwoDetailTabData?.nearby != null)
                    return false
            }

            3 -> {
                if (cityWalkTwoDetailTabData?.scenicRecommend != null)
                    return false
            }

            4 -> {
                if (cityWalkTwoDetailTabData?.food != null) {
                    return false
                }
            }

            5 -> {
                if (cityWalkTwoDetailTabData?.activity != null)
                    return false
            }

            6 -> {
                if (cityWalkTwoDetailTabData?.route != null)
                    return false
            }

            7 -> {
                if (cityWalkTwoDetailTabData?.culture != null)
                    return false
            }
        }
        return true
    }

    /**
     * 重新设置tab数据 当前tab数据为空时刷新
     */
    fun setFragmentTabData(fragmentTabData: CityWalkTwoTab) {
        // The new data is taken only when the current tab's field is still empty, or when tabType
        // is outside 1 to 7. Example: tabType 2 with nearby already set ignores the call, so a tab
        // that is already built is not rebuilt.
        var isUpData: Boolean = false
        when (tabType) {
            1 -> {
                if (cityWalkTwoDetailTabData?.homePage == null)
                    isUpData = true
            }

            2 -> {
                if (cityWalkTwoDetailTabData?.nearby == null)
                    isUpData = true
            }

            3 -> {
                if (cityWalkTwoDetailTabData?.scenicRecommend == null)
                    isUpData = true
            }

            4 -> {
                if (cityWalkTwoDetailTabData?.food == null) {
                    isUpData = true
                }
            }

            5 -> {
                if (cityWalkTwoDetailTabData?.activity == null)
                    isUpData = true
            }

            6 -> {
                if (cityWalkTwoDetailTabData?.route == null)
                    isUpData = true
            }

            7 -> {
                if (cityWalkTwoDetailTabData?.culture == null)
                    isUpData = true
            }

            else -> {
                isUpData = true
            }
        }
        if (isUpData) {
            // The whole tab object is replaced, not just the field for this tab.
            cityWalkTwoDetailTabData = fragmentTabData
            // Rebuilds the adapters, labels and listeners for the current tab from the new object.
            initData()
        }
    }


    /**
     * Only the nearby tab (2) gives a list: the markers of the sub-tab chosen by tabIndex.
     * getOrNull turns an index that is out of range into null instead of an exception; every other
     * tab returns null.
     */
    fun getScendTabIndexData(): ArrayList<CityWalkDetailMarker>? {
        if (cityWalkTwoDetailTabData != null) {
            when (tabType) {
                2 -> {
                    return cityWalkTwoDetailTabData?.nearby?.getOrNull(cityWalkTwoScendTabAdapter.tabIndex)?.data
                }
            }
        }
        return null
    }

    /**
     * Does nothing while the tab data is null. Tab 7 only toggles the top bar, and tab 1 has no
     * branch.
     */
    private fun initData() {
        if (cityWalkTwoDetailTabData != null) {
            when (tabType) {
                //附近
                2 -> {
                    val nearby = cityWalkTwoDetailTabData?.nearby
                    if (nearby != null) {
                        // The second-level tab bar is shown only when there is at least one nearby
                        // group to pick from.
                        binding.linTop.setVisible(nearby.isNotEmpty())
                        // Resource 0 removes any background that another tab type set.
                        binding.tabFragmentList.setBackgroundResource(0)
                        binding.scendDataList.adapter = cityWalkTwoScendTabAdapter
                        // Each nearby group's value becomes one label in the second-level tab
                        // list.
                        cityWalkTwoScendTabAdapter.setData(nearby.map { it.value })
                        binding.tabFragmentList.layoutManager =
                            GridLayoutManager(requireActivity(), 2, RecyclerView.VERTICAL, false)
                        // Spaces the two-column grid cells 11dp apart.
                        binding.tabFragmentList.addItemDecoration(
                            GridSpaceItemDecoration(
                                11f.dp,
                                11f.dp
                            )
                        )
                        binding.tabFragmentList.adapter = cityWalkTwoNearbyAdapter
                        if (nearby.isNotEmpty()) {
                            // Publishes the first group's markers through the activity's shared
                            // live value, so other parts of the screen can show them.
                            CityWalkDetailActivity.drawableMarkerData.value = nearby.first().data
                            // allData keeps the group's full list, and the adapter's items are
                            // rebuilt from it page by page. Clearing both and resetting the
                            // counters lets loadNextPage start again from page 0.
                            allData.clear()
                            allData.addAll(nearby.first().data ?: arrayListOf())
                            currentPage = 0 // 重置页面
                            noMore = false // 重置状态
                            // isLoading must be false before loadNextPage, or the guard would
                            // return early instead of cancelling a pending load and starting a new
                            // one.
                            isLoading = false // 重置状态
                            cityWalkTwoNearbyAdapter.items.clear()
                            cityWalkTwoNearbyAdapter.notifyDataSetChanged()
                            loadNextPage() // 加载下一页
                        }
                        // vp is the furthest the nested scroll view can scroll, content height
                        // minus viewport height. A page loads only while scrolling down, within
                        // 200px of that limit. Example: 3000px content in a 1200px viewport gives
                        // vp 1800, so loading starts once scrollY reaches 1600.
                        binding.tabNest.setOnScrollChangeListener(object :
                            View.OnScrollChangeListener {
                            override fun onScrollChange(
                                v: View,
                                scrollX: Int,
                                scrollY: Int,
                                oldScrollX: Int,
                                oldScrollY: Int,
                            ) {
                                val child = binding.tabNest.getChildAt(0)
                                var vp = child.measuredHeight - v.measuredHeight
                                if ((scrollY - oldScrollY) > 0) {
                                    // Keeps quick scroll events from starting overlapping loads,
                                    // and stops loading after the last slice.
                                    if (!isLoading && !noMore) {

                                        if (scrollY >= vp - 200) {
                                            loadNextPage() // 加载下一页
                                        }
                                    }
                                }
                            }

                        })
                        // Switching the nearby sub-tab repeats the first-group reset with the
                        // chosen group. Tapping the tab that is already selected does nothing.
                        cityWalkTwoScendTabAdapter.setOnItemClickListener(object :
                            BaseViewBindingAdapter.OnItemClickListener<String> {
                            override fun onItemClick(item: String, position: Int) {
                                if (position != cityWalkTwoScendTabAdapter.tabIndex) {
                                    // The tabIndex setter refreshes the tab list, so the new
                                    // selection is drawn in bold.
                                    cityWalkTwoScendTabAdapter.tabIndex = position
                                    CityWalkDetailActivity.drawableMarkerData.value =
                                        nearby[position].data
                                    allData.clear()
                                    allData.addAll(nearby[position].data ?: arrayListOf())
                                    currentPage = 0 // 重置页面
                                    noMore = false // 重置状态
                                    isLoading = false // 重置状态
                                    cityWalkTwoNearbyAdapter.items.clear()
                                    cityWalkTwoNearbyAdapter.notifyDataSetChanged()
                                    loadNextPage()
                                }
                            }
                        })
                    }
                }
                //景点推荐
                3 -> {
                    // Scenic recommend: one vertical list whose contents are swapped whole on each
                    // sub-tab change, with no paging.
                    val scenicRecommend = cityWalkTwoDetailTabData?.scenicRecommend
                    if (scenicRecommend != null) {
                        binding.linTop.setVisible(scenicRecommend.isNotEmpty())
                        binding.tabFragmentList.setBackgroundResource(R.drawable.city_walk_two_scenic_recommend_bac)
                        binding.scendDataList.adapter = cityWalkTwoScendTabAdapter
                        // Labels come from each theme's themeName, in the same order as
                        // scenicRecommend, so a tab position indexes the matching theme.
                        cityWalkTwoScendTabAdapter.setData(scenicRecommend.map { it.themeName })
                        binding.tabFragmentList.layoutManager =
                            LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
                        binding.tabFragmentList.adapter = cityWalkTwoScenicRecommendAdapter
                        if (scenicRecommend.isNotEmpty()) {
                            // Only the first theme's markers are shown at first, matching
                            // tabIndex's default of 0.
                            cityWalkTwoScenicRecommendAdapter.setData(
                                scenicRecommend.first().markerRecommmendList ?: arrayListOf()
                            )
                        }
                        cityWalkTwoScendTabAdapter.setOnItemClickListener(object :
                            BaseViewBindingAdapter.OnItemClickListener<String> {
                            override fun onItemClick(item: String, position: Int) {
                                if (position != cityWalkTwoScendTabAdapter.tabIndex) {
                                    cityWalkTwoScendTabAdapter.tabIndex = position
                                    cityWalkTwoScenicRecommendAdapter.setData(
                                        scenicRecommend[position].markerRecommmendList
                                            ?: arrayListOf()
                                    )
                                }
                            }
                        })
                    }
                }
                //美食
                4 -> {
                    val food = cityWalkTwoDetailTabData?.food
                    if (food != null) {
                        // The elvis binds tighter than the comparison, so this reads (size ?: 0) >
                        // 0 and the bar is hidden when foodTab is null or empty.
                        binding.linTop.setVisible(food.foodTab?.size ?: 0 > 0)
                        // The food intro header is shown only when foodCultureIntro exists, and
                        // its text and images are filled just below.
                        binding.foodTopView.setVisible(food.foodCultureIntro != null)
                        binding.tabFragmentList.setBackgroundResource(R.drawable.city_walk_two_scenic_recommend_bac)
                        val foodCultureIntro = food.foodCultureIntro
                        if (foodCultureIntro != null) {
                            binding.tvFoodTitle.text = foodCultureIntro.themeName
                            binding.tvContent.text = foodCultureIntro.content
                            binding.foodInfoImgList.adapter = cityWalkTwoFoodIntroImgAdapter
                            cityWalkTwoFoodIntroImgAdapter.setData(foodCultureIntro.images)
                        }
                        val foodTabs = food.foodTab
                        // Without foodTabs, neither the list nor the sub-tab listener is set up,
                        // and only the intro section can show.
                        if (foodTabs != null) {
                            binding.scendDataList.adapter = cityWalkTwoScendTabAdapter
                            cityWalkTwoScendTabAdapter.setData(foodTabs.map { it.themeName })
                            binding.tabFragmentList.layoutManager =
                                LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
                            binding.tabFragmentList.adapter = cityWalkTwoFoodAdapter
                            // firstOrNull leaves the list empty rather than failing when foodTabs
                            // has no entries.
                            cityWalkTwoFoodAdapter.setData(foodTabs.firstOrNull()?.foods ?: arrayListOf())
                            cityWalkTwoScendTabAdapter.setOnItemClickListener(object :
                                BaseViewBindingAdapter.OnItemClickListener<String> {
                                override fun onItemClick(item: String, position: Int) {
                                    if (position != cityWalkTwoScendTabAdapter.tabIndex) {
                                        cityWalkTwoScendTabAdapter.tabIndex = position
                                        cityWalkTwoFoodAdapter.setData(
                                            foodTabs[position].foods ?: arrayListOf()
                                        )
                                    }
                                }
                            })
                        }
                    }
                }
                //文化
                7 -> {
                    val culture = cityWalkTwoDetailTabData?.culture
                    if (culture != null) {
                        // The culture tab shows the top bar only when there are at least two
                        // entries to pick from.
                        binding.linTop.setVisible(culture.size > 1)
                    }
                }
                //活动
                5 -> {
                    val activity = cityWalkTwoDetailTabData?.activity
                    if (activity != null) {
                        binding.linTop.setVisible(activity.isNotEmpty())
                        binding.tabFragmentList.setBackgroundResource(0)
                        binding.scendDataList.adapter = cityWalkTwoScendTabAdapter
                        // Activity groups are labelled by value, and each group's activitys list
                        // fills the vertical list.
                        cityWalkTwoScendTabAdapter.setData(activity.map { it.value })
                        binding.tabFragmentList.layoutManager =
                            LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
                        binding.tabFragmentList.adapter = cityWalkTwoActivitiesAdapter
                        // Starts on the first group, matching tabIndex's default of 0; an empty
                        // activity list gives an empty adapter.
                        cityWalkTwoActivitiesAdapter.setData(
                            activity.firstOrNull()?.activitys
                                ?: arrayListOf()
                        )
                        cityWalkTwoScendTabAdapter.setOnItemClickListener(object :
                            BaseViewBindingAdapter.OnItemClickListener<String> {
                            override fun onItemClick(item: String, position: Int) {
                                if (position != cityWalkTwoScendTabAdapter.tabIndex) {
                                    cityWalkTwoScendTabAdapter.tabIndex = position
                                    cityWalkTwoActivitiesAdapter.setData(
                                        activity[position].activitys
                                            ?: arrayListOf()
                                    )
                                }
                            }
                        })
                    }
                }
                //路线
                6 -> {
                    val route = cityWalkTwoDetailTabData?.route
                    if (route != null) {
                        binding.linTop.setVisible(route.isNotEmpty())
                        binding.tabFragmentList.setBackgroundResource(0)
                        binding.scendDataList.adapter = cityWalkTwoScendTabAdapter
                        // Route groups are labelled by tagName, and each group's routes fill a
                        // two-column grid.
                        cityWalkTwoScendTabAdapter.setData(route.map { it.tagName })
                        binding.tabFragmentList.layoutManager =
                            GridLayoutManager(requireActivity(), 2, RecyclerView.VERTICAL, false)
                        binding.tabFragmentList.addItemDecoration(
                            GridSpaceItemDecoration(
                                18f.dp,
                                11f.dp,
                                false
                            )
                        )
                        binding.tabFragmentList.adapter = cityWalkTwoRouteAdapter
                        // Starts on the first route group; firstOrNull keeps an empty route list
                        // from throwing.
                        cityWalkTwoRouteAdapter.setData(route.firstOrNull()?.routes ?: arrayListOf())
                        cityWalkTwoScendTabAdapter.setOnItemClickListener(object :
                            BaseViewBindingAdapter.OnItemClickListener<String> {
                            override fun onItemClick(item: String, position: Int) {
                                if (position != cityWalkTwoScendTabAdapter.tabIndex) {
                                    cityWalkTwoScendTabAdapter.tabIndex = position
                                    cityWalkTwoRouteAdapter.setData(
                                        route[position].routes ?: arrayListOf()
                                    )
                                }
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Number of pageSize slices already copied into the nearby adapter; it indexes the next slice
     * in allData.
     */
    var currentPage: Int = 0
    /**
     * Set when a load is scheduled and cleared on the main thread after the slice is added.
     */
    var isLoading = false // 避免重复加载
    /**
     * Set once a slice reaches the end of allData; only the group reset in initData or a sub-tab
     * click clears it.
     */
    private var noMore = false // 标志是否已经加载完所有数据
    /**
     * The full marker list of the selected nearby group, which loadNextPage slices from.
     */
    val allData: MutableList<CityWalkDetailMarker> = mutableListOf()
    /**
     * Number of markers added to the nearby list per load.
     */
    private val pageSize = 20
    /**
     * Lets a new load cancel one that is still in its delay.
     */
    private var loadPageJob: Job? = null

    /**
     * Binds nearby markers into the two-column grid, and is filled only through loadNextPage.
     */
    inner class CityWalkTwoNearbyAdapter() :
        BaseViewBindingAdapter<CityWalkDetailMarker, ItemCityWalkTwoNearbyBinding>(ItemCityWalkTwoNearbyBinding::inflate) {
        /**
         * Clearing the Glide request when a holder is recycled stops a late image load from
         * landing in a reused row.
         */
        override fun onViewRecycled(holder: ViewHolder) {
            super.onViewRecycled(holder)
            Glide.with(holder.binding.imScenic.context).clear(holder.binding.imScenic)
        }

        override fun bindItem(
            binding: ItemCityWalkTwoNearbyBinding,
            item: CityWalkDetailMarker,
            position: Int,
        ) {
            binding.tvName.text = item.markerName ?: ""
            // override decodes at 167x115 dp, and DiskCacheStrategy.RESOURCE caches that decoded
            // result on disk. A missing picture loads the empty string.
            Glide.with(binding.imScenic.context)
                .load(item.pictureUrl?.firstOrNull() ?: "")
                .override(167f.dp, 115f.dp)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(binding.imScenic)
            // The interest-tag label appears only when isMatchInterestTag is exactly 1.
            binding.cityWalkTwoNearbyLabel.setVisible(item.isMatchInterestTag == 1)
            binding.tvType.text = item.markerSubTypeStr ?: ""
            binding.tvLabs.setVisible(LoadingApp.bdLocation != null && item.baiduCoor != null)
            // This call runs last, so tvLabs ends up visible only when checkPermissionLocation
            // returns -1.
            binding.tvLabs.setVisible(
                AppUtilsLy.checkPermissionLocation(requireActivity()) == -1
            )
            if (item.baiduCoor != null) {
                // The distance text is set only for markers with Baidu coordinates.
                val distanceStr = AppUtilsLy.getDistanceStr(item.baiduCoor!!)
                binding.tvLabs.text = "距离我$distanceStr"
            }
            // The full marker is looked up in the activity's allMarkerList by markerId, with
            // findLast taking the last match, then published as infoWindowData. The dialog gets
            // mode 1 for markerType 3 and mode 2 for any other type.
            binding.root.setOnClickListener {
                CityWalkDetailActivity.infoWindowData.value =
                    CityWalkDetailActivity.allMarkerList.value?.findLast { it.markerId == item.markerId }
                val cityWalkTwoContentDialog =
                    CityWalkTwoContentDialog.getInstance(
                        CityWalkDetailActivity.allMarkerList.value?.findLast { it.markerId == item.markerId },
                        if (item.markerType == 3) 1 else 2
                    )
                // The dialog uses the top activity's fragment manager, so that activity must be a
                // FragmentActivity or the cast throws.
                cityWalkTwoContentDialog
                    ?.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager, "")
            }
        }
    }

    /**
     * 向下滚动加载
     */
    private fun loadNextPage() {
        // Returns at once while a load is in flight or after the last slice, so scroll events
        // cannot queue duplicate pages.
        if (isLoading || noMore) return

        isLoading = true
        // A load still waiting from an earlier list is dropped before the new one starts.
        loadPageJob?.cancel()
        loadPageJob = lifecycleScope.launch {
            // The 200ms pause runs inside the job, so a reset or sub-tab switch within it cancels
            // this load before any items are added.
            delay(200)

            // Slices allData by page. Example with 45 markers: page 0 takes 0 to 20, page 1 takes
            // 20 to 40, page 2 ends past 45 so it takes 40 to 45 and sets noMore. With exactly 40
            // markers, page 1 already hits the end (40 is not below 40) and sets noMore.
            val startIndex = currentPage * pageSize
            val endIndex = startIndex + pageSize
            val nextPageItems = if (endIndex < allData.size) {
                allData.subList(startIndex, endIndex)
            } else {
                noMore = true
                // An empty allData gives an empty slice here and marks the list finished.
                allData.subList(startIndex, allData.size)
            }
            // lifecycleScope already runs on the main thread, so the block keeps adapter changes
            // on it.
            withContext(Dispatchers.Main) {
                // The insert starts at the old item count, so only the new rows are announced and
                // the ones already shown stay put.
                val insertStart = cityWalkTwoNearbyAdapter.items.size
                cityWalkTwoNearbyAdapter.items.addAll(nextPageItems)
                cityWalkTwoNearbyAdapter.notifyItemRangeInserted(insertStart, nextPageItems.size)
                // The page counter moves only after the slice is added, and clearing isLoading
                // here lets the scroll listener ask for the next page.
                currentPage++
                isLoading = false
            }
        }
    }

    /**
     * Draws the second-level tab labels and keeps the selected position.
     */
    inner class CityWalkTwoScendTabAdapter() :
        BaseViewBindingAdapter<String, ItemCityWalkTwoScendTabBinding>(ItemCityWalkTwoScendTabBinding::inflate) {
        /**
         * Every tab type starts on position 0. The setter redraws every label, so exactly one
         * label shows as selected.
         */
        var tabIndex = 0
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun bindItem(
            binding: ItemCityWalkTwoScendTabBinding,
            item: String,
            position: Int
        ) {
            binding.tvTab.text = item
            // A null typeface falls back to the view's default, so labels that are not selected
            // lose the bold.
            binding.tvTab.typeface = if (tabIndex == position) Typeface.DEFAULT_BOLD else null
            binding.tvTab.isSelected = tabIndex == position
        }
    }

    /**
     * Vertical list of recommended markers for the chosen scenic theme.
     */
    inner class CityWalkTwoScenicRecommendAdapter() :
        BaseViewBindingAdapter<CityWalkDetailMarker, ItemCityWalkTwoScenicRecommendBinding>(
            ItemCityWalkTwoScenicRecommendBinding::inflate
        ) {
        override fun bindItem(
            binding: ItemCityWalkTwoScenicRecommendBinding,
            item: CityWalkDetailMarker,
            position: Int,
        ) {
            Glide.with(binding.imImg.context)
                .load(item.pictureUrl?.firstOrNull() ?: "")
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(binding.imImg)
            binding.tvTitle.text = item.markerName ?: ""
            binding.tvType.text = item.markerSubTypeStr ?: ""
            binding.tvTime.text = item.playTime ?: ""
            binding.tvContent.text = item.description ?: ""
            // The description card is hidden when the text is null or empty.
            binding.cardContent.setVisible(!item.description.isNullOrEmpty())
            binding.tvGo.setOnClickListener {
                // Navigation needs Baidu coordinates; without them the tap does nothing.
                val baiduCoor = item.baiduCoor ?: return@setOnClickListener
                AppUtilsLy.startCityWalkNavigate(
                    CityWalkDetailActivity.isCurrectCity,
                    "",
                    item.markerName,
                    null,
                    baiduCoor,
                    false,
                    CityWalkDetailActivity.cityWalkCityName,
                    requireActivity()
                )
            }
            // Same marker lookup as the nearby list, but the dialog always opens in mode 2.
            binding.root.setOnClickListener {
                CityWalkDetailActivity.infoWindowData.value =
                    CityWalkDetailActivity.allMarkerList.value?.findLast { it.markerId == item.markerId }
                val cityWalkTwoContentDialog =
                    CityWalkTwoContentDialog.getInstance(
                        CityWalkDetailActivity.allMarkerList.value?.findLast { it.markerId == item.markerId },
                        2
                    )
                cityWalkTwoContentDialog
                    ?.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager, "")
            }
        }
    }

    /**
     * Images of the food culture intro, one item per URL string.
     */
    inner class CityWalkTwoFoodIntroImgAdapter() :
        BaseViewBindingAdapter<String, ItemCityWalkTwoFoodIntroImgBinding>(ItemCityWalkTwoFoodIntroImgBinding::inflate) {
        override fun bindItem(
            binding: ItemCityWalkTwoFoodIntroImgBinding,
            item: String,
            position: Int
        ) {
            Glide.with(binding.imIntro.context)
                .load(item)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(binding.imIntro)
        }
    }

    /**
     * Food list for the chosen food tab, with rank badges on the first three rows.
     */
    inner class CityWalkTwoFoodAdapter() :
        BaseViewBindingAdapter<CityWalkDetailMarker, ItemCityWalkTwoTabFoodBinding>(ItemCityWalkTwoTabFoodBinding::inflate) {
        override fun bindItem(
            binding: ItemCityWalkTwoTabFoodBinding,
            item: CityWalkDetailMarker,
            position: Int,
        ) {
            // Positions 0, 1 and 2 show the badge. The else branch still picks an icon for
            // positions after 2, but the badge is hidden there.
            binding.imFoodSort.setVisible(position <= 2)
            binding.imFoodSort.setImageResource(
                when (position) {
                    0 -> {
                        R.mipmap.city_walk_two_food_one_icon
                    }

                    1 -> {
                        R.mipmap.city_walk_two_food_two_icon
                    }

                    else -> {
                        R.mipmap.city_walk_two_food_three_icon
                    }
                }
            )
            Glide.with(binding.imImg.context)
                .load(item.pictureUrl?.firstOrNull() ?: "")
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(binding.imImg)
            binding.tvTitle.text = item.markerName ?: ""
            binding.tvPrice.text = item.pricePerPerson ?: ""
            binding.tvContent.text = item.description ?: ""
            // Navigation starts only when the item has Baidu coordinates.
            binding.tvGo.setOnClickListener {
                val baiduCoor = item.baiduCoor ?: return@setOnClickListener
                AppUtilsLy.startCityWalkNavigate(
                    CityWalkDetailActivity.isCurrectCity,
                    "",
                    item.markerName,
                    null,
                    baiduCoor,
                    false,
                    CityWalkDetailActivity.cityWalkCityName,
                    requireActivity()
                )
            }
            // Publishes the matching full marker as infoWindowData and opens the content dialog in
            // mode 1.
            binding.root.setOnClickListener {
                CityWalkDetailActivity.infoWindowData.value =
                    CityWalkDetailActivity.allMarkerList.value?.findLast { it.markerId == item.markerId }
                val cityWalkTwoContentDialog =
                    CityWalkTwoContentDialog.getInstance(
                        CityWalkDetailActivity.allMarkerList.value?.findLast { it.markerId == item.markerId },
                        1
                    )
                cityWalkTwoContentDialog
                    ?.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager, "")
            }
        }
    }

    /**
     * Activity cards for the chosen activity group; a tap opens the dialog with the activity item
     * itself in mode 3.
     */
    inner class CityWalkTwoActivitiesAdapter() :
        BaseViewBindingAdapter<CityWalkDetailActivities, ItemCityWalkActivitiesBinding>(
            ItemCityWalkActivitiesBinding::inflate
        ) {
        override fun bindItem(
            binding: ItemCityWalkActivitiesBinding,
            item: CityWalkDetailActivities,
            position: Int,
        ) {
            binding.tvIng.visible()
            // Status 0 shows the not-yet-started text, and any other status shows the in-progress
            // text.
            binding.tvIng.text = if (item.status == 0) "即将开始" else "进行中"
            Glide.with(binding.itemIm.context)
                .load(item.imgUrl?.firstOrNull() ?: "")
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(binding.itemIm)
            binding.tvName.text = item.activityName ?: ""
            binding.tvTime.text = item.activityTimeRange ?: ""
            binding.tvLocation.text = item.location ?: ""
            // The price is shown only when ticketPrice is non-empty, so the text set next matters
            // only then.
            binding.tvPrice.setVisible(!item.ticketPrice.isNullOrEmpty())
            binding.tvPrice.text = item.ticketPrice.toString()
            binding.root.setOnClickListener {
                val cityWalkTwoContentDialog =
                    CityWalkTwoContentDialog.getInstance(item, 3)
                cityWalkTwoContentDialog
                    ?.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager, "")
            }
        }
    }

    /**
     * Route cards reuse the marker item layout, with the marker-only parts hidden.
     */
    inner class CityWalkTwoRouteAdapter() :
        BaseViewBindingAdapter<RouteTwoDetailData, ItemCityWalkMarkersBinding>(ItemCityWalkMarkersBinding::inflate) {
        override fun bindItem(
            binding: ItemCityWalkMarkersBinding,
            item: RouteTwoDetailData,
            position: Int,
        ) {
            binding.tvName.text = item.routeName ?: ""
            Glide.with(binding.imScenic.context)
                .load(item.imgUrl ?: "")
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(binding.imScenic)
            // These views are hidden on every bind, so a recycled row never shows marker-only
            // parts.
            binding.cardType.gone()
            binding.tvLabs.gone()
            binding.rePlayView.gone()
            binding.root.setOnClickListener {
                // The route dialog is built from routeId alone; the state listener does nothing,
                // and the dialog is shown on the top activity's fragment manager.
                CityWalkTwoRouteDialogFragment.getInstance(item.routeId)?.apply {
                    setOnBottomSheetStateChange(object :
                        CityWalkRouteFragment.OnBottomSheetStateChangeListener {
                        override fun onBottomSheetStateChange(state: Int) {
                        }
                    })
                    show(
                        (ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager,
                        ""
                    )
                }
            }
        }
    }
}
