package com.talmeren.walkman.lding.ui.city_walk

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.StateListDrawable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.baidu.location.BDLocation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talmeren.walkman.databinding.CityWalkDetailTabBinding
import com.talmeren.walkman.lding.entity.CityWalkTwoTab
import com.talmeren.walkman.lding.net.city_walk.CityWalkDetailTab
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.rerxmvp.adapter.invisible
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.ui.city_walk.city_walk_two.CityWalkTwoDetailFragment
import com.talmeren.walkman.lding.utils.MusicPlayerManager
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.getDp
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayoutMediator
import com.vise.log.ViseLog
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils
import android.widget.RelativeLayout

class CityWalkDetailActivity : BaseActivity(), BaiduMap.OnMapLoadedCallback,
    BaiduMap.OnMarkerClickListener, BaiduMap.OnMapClickListener {
    private var behavior: BottomSheetBehavior<RelativeLayout>? = null

    private var mBaiduMap: BaiduMap? = null
     var pageIndex = 0
    val tabData = ArrayList<Pair<StateListDrawable, String>>()
    val fragmentList = ArrayList<Fragment>()
    val tabTypeList = ArrayList<Int>()
    private var skipPosition = 0


    /**
     * The item count comes from size, not fragments.size, so size must not exceed the list.
     * createFragment returns the stored instance rather than a new one.
     */
    class CityWalkPagerAdapter(
        fa: FragmentActivity,
        private val fragments: ArrayList<Fragment>,   //传送Fragment
        val size: Int
    ) :
        FragmentStateAdapter(fa) {
        override fun getItemCount(): Int = size  //设置fragment数量
        override fun createFragment(position: Int): Fragment =
            fragments[position]  //创建我们的fragment
    }

    /**
     * Same sequential chain as loadImageInOrder, but each pair is passed to createV2TabData.
     */
    fun loadV2ImageInOrder(index: Int, tabs: ArrayList<CityWalkTwoTab>) {
        if (shouldAbortTabImageLoad()) {
            return
        }
        if (index >= tabs.size) {
            if (!shouldAbortTabImageLoad()) {
                onAllImagesLoaded()
            }
            return
        }
        Glide.with(this)
            .asBitmap()
            .load(tabs[index].tabIcon)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    defaultBitmap: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // Checked again because the callback may fire after the activity finished, and
                    // Glide.with would throw on a destroyed activity.
                    if (shouldAbortTabImageLoad()) {
                        return
                    }
                    Glide.with(this@CityWalkDetailActivity)
                        .asBitmap()
                        .load(tabs[index].selectedTabIcon)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(
                                selectedBitmap: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                createV2TabData(defaultBitmap, selectedBitmap, tabs, index)
                                loadV2ImageInOrder(index + 1, tabs)
                            }

                            override fun onLoadCleared(placeholder: android.graphics.drawable.Drawable?) {
                            }
                        })
                }

                override fun onLoadCleared(placeholder: android.graphics.drawable.Drawable?) {
                      }
            })
    }

    private fun initTabRes(tabs: ArrayList<CityWalkDetailTab>) {
        // 清空所有集合
        tabData.clear()
        fragmentList.clear()
        tabTypeList.clear()

        ViseLog.e("tabs = ${tabs.size}")


            loadImageInOrder(0, tabs)
    }


    /**
     * Stops the icon chain and the pager setup once the activity is finishing or destroyed.
     */
    fun shouldAbortTabImageLoad(): Boolean {
        if (isFinishing) {
            return true
        }
        return isDestroyed
    }

    fun loadImageInOrder(index: Int, tabs: ArrayList<CityWalkDetailTab>) {
        // 终止条件：加载完所有图片
        if (shouldAbortTabImageLoad()) {
            return
        }
        // Empty tabs land here at index 0, so the pager is built with no pages.
        if (index >= tabs.size) {
            if (!shouldAbortTabImageLoad()) {
                onAllImagesLoaded()
            }
            return
        }

        // Icons load one tab at a time, so entries are appended to tabData and fragmentList in tab
        // order. Each index needs both bitmaps before index + 1 starts. If either icon fails to
        // load, the chain stops and onAllImagesLoaded never runs.
        Glide.with(this)
            .asBitmap()
            .load(tabs[index].tabIcon)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    defaultBitmap: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // This callback can arrive after the activity is gone. Glide.with on a
                    // destroyed activity throws, so the check comes before the second load.
                    if (shouldAbortTabImageLoad()) {
                        return
                    }
                    // 加载高亮图
                    Glide.with(this@CityWalkDetailActivity)
                        .asBitmap()
                        .load(tabs[index].selectedTabIcon)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(
                                selectedBitmap: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                createTabData(defaultBitmap, selectedBitmap, tabs, index)
                                loadImageInOrder(index + 1, tabs)
                            }

                            override fun onLoadCleared(placeholder: android.graphics.drawable.Drawable?) {
                            }
                        })
                }

                override fun onLoadCleared(placeholder: android.graphics.drawable.Drawable?) {
                }
            })
    }


    /**
     * StateListDrawable uses the first state that matches, so the selected bitmap is added first.
     * The negated attribute matches any view that is not selected.
     */
    fun createUrlSelector(defaultBitmap: Bitmap, selectedBitmap: Bitmap): StateListDrawable {
        val selector = StateListDrawable()
        selector.addState(
            intArrayOf(android.R.attr.state_selected),
            BitmapDrawable(null, selectedBitmap)
        )
        selector.addState(
            intArrayOf(-android.R.attr.state_selected),
            BitmapDrawable(null, defaultBitmap)
        )
        return selector
    }

    private fun onAllImagesLoaded() {
        if (shouldAbortTabImageLoad()) {
            return
        }
        ViseLog.e("fragmentList = ${fragmentList.size}")
        // tabData, fragmentList and tabTypeList must share indices, because the mediator reads
        // tabData[position] for each pager position.
        binding.cityWalkViewPager.adapter =
            CityWalkPagerAdapter(this, fragmentList, fragmentList.size)
        binding.cityWalkViewPager.offscreenPageLimit = 4
        // Swiping is disabled, so pages change only through tab selection or setCurrentItem.
        binding.cityWalkViewPager.isUserInputEnabled = false
        binding.cityWalkViewPager.registerOnPageChangeCallback(viewPagePageListener)
        TabLayoutMediator(
            binding.cityWalkTab,
            binding.cityWalkViewPager
        ) { tab, position ->
            // 创建自定义布局容器
            val tabBinding = CityWalkDetailTabBinding.inflate(layoutInflater)
            tabBinding.tabIcon.setImageDrawable(tabData[position].first)
            tabBinding.tabName.text = tabData[position].second
            tabBinding.tabName.setTextColor(Color.parseColor("#43444C"))
            tabBinding.tabName.setTypeface(null, Typeface.NORMAL)
            // Tab 0 is drawn as selected by hand, since it starts as the current page.
            if (position == 0) {
                tabBinding.tabName.setTextColor(Color.parseColor("#10ADFF"))
                tabBinding.tabName.setTypeface(null, Typeface.BOLD)
                tabBinding.tabIcon.isSelected = true
            }
            // 设置自定义视图
            tab.customView = tabBinding.root
            tab.tag = position

        }.attach()
        binding.cityWalkTab.addOnTabSelectedListener(tabSelListener)


        if (isV2()) {
            //最后一个类型为 7 的位置
            skipPosition = tabTypeList.indexOfLast {
                it == 7
            }
            return
        }
        MusicPlayerManager.setOnStatueChange2 {
            if (it) {
                ViseLog.e("刷新")
                if (fragmentList[pageIndex] is CityWalkDetailFragment) {
                    (fragmentList[pageIndex] as CityWalkDetailFragment).cityWalkMarkerAdapter.notifyDataSetChanged()
                }

            }
        }
    }

    private var isAutoGuide = false


    override fun onRestart() {
        super.onRestart()
        if (isAutoGuide) {
            startLocInForeground()
        }
        mBaiduMap?.isMyLocationEnabled = true
        // Leaving the skipPosition page is undone on return by jumping back to lastPos without
        // animation.
        if (pageIndex == skipPosition) {
            ViseLog.e("回到之前page=${lastPos}")
            binding.cityWalkViewPager.setCurrentItem(lastPos, false)
        }

        // Needs fragmentList to already hold an entry at pageIndex.
        if(fragmentList[pageIndex] is CityWalkTwoDetailFragment){
            (fragmentList[pageIndex] as CityWalkTwoDetailFragment).refAdoutPlayStatue(true)
        }
    }

    private fun setBottomSheet() {
        // The half-expanded height is 334dp as a share of the screen. For example, 334dp at
        // density 3 is 1002px, and 1002 / 2400 ≈ 0.42. BottomSheetBehavior rejects ratios outside
        // (0, 1).
        val Dp = 334f.getDp()
        val screenHeight: Int = AutoSizeConfig.getInstance().screenHeight
        val halfExpended = Dp.toFloat() / screenHeight
        // behavior must be assigned before this runs.
        behavior!!.addBottomSheetCallback(bottomSheetCallback)
        behavior!!.setExpandedOffset((89f).getDp())
        behavior!!.isHideable = false

        behavior!!.skipCollapsed = false
        // With fitToContents off, the sheet can use STATE_HALF_EXPANDED, and the 89dp expanded
        // offset takes effect.
        behavior!!.isFitToContents = false

        behavior!!.halfExpandedRatio = halfExpended


        behavior!!.peekHeight = AutoSizeUtils.dp2px(this, 130f)
        behavior!!.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        behavior!!.isDraggable = true
    }


    fun setStatueView(state: Int) {
        val userSettings = GlobalLiveData.cityWalkUserSettings.value
        when (state) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                binding.reTitle.setBackgroundColor(Color.parseColor("#ffffff"))
                binding.imTitleBac.invisible()

                // In v2 only the title bar changes. The recommend view is left as it is.
                if (isV2()) {
                    return
                }

                userSettings?.let {
                    if (it.isOpenAiRecommend == 1 && it.interestTags.isNotEmpty()) {
                        ViseLog.e("隐藏")
                        binding.cityWalkRecommend.invisible()
                    }
                }
            }

            else -> {
                binding.reTitle.setBackgroundColor(Color.TRANSPARENT)
                binding.imTitleBac.visible()

                if (isV2()) {
                    return
                }

                userSettings?.let {
                    // The recommend view is shown only when AI recommend is on, a city id is set,
                    // tags exist and the location check returns -1.
                    if (it.isOpenAiRecommend == 1 && !cityWalkCityId.isNullOrEmpty() && it.interestTags.isNotEmpty() && checkPenmLocatService() == -1) {
                        ViseLog.e("显示")
                        binding.cityWalkRecommend.visible()
                    }
                }
            }
        }
    }

    /**
     * Nothing is saved when the settings LiveData holds no value.
     */
    fun saveSetting() {
        val userSettings = GlobalLiveData.cityWalkUserSettings.value
        if (userSettings != null) {
            cityWalkModel.saveUserSettings(
                userSettings.interestTags,
                userSettings.mapStyle, userSettings.autoAudioMode,
                userSettings.isOpenAiRecommend//是否开启ai推荐
                , userSettings.isRadioStation // 是否开启电台
            )

            // Auto guide needs audio mode 1 and a city id. onRestart reads this flag to restart
            // foreground location.
            isAutoGuide =(userSettings.autoAudioMode == 1 && !cityWalkCityId.isNullOrEmpty())
            if (isAutoGuide) {
                startLocInForeground()
            }
        }


    }


    /**
     * Only the target is set, so the current zoom is kept.
     */
    private fun setMapLatLngStatus(latLng: LatLng?) {
        val builder: MapStatus.Builder = MapStatus.Builder()
        builder.target(latLng)
        mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
    }

    private fun restarlocation(isToast: Boolean = true) {
        // Any penmType other than -1 is handled as missing location permission.
        if (penmType != -1) {
            if (isToast) ToastUtils.show("请开启定位权限后重试")
            return
        }

        val ll = LatLng(latitudeBd, longitudeBd)
        val builder = MapStatus.Builder()
        // Keeps the current zoom and only moves the centre.
        builder.target(ll).zoom(mBaiduMap!!.mapStatus.zoom)
        mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
    }

    private var lastPos = 0

    private var latitudeBd = 0.0
    private var longitudeBd = 0.0


    private var penmType = 0
    /**
     * 设置我的位置图层
     */
    private fun setMyLocation(bdLocation: BDLocation?) {
        // Without a city id, location updates are ignored entirely.
        if (cityWalkCityId == null) return
        if (bdLocation != null) {
            val locData = MyLocationData.Builder()
                .accuracy(5f)
                .latitude(bdLocation.latitude)
                .longitude(bdLocation.longitude)
                .build()

            mBaiduMap?.setMyLocationData(locData)

            val newLatLng = LatLng(bdLocation.latitude, bdLocation.longitude)
            // Each fix recentres the map at a fixed zoom of 19, replacing any zoom the user chose.
            mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(newLatLng, 19f))
        }
    }
}
