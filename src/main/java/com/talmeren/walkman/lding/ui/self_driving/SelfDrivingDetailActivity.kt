/*
 * Shows one self-driving route: a route summary, must-visit scenic spots paged four at a time,
 * weather for the cities along the route, a list of audio clips per route marker, and a Baidu
 * navigation map with the planned route and its markers. initData registers observers on
 * SelfDrivingModel and fires three requests keyed by routeId. The route-details observer fills the
 * page, collects waypoints into routePlanList and starts a permission request; a full grant leads
 * to routePlan. The navigation SDK reports planning results to the main-thread handler, and a
 * success attaches the map view and draws markers through initFragment. A single MediaPlayer is
 * shared by the header play button and every audio row, with auditionStatue recording which one is
 * playing.
 */
package com.talmeren.walkman.lding.ui.self_driving

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.navisdk.adapter.BNRoutePlanNode
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivitySelfDrivingDetailBinding
import com.talmeren.walkman.databinding.ItemDrivingScenicBinding
import com.talmeren.walkman.databinding.ItemDrivingScenicGroupBinding
import com.talmeren.walkman.databinding.ItemDrivingViewpageLineBinding
import com.talmeren.walkman.databinding.ItemDrivingVoiceBinding
import com.talmeren.walkman.databinding.ItemDrivingWeatherBinding
import com.talmeren.walkman.databinding.ItemWeatherSevenDayBinding
import com.talmeren.walkman.lding.net.self_driving.SelfDrivingModel
import com.talmeren.walkman.lding.net.self_driving.SelfDrivingMustVisitData
import com.talmeren.walkman.lding.net.self_driving.SelfDrivingRouteMarker
import com.talmeren.walkman.lding.net.travel.WeatherList
import com.talmeren.walkman.lding.net.travel.Weathers
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.ui.self_driving.navigation.SelfDrivingMapMarkerUi
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.DensityUtil
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.isVipOrChinaVip
import com.talmeren.walkman.lding.utils.setGone
import com.talmeren.walkman.lding.utils.setInvisible
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.utils.permission.PermissionInterceptor
import com.talmeren.walkman.lding.widget.GridSpaceItemDecoration
import com.talmeren.walkman.lding.widget.dialog.travel.SelfDrivingOtherScenicDialog
import com.talmeren.walkman.lding.widget.dialog.travel.TravelItineraryTipDialogFragment
import com.talmeren.walkman.library.service.ForegroundService
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.vise.log.ViseLog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SelfDrivingDetailActivity : BaseActivity() {
    /**
     * Inflated on first access; initView sets its root as the content view, so every view lookup
     * below goes through this one instance.
     */
    val binding by lazy { ActivitySelfDrivingDetailBinding.inflate(layoutInflater) }
    /**
     * Defaults to "" when the extra is absent; the value is passed unchanged to the three model
     * requests and to the delete, review and customization calls.
     */
    val routeId by lazy { intent.getStringExtra("routeId") ?: "" }
    /**
     * When true, initView makes the customization entry (customRoute) invisible.
     */
    private val isCustom by lazy { intent.getBooleanExtra("isCustom", false) }
    /**
     * When true, the edit button becomes a delete button that asks for confirmation first;
     * otherwise it shows the comment count and opens reviews.
     */
    private val isMyCustom by lazy { intent.getBooleanExtra("isMyCustom", false) }
    val selfDrivingModel by viewModels<SelfDrivingModel>()
    override fun isShowFloat(): Boolean = false
    override fun isResultOK(): Boolean = false
    override fun getContentViewLayoutId(): Int = R.layout.activity_self_driving_detail
    override fun initBundleData(bundle: Bundle?) {
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? = null
    override fun isApplyStatusBarTranslucency(): Boolean = false
    override fun isBindEventBus(): Boolean = false
    override fun toggleOverridePendingTransition(): Boolean = false
    override fun onWidgetClick(view: View?) {
    }

    /**
     * Set true only when all requested location and audio permissions are granted. It decides
     * whether the navigation button requests permissions again and whether onDestroy stops
     * ForegroundService.
     */
    private var isPermission = false
    /**
     * Resolved from the navigation SDK's shared map view on first use; drawMarker adds overlays to
     * it and onDestroy removes them.
     */
    private val mBaiMap by lazy { BaiduNaviManagerFactory.getMapManager().mapView.map }
    /**
     * Toggled by mapFullAndSmall; it also picks the scroll threshold at which the floating title
     * bar appears.
     */
    private var isMapFull = false //地图是否全屏
    /**
     * 语音相关======>
     */
    private var mapOverlay: List<Overlay>? = null
    /**
     * Sentinel stored in auditionStatue while the header play button is playing. Marker ids are
     * compared against the same field, so a marker whose id equals this value would also be drawn
     * as playing.
     */
    var detailPlayVoiceId = 1231
    var leisureMusicTime = 60
    var mediaPlayer: MediaPlayer? = null
    /**
     * Full marker list from the route details. The voice list shows either its first five entries
     * or all of them, and the header button plays the first entry's audio.
     */
    var routePlanMarker: ArrayList<SelfDrivingRouteMarker>? = null

    /**
     * 百度导航相关=======>
     */
    private var isFirstRoutePlan = true
    /**
     * Set by the handler: true only after the success message, and reset by the planning and
     * failure messages. The navigation button starts navigation only while it is true.
     */
    private var isNaviRoutePlanSuccess = false
    /**
     * Passed as the preference argument of routePlan; nothing in this class changes it.
     */
    private var currentPrefer = 1//偏好

    /**
     * Waypoint nodes built, in marker order, from markers with isRoutingWaypoint == 1; the details
     * observer fills it and routePlan hands it to the planner.
     */
    private val routePlanList: ArrayList<BNRoutePlanNode> = ArrayList()
    /**
     * Receives route-planning callbacks on the main looper, because routePlan passes it to the
     * SDK's routePlan call. Only the codes below are acted on, and others are ignored. The 1002
     * branch is the only path to initFragment.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1000 -> {
                    ToastUtils.show("路线规划中")
                    isNaviRoutePlanSuccess = false;
                }
                8000 -> {
                    ViseLog.e("算路成功准备进入导航")
                }
                1002 -> {
                    ViseLog.e("算路成功")
                    isNaviRoutePlanSuccess = true;
                    initFragment()
                }
                1003 -> {
                    ViseLog.e("算路失败")
                    isNaviRoutePlanSuccess = false;
                }

            }
        }
    }


    /**
     * Binds one must-visit spot. Items with isInternalScenicType == 1 take their image, name and
     * audio summary from the nested scenic object and open the navigation page on click. All other
     * items use name and the first entry of imgs, hide the summary line and open
     * SelfDrivingOtherScenicDialog instead.
     */
    inner class DrivingScenicAdapter : BaseViewBindingAdapter<SelfDrivingMustVisitData, ItemDrivingScenicBinding>(ItemDrivingScenicBinding::inflate) {
        override fun bindItem(binding: ItemDrivingScenicBinding, item: SelfDrivingMustVisitData, position: Int) {
            Glide.with(binding.tvScenicImg.context).load(
                if (item.isInternalScenicType == 1) {
                    item.scenic.imgUrl ?: ""
                } else {
                    // An empty imgs list loads an empty string instead of indexing into the list.
                    if (item.imgs.isNotEmpty()) {
                        item.imgs.first() ?: ""
                    } else {
                        ""
                    }
                }
            ).into(binding.tvScenicImg)
            binding.tvScenicName.text = if (item.isInternalScenicType == 1) {
                item.scenic.scenicName ?: ""
            } else {
                item.name ?: ""
            }
            binding.tvScenicData.setVisible(item.isInternalScenicType == 1)
            // Text is set only for internal spots; for example, audioNum 12 and scenicType T give
            // "12处景区讲解｜T".
            if (item.isInternalScenicType == 1) binding.tvScenicData.text = "${item.scenic.audioNum}处景区讲解｜${item.scenic.scenicType}"
            binding.root.setOnClickListener {
                if (item.isInternalScenicType == 1) {
                    // scenicId and scenicName are force-unwrapped, so tapping an internal spot
                    // that lacks either one throws.
                    AppUtilsLy.goToTheNavigationPage(
                        this@SelfDrivingDetailActivity,
                        item.scenic.scenicId!!,
                        item.scenic.scenicName!!,
                        item.scenic.showType.toString(),
                        false,
                        null,
                        false,
                        true,
                        null,
                        false,
                        false,
                        false
                    )
                } else {
                    SelfDrivingOtherScenicDialog.getInstance(item)?.show(
                        this@SelfDrivingDetailActivity.supportFragmentManager,
                        ""
                    )
                }
            }

        }

    }

    /**
     * Page indicator for the scenic ViewPager2, with one blank string per page. The selected mark
     * is shown only on the item at currentIndex.
     */
    inner class DrivingScenicCurrentAdapter : BaseViewBindingAdapter<String, ItemDrivingViewpageLineBinding>(ItemDrivingViewpageLineBinding::inflate) {
        private var currentIndex = 0;
        /**
         * Called from the page-change callback. Every item is rebound because both the old and the
         * new position change appearance.
         */
        fun setCurrentIndex(currentIndex: Int) {
            this.currentIndex = currentIndex
            notifyDataSetChanged()
        }

        override fun bindItem(binding: ItemDrivingViewpageLineBinding, item: String, position: Int) {
            binding.indexSel.setVisible(position == currentIndex)
            binding.indexNormal.setVisible(position != currentIndex)
        }

    }

    /**
     * Each page holds up to four spots, from the chunked(4) call, shown in a nested list with its
     * own DrivingScenicAdapter.
     */
    inner class DrivingScenicGroupAdapter : BaseViewBindingAdapter<List<SelfDrivingMustVisitData>, ItemDrivingScenicGroupBinding>(ItemDrivingScenicGroupBinding::inflate) {
        override fun bindItem(binding: ItemDrivingScenicGroupBinding, item: List<SelfDrivingMustVisitData>, position: Int) {
            val drivingScenicAdapter = DrivingScenicAdapter()
            // View holders are recycled between pages, so the 11 dp spacing decoration is added
            // only when the list has none; adding it on every bind would stack the gaps.
            if (binding.scenicGroupList.itemDecorationCount == 0) binding.scenicGroupList.addItemDecoration(
                GridSpaceItemDecoration(
                    DensityUtil.dp2px(binding.scenicGroupList.context, 11f), DensityUtil.dp2px(
                        binding.scenicGroupList.context, 11f
                    ), false
                )
            )

            binding.scenicGroupList.adapter = drivingScenicAdapter

            drivingScenicAdapter.setData(item)
        }
    }

    private val drivingWeatherAdapter by lazy { DrivingWeatherAdapter() }
    private val drivingScenicGroupAdapter by lazy { DrivingScenicGroupAdapter() }
    private val drivingScenicCurrentAdapter by lazy { DrivingScenicCurrentAdapter() }
    /**
     * Id of the audio now playing: a marker id for a row, detailPlayVoiceId for the header button,
     * or -1 when idle. Row icons are derived from it on each bind, so every change must be
     * followed by notifyDataSetChanged.
     */
    var auditionStatue = -1
    val drivingVoicePlayAdapter by lazy { DrivingVoicePlayAdapter() }

    /**
     * Lists the markers' audio clips. The VIP badge shows when the user is neither kind of VIP and
     * the marker has isAudition == 0; the must-visit badge follows isMustVisit == 1.
     */
    inner class DrivingVoicePlayAdapter : BaseViewBindingAdapter<SelfDrivingRouteMarker, ItemDrivingVoiceBinding>(ItemDrivingVoiceBinding::inflate) {
        override fun bindItem(binding: ItemDrivingVoiceBinding, item: SelfDrivingRouteMarker, position: Int) {
            binding.tvName.text = item.markerName
            binding.voiceLpay.setImageResource(R.mipmap.driving_voice_play_icon)
            binding.imRouteVip.setVisible(!isVipOrChinaVip() && item.isAudition == 0)
            binding.imRouteBdk.setVisible(item.isMustVisit == 1)

            // The icon is first reset to play because holders are recycled, then switched to pause
            // only for the marker that is playing.
            if (auditionStatue == item.id) binding.voiceLpay.setImageResource(R.mipmap.driving_voice_pause_icon)
            binding.voiceLpay.setOnClickListener {
                AppUtilsLy.userStateActivate(this@SelfDrivingDetailActivity) {
                    // Tapping the playing row pauses it. Tapping any other row takes over the
                    // player, resets the header icon and loads the new clip; playback begins in
                    // the prepared listener set in initData, not here.
                    if (auditionStatue == item.id) {
                        auditionStatue = -1
                        mediaPlayer?.pause()
                    } else {
                        auditionStatue = item.id
                        this@SelfDrivingDetailActivity.binding.imDrivingPlay.setImageResource(R.mipmap.driving_play_icon)
                        mediaPlayer?.reset()
                        mediaPlayer?.setDataSource(item.audioUrl)
                        mediaPlayer?.prepareAsync()
                    }
                    this@DrivingVoicePlayAdapter.notifyDataSetChanged()
                }
            }
        }

    }

    /**
     * One item per city, each binding its own nested seven-day adapter; null weathers give an
     * empty list.
     */
    inner class DrivingWeatherAdapter : BaseViewBindingAdapter<WeatherList, ItemDrivingWeatherBinding>(ItemDrivingWeatherBinding::inflate) {
        override fun bindItem(binding: ItemDrivingWeatherBinding, item: WeatherList, position: Int) {
            binding.tvDrivingWeatherAddress.text = item.cityName
            val sevenDayAdapter = WeatherSevenDayAdapter()
            binding.weatherSevenDayList.adapter = sevenDayAdapter
            sevenDayAdapter.setData(item.weathers ?: arrayListOf())
        }
    }

    inner class WeatherSevenDayAdapter : BaseViewBindingAdapter<Weathers, ItemWeatherSevenDayBinding>(ItemWeatherSevenDayBinding::inflate) {
        override fun bindItem(binding: ItemWeatherSevenDayBinding, item: Weathers, position: Int) {
            Glide.with(binding.tvDrivingWeatherIcon.context).load(item.styleImg ?: "").into(binding.tvDrivingWeatherIcon)
            // Shows a range such as 18～26 from low 18 and high 26; a null end is left blank.
            binding.tvDrivingWeatherThermal.text = "${item.low ?: ""}～${item.high ?: ""}"
            // The week label goes into the day item's view named tvDrivingWeatherAddress.
            binding.tvDrivingWeatherAddress.text = item.week ?: ""
        }

    }

    /**
     * 数据相关========>
     */
    private val weatherListFirst = arrayListOf<WeatherList>()
    /**
     * Sets the content view, prepares the SDK's route result view with real-time road conditions
     * and margins of 100, then runs initData before wiring the click and scroll listeners.
     */
    override fun initView() {
        binding.run {
            setContentView(this.root)
            customRoute.setInvisible(isCustom)
        }

        //进行资源初始化，只需要调用一次
        BaiduNaviManagerFactory.getRouteResultManager().apply {
            onCreate(this@SelfDrivingDetailActivity)
        }
        BaiduNaviManagerFactory.getRouteResultSettingManager()
            .setRealRoadCondition(this@SelfDrivingDetailActivity, true)
        BaiduNaviManagerFactory.getRouteResultSettingManager().setRouteMargin(100, 100, 100, 100)
        initData()
        binding.run {
            actionNavigation.setOnClickListener {
                // Navigation starts only after a successful plan. Otherwise permissions are
                // requested again only when they are not held; if permissions are held but no plan
                // has succeeded, the click does nothing.
                if (isNaviRoutePlanSuccess) {
                    AppUtilsLy.userStateActivate(this@SelfDrivingDetailActivity, StartNaviClick(this@SelfDrivingDetailActivity))
                } else {
                    if (!isPermission) initLightNaivgation()
                }
            }
            /**
             * 顶部actionbar======>
             */
            drivingFullMap.setOnClickListener { mapFullAndSmall() }
            /**
             * 滚动======>
             */
            nestDriving.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                //地图底部大小点Y
                val directlyY = if (isMapFull) DensityUtil.dp2px(this@SelfDrivingDetailActivity, 440f) else DensityUtil.dp2px(this@SelfDrivingDetailActivity, 296f)
                // The title bar appears once scrolling passes the map: 440 dp when the map is full
                // (504 dp tall), 296 dp otherwise (356 dp tall). For example, a scroll of 350 dp
                // shows it under the small map but not under the full one.
                reScrollBottomTitle.setVisible(scrollY > directlyY)
                selfDrivingTitleTran.setVisible(scrollY > directlyY)
            }
            tvWeatherMore.setOnClickListener {
                // More than one city means the list is expanded, so the click collapses it to the
                // single-city list. Otherwise it shows the full list from the weather LiveData.
                // The label and arrow icon follow the new state.
                if (drivingWeatherAdapter.itemCount > 1) {
                    tvWeatherMore.text = "展开"
                    drivingWeatherAdapter.setData(weatherListFirst)

                    val drawable: Drawable = resources.getDrawable(R.mipmap.driving_weather_bottom_arrow_icon)
                    tvWeatherMore.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                } else {
                    tvWeatherMore.text = "收起"
                    selfDrivingModel.selfDrivingTourRouteViaCityWeather.value?.let {
                        drivingWeatherAdapter.setData(it.weatherList ?: arrayListOf())
                    }
                    val drawable: Drawable = resources.getDrawable(R.mipmap.driving_weather_bottom_arrow_top_icon)
                    tvWeatherMore.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                }
            }
            tvVoiceMore.setOnClickListener {
                // Five or fewer rows counts as collapsed, so the click shows every marker; more
                // than five collapses to the first five. A route with five or fewer markers always
                // takes the first branch and shows the same rows.
                if (drivingVoicePlayAdapter.itemCount <= 5) {
                    tvVoiceMore.text = "收起全部"
                    routePlanMarker?.let { drivingVoicePlayAdapter.setData(it) }

                    val drawable: Drawable = resources.getDrawable(R.mipmap.driving_bottom_arrow_top_icon)
                    tvVoiceMore.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                } else {
                    tvVoiceMore.text = "查看全部"
                    routePlanMarker?.run {
                        if (this.size > 5) {
                            drivingVoicePlayAdapter.setData(this.take(5))
                        } else {
                            drivingVoicePlayAdapter.setData(this)
                        }

                    }
                    val drawable: Drawable = resources.getDrawable(R.mipmap.driving_bottom_arrow_icon)
                    tvVoiceMore.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                }
            }
            imDrivingPlay.setOnClickListener {
                AppUtilsLy.userStateActivate(this@SelfDrivingDetailActivity) {
                    // The header button plays the first marker's audio. With no markers or a null
                    // URL it returns early and leaves the state unchanged.
                    if (auditionStatue == detailPlayVoiceId) {
                        auditionStatue = -1
                        mediaPlayer?.pause()
                        imDrivingPlay.setImageResource(R.mipmap.driving_play_icon)
                    } else {
                        val voiceUrl = routePlanMarker?.firstOrNull()?.audioUrl
                            ?: return@userStateActivate
                        // Setting the sentinel makes every row show its play icon on the rebind
                        // below.
                        auditionStatue = detailPlayVoiceId
                        mediaPlayer?.reset()
                        mediaPlayer?.setDataSource(voiceUrl)
                        mediaPlayer?.prepareAsync()
                        imDrivingPlay.setImageResource(R.mipmap.driving_pause_icon)
                    }
                    drivingVoicePlayAdapter.notifyDataSetChanged()
                }
            }
            drivingBlackBack.setOnClickListener { finish() }
            drivingWhiteBack.setOnClickListener { finish() }
        }
    }

    /**
     * Sets up adapters and LiveData observers, sends the three route requests, then creates the
     * shared MediaPlayer. After each prepareAsync call elsewhere, the player's prepared listener
     * is what starts playback.
     */
    private fun initData() {
        if (isMyCustom) {
            binding.run {
                tvDrivingEdit.text = "删除路线"
                tvDrivingEdit.setTextColor(Color.parseColor("#7D7F8E"))
                tvDrivingEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        }
        binding.drivingWeatherList.adapter = drivingWeatherAdapter

        binding.drivingScenicViewpage.adapter = drivingScenicGroupAdapter
        binding.drivingScenicLineList.adapter = drivingScenicCurrentAdapter

        binding.drivingScenicViewpage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                drivingScenicCurrentAdapter.setCurrentIndex(position)
            }
        })
        binding.drivingVoiceList.adapter = drivingVoicePlayAdapter
        // A successful delete returns RESULT_OK to the caller and closes the page; the message is
        // shown either way.
        selfDrivingModel.deleteMyRouteCustomizeData.observe(this, {
            ToastUtils.show(it.message)
            if (it.success) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
        // Starts collapsed: weatherListFirst keeps only the first city. A null or empty list
        // leaves the adapter untouched.
        selfDrivingModel.selfDrivingTourRouteViaCityWeather.observe(this, {
            weatherListFirst.clear()
            it.weatherList?.run {
                if (isNotEmpty()) {
                    weatherListFirst.add(this.first())
                    drivingWeatherAdapter.setData(weatherListFirst)
                }
            }

        })
        // Fills the page from the route details. It publishes the markers to
        // GlobalLiveData.navigationRoutePlanMarker, starts the voice list collapsed at five rows
        // and hides each text row whose source field is null or empty.
        selfDrivingModel.selfDrivingTourRouteDetailsData.observe(this, {
            routePlanMarker = it.routeMarker
            leisureMusicTime = it.leisureMusicTime
            ViseLog.e(it.leisureMusicTime)
            GlobalLiveData.navigationRoutePlanMarker.value = it.routeMarker
            routePlanMarker?.let { marker ->
                if (marker.size > 5) {
                    drivingVoicePlayAdapter.setData(marker.take(5))
                } else {
                    drivingVoicePlayAdapter.setData(marker)
                }
            }
            it.routeDetail?.run {
                binding.tvDrivingName.text = this.routeName
                binding.tvDrivingTitle.text = this.routeName
                binding.tvDrivingDistance.setGone(this.totalMileage.isNullOrEmpty())
                binding.tvDrivingDistance.text = "线路里程：${this.totalMileage}公里"
                binding.tvDrivingDays.setGone(this.day.isNullOrEmpty())
                binding.tvDrivingDays.text = "建议游玩 ${this.day}天"
                binding.tvDrivingLineData.setGone(this.roadConditions.isNullOrEmpty())
                binding.tvDrivingLine.setGone(this.roadConditions.isNullOrEmpty())
                // Dividers hide from the bottom up: line1 only when road conditions, rest points
                // and tips are all empty, line2 when rest points and tips are both empty, and
                // line3 when tips are empty.
                binding.line1.setGone(this.roadConditions.isNullOrEmpty() && this.suggestedRestPoints.isNullOrEmpty() && this.tips.isNullOrEmpty())
                binding.line2.setGone(this.suggestedRestPoints.isNullOrEmpty() && this.tips.isNullOrEmpty())
                binding.line3.setGone(this.tips.isNullOrEmpty())
                binding.tvDrivingLineData.text = this.roadConditions ?: ""
                binding.tvDrivingLineSuggest.setGone(this.suggestedRestPoints.isNullOrEmpty())
                binding.tvDrivingLineSuggestText.setGone(this.suggestedRestPoints.isNullOrEmpty())
                binding.tvDrivingLineSuggest.text = this.suggestedRestPoints ?: ""
                binding.tvDrivingTipsText.setGone(this.tips.isNullOrEmpty())
                binding.tvDrivingTips.setGone(this.tips.isNullOrEmpty())
                binding.tvDrivingTips.text = this.tips ?: ""
                // A comment count of 0 leaves the button text blank instead of showing 0.
                if (!isMyCustom) binding.tvDrivingEdit.text = if (this.commentCount > 0) this.commentCount.toString() else ""
                it.routeMarker.forEach { routePlanMarker ->
                    if (routePlanMarker.isRoutingWaypoint == 1) {
                        routePlanList.add(
                            BNRoutePlanNode.Builder()
                                .longitude(routePlanMarker.baiduCoor[1].toDouble())
                                .latitude(routePlanMarker.baiduCoor[0].toDouble()).build()
                        )
                    }
                }
                //进行算路
                initLightNaivgation()
                // Set inside the details observer, so the listener is active only after details
                // arrive and is replaced on each new emission.
                binding.tvDrivingEdit.setOnClickListener { _ ->
                    if (isMyCustom) {
                        val instance = TravelItineraryTipDialogFragment.getInstance("温馨提示", "确定要删除这条路线吗？")
                        instance.setConfirmListener {
                            selfDrivingModel.deleteMyRouteCustomize(this@SelfDrivingDetailActivity.routeId)
                        }
                        instance.show(supportFragmentManager, "")
                    } else {
                        AppUtilsLy.userStateActivate(this@SelfDrivingDetailActivity) {
                            startActivity(
                                Intent(this@SelfDrivingDetailActivity, RouteReviewActivity::class.java)
                                    .putExtra("routeId", this@SelfDrivingDetailActivity.routeId)
                            )
                        }
                    }
                }
                // Launched through getBack, so its result can either replan the route or jump to
                // the user's own routes.
                binding.customRoute.setOnClickListener {
                    AppUtilsLy.userStateActivate(this@SelfDrivingDetailActivity) {
                        getBack.launch(
                            Intent(this@SelfDrivingDetailActivity, RouteCustomizationActivity::class.java)
                                .putExtra("routeId", this@SelfDrivingDetailActivity.routeId)
                        )
                    }
                }
            }
        })
        // Splits must-visit spots into pages of four; 10 spots give pages of 4, 4 and 2 and three
        // indicator items. The card is hidden when the list is null or empty.
        selfDrivingModel.selfDrivingTourRouteMustVisitData.observe(this, {
            binding.cardDrivingScenic.setGone(it.mustVisitData.isNullOrEmpty())
            it.mustVisitData?.run {
                val scenicGroups = this.chunked(4)
                drivingScenicGroupAdapter.setData(scenicGroups.toMutableList())
                drivingScenicCurrentAdapter.setData(Array(scenicGroups.size) { "" }.toMutableList())
            }
        })
        selfDrivingModel.getSelfDrivingTourRouteMustVisit(routeId)
        selfDrivingModel.getSelfDrivingTourRouteDetails(routeId)
        selfDrivingModel.getSelfDrivingTourRouteViaCityWeather(routeId)
        // The stream type is set before any data source is loaded.
        mediaPlayer = MediaPlayer().apply { this.setAudioStreamType(AudioManager.STREAM_MUSIC) }
        mediaPlayer?.setOnPreparedListener { mediaPlayer?.start() }
        // When a clip ends, the header icon resets only if the header was the one playing, and
        // every row is rebound with its play icon.
        mediaPlayer?.setOnCompletionListener {
            if (auditionStatue == detailPlayVoiceId) binding.imDrivingPlay.setImageResource(R.mipmap.driving_play_icon)
            auditionStatue = -1
            drivingVoicePlayAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Registered as a property initializer, which meets the rule that result launchers be
     * registered before the activity is started. A result carrying isCustomBack opens
     * MySelfDrivingActivity and closes this page; any other OK result republishes the current
     * markers and plans the route again.
     */
    val getBack = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            val isCustomBack = it.data?.getBooleanExtra("isCustomBack", false) ?: false
            if (isCustomBack) {
                startActivity(Intent(this, MySelfDrivingActivity::class.java))
                finish()
            } else {
                selfDrivingModel.selfDrivingTourRouteDetailsData.value?.let { details ->
                    GlobalLiveData.navigationRoutePlanMarker.value = details.routeMarker
                }
                initLightNaivgation()
            }
        }
    }

    /**
     * Adds one map marker for each route marker of type 1, 2 or 3, with an icon that
     * SelfDrivingMapMarkerUi.makeIcon builds from the marker's name; other types get no marker.
     * The returned overlays are kept so onDestroy can remove them.
     */
    private fun drawMarker() {
        val markers = ArrayList<OverlayOptions>()
        val markerUi = SelfDrivingMapMarkerUi(this)
        routePlanMarker?.forEach {
            if (it.markerType == 1 || it.markerType == 2 || it.markerType == 3) {
                val option = MarkerOptions()
            // anchor(0.8, 1.0) pins the point at 80% of the icon's width on its bottom edge to the
            // coordinate. Markers cannot be clicked or dragged.
            option.position(LatLng(it.baiduCoor[0].toDouble(), it.baiduCoor[1].toDouble()))
                .icon(markerUi.makeIcon(it.markerName))
                .title("")
                .anchor(0.8f, 1.0f)
                .zIndex(91)
                .perspective(true)
                .clickable(false)
                .draggable(false)
                markers.add(option)
        }
        }
        mapOverlay = mBaiMap!!.addOverlays(markers)
    }

    /**
     * Switches the map card between 356 dp and 504 dp tall and moves the toggle button to 282 or
     * 434 dp from the top to match.
     */
    private fun mapFullAndSmall() {
        val layoutParams = binding.cardMap.layoutParams as RelativeLayout.LayoutParams
        val fullMapParams = binding.drivingFullMap.layoutParams as RelativeLayout.LayoutParams
        if (isMapFull) {
            isMapFull = false
            binding.drivingMapFullIcon.setImageResource(R.mipmap.driving_map_full_icon)
            fullMapParams.topMargin = DensityUtil.dp2px(this, 282f)
            layoutParams.height = DensityUtil.dp2px(this, 356f)
        } else {
            isMapFull = true
            binding.drivingMapFullIcon.setImageResource(R.mipmap.driving_map_small_icon)
            fullMapParams.topMargin = DensityUtil.dp2px(this, 434f)
            layoutParams.height = DensityUtil.dp2px(this, 504f)
        }
        binding.cardMap.layoutParams = layoutParams
        binding.drivingFullMap.layoutParams = fullMapParams
        // fullView is posted so it runs after the new size has been laid out, fitting the route
        // into the resized map.
        binding.cardMap.post { BaiduNaviManagerFactory.getRouteResultManager().fullView() }
    }

    /**
     * Runs after each successful plan: it attaches the SDK map view into fragmentContent and fits
     * the route after 500 ms. Markers are drawn only on the first success; later successes resume
     * the map and route result managers instead, so replanning adds no duplicate overlays.
     */
    private fun initFragment() {
        BaiduNaviManagerFactory.getMapManager().attach(binding.fragmentContent)
        lifecycleScope.launch {
            delay(500)
            BaiduNaviManagerFactory.getRouteResultManager().fullView()
            if (isFirstRoutePlan) {
                drawMarker()
                isFirstRoutePlan = false
            } else {
                BaiduNaviManagerFactory.getMapManager().onResume()
                BaiduNaviManagerFactory.getRouteResultManager().onResume()
            }
        }
    }

    /**
     * Requests coarse and fine location plus audio recording through XXPermissions, with an
     * interceptor that explains the request. Only a full grant starts ForegroundService and plans
     * the route; a partial grant does nothing in onGranted.
     */
    private fun initLightNaivgation() {
        XXPermissions.with(this).permission(Permission.ACCESS_COARSE_LOCATION).permission(Permission.ACCESS_FINE_LOCATION)
            .permission(Permission.RECORD_AUDIO).interceptor(PermissionInterceptor("旅途随身听申请位置信息权限，用于获取您的位置并提供导航服务"))
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        isPermission = true
                        startService(Intent(this@SelfDrivingDetailActivity, ForegroundService::class.java))
                        routePlan()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    isPermission = false
                    // A permanent denial opens the app's permission settings page, where the user
                    // must grant access by hand.
                    if (never) {
                        ToastUtils.show("被永久拒绝授权，请手动授予定位权限")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(this@SelfDrivingDetailActivity, permissions)
                    } else {
                        ToastUtils.show("缺少导航基本的权限!")
                    }
                }
            })
    }

    /**
     * Enables multiple route options and up to 18 via points, stops cruise mode if it is running,
     * then plans routePlanList with currentPrefer. The results arrive at handler.
     */
    private fun routePlan() {
        BaiduNaviManagerFactory.getCommonSettingManager().setMultiRouteEnable(true)
        BaiduNaviManagerFactory.getCommonSettingManager().setViaPointCount(18)
        if (BaiduNaviManagerFactory.getCruiserManager().isCruiserStarted) BaiduNaviManagerFactory.getCruiserManager().stopCruise()
        val bundle = Bundle()
        bundle.putInt("calc_route_vehicle_type", 1)
        BaiduNaviManagerFactory.getRoutePlanManager().routePlan(routePlanList, currentPrefer, bundle, handler)
        BaiduNaviManagerFactory.getRoutePlanManager().setRouteLinkDataListener { routeLinkDataList ->
            Log.i(
                "onRouteLinkDataChange", "size:" + routeLinkDataList.size
            )
        }
    }

    /**
     * Tears down in order: detach the map view, destroy the route result manager, remove the
     * marker overlays and release the player. ForegroundService is stopped only when isPermission
     * is true, the only case in which it can have been started.
     */
    override fun onDestroy() {
        BaiduNaviManagerFactory.getMapManager().detach(binding.fragmentContent)
        BaiduNaviManagerFactory.getRouteResultManager().onDestroy()
        if (mapOverlay != null) mBaiMap.removeOverLays(mapOverlay)
        mediaPlayer?.stop()
        mediaPlayer?.release()
        super.onDestroy()
        if (isPermission) stopService(Intent(this, ForegroundService::class.java))

    }

    override fun getHttpData(context: Context?) {

    }

    /**
     * Stops audio whenever the page is hidden and resets every play icon, so nothing shows as
     * playing on return.
     */
    override fun onStop() {
        super.onStop()
        mediaPlayer?.stop()
        auditionStatue = -1
        binding.imDrivingPlay.setImageResource(R.mipmap.driving_play_icon)
        drivingVoicePlayAdapter.notifyDataSetChanged()
    }

    /**
     * The map and route result managers follow the activity's lifecycle; onResume mirrors this
     * call.
     */
    override fun onPause() {
        super.onPause()
        BaiduNaviManagerFactory.getMapManager().onPause()
        BaiduNaviManagerFactory.getRouteResultManager().onPause()
    }

    override fun onResume() {
        super.onResume()
        BaiduNaviManagerFactory.getMapManager().onResume()
        BaiduNaviManagerFactory.getRouteResultManager().onResume()
    }
}
