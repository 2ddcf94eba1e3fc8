/*
 * A fragment for one page of a trip plan that draws the plan's attractions on a Baidu map and
 * lists them. Position 0 is an overview of all days, and any other position shows one day.
 * onViewCreated sets up the map and registers the load callback, and all data binding waits for
 * onMapLoaded. onMapLoaded reads planData from the host activity, numbers and labels the
 * attractions, works out each day's travel distance, fills the adapters, and hands the points to
 * setMapRange to draw the route and fit the camera. Saving goes through the view model. One
 * observer handles both the save button and saveTravel, and the isShareClick flag tells the two
 * requests apart.
 */
package com.talmeren.walkman.lding.ui.travel_itinerary

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.LogoPosition
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.UiSettings
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.baidu.mapapi.utils.DistanceUtil
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.talmeren.walkman.databinding.FragmentMyTravelItineraryBinding
import com.talmeren.walkman.databinding.ItemItineraryDaysContentBinding
import com.talmeren.walkman.databinding.ItemItineraryDaysTravelBinding
import com.talmeren.walkman.databinding.ItemItineraryScenicBinding
import com.talmeren.walkman.databinding.ItemTravelWeatherBinding
import com.talmeren.walkman.databinding.ItemWeatherListBinding
import com.talmeren.walkman.lding.net.travel.KeywordsData
import com.talmeren.walkman.lding.net.travel.TravelItineraryData
import com.talmeren.walkman.lding.net.travel.TravelItineraryDays
import com.talmeren.walkman.lding.net.travel.TravelItineraryModel
import com.talmeren.walkman.lding.net.travel.TravelItineraryScenic
import com.talmeren.walkman.lding.net.travel.TravelItineraryTimeSlots
import com.talmeren.walkman.lding.net.travel.WeatherList
import com.talmeren.walkman.lding.net.travel.Weathers
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.setInvisible
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.dialog.travel.TravelAddTextDialog
import com.talmeren.walkman.lding.widget.dialog.travel.TravelItineraryTipDialogFragment
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Implements the map-load callback so that no overlay or camera move runs before the map is ready.
 * The host must be a MyTravelItineraryActivity, because onMapLoaded and the save handler cast
 * requireActivity() to it.
 */
class MyTravelItineraryFragment : Fragment(), BaiduMap.OnMapLoadedCallback {
    /**
     * Assigned in onCreateView. Because it is lateinit, reading it before then throws.
     */
    lateinit var binding: FragmentMyTravelItineraryBinding
    private var mBaiduMap: BaiduMap? = null
    /**
     * Created in onViewCreated from the map. setMapRange gives it the attractions to draw.
     */
    private var travelRouteOverlay: TravelRouteOverlay? = null

    private var mUiSettingsBaidu: UiSettings? = null
    private val travelItineraryModel: TravelItineraryModel by viewModels()
    /**
     * Destination city names from the plan, passed to getWeatherByCitys. A null value is treated
     * as an empty list.
     */
    private var selCity: ArrayList<String>? = null
    /**
     * Attractions from every day in one flat list, filled only on the overview page. It is cleared
     * before each fill, so a repeated map-load does not duplicate entries.
     */
    private val allScenicDatas: ArrayList<TravelItineraryScenic> = ArrayList()
    /**
     * Days bound to the days list on the overview page.
     */
    private val allTravelData: ArrayList<TravelItineraryDays> = ArrayList()
    /**
     * Page position from the arguments: 0 means the overview of all days, and n means day n, read
     * from days[n - 1]. It is lazy so it is read after newInstance has set the arguments.
     */
    private val index: Int  by lazy { arguments?.getInt("position") ?: 0 }
    /**
     * When true, the luggage and memo section is hidden in onViewCreated.
     */
    private val isRecommendTravel: Boolean  by lazy { arguments?.getBoolean("isRecommendTravel", false) ?: false }

    /**
     * Adds up the straight-line distance between consecutive attractions in metres, truncating
     * each leg to Int. For example, legs of 1200.7 m and 800.4 m give 1200 + 800 = 2000. The first
     * attraction only sets the start point, so zero or one attraction returns 0. An attraction
     * with a null lat or lng throws because of the !! operators.
     */
    private fun getDistance(attractions: ArrayList<TravelItineraryScenic>): Int {
        var fromLatLng: LatLng? = null
        var distance = 0
        attractions.forEach {
            if (fromLatLng != null) {
                distance += (DistanceUtil.getDistance(
                    fromLatLng,
                    LatLng(it.lat!!.toDouble(), it.lng!!.toDouble())
                )).toInt()
            }
            // Each attraction becomes the start of the next leg after its own leg has been added.
            fromLatLng = LatLng(it.lat!!.toDouble(), it.lng!!.toDouble())
        }
        return distance

    }

    /**
     * Adds coordinates to the shared latLngListBd and draws the route overlay. After a pause it
     * animates the camera to a bounds update covering every collected point, with 40 dp padding
     * except 160 dp for the second padding argument. Attractions without coordinates are left out
     * of the bounds but are still passed to the overlay.
     */
    private fun setMapRange(attractions: ArrayList<TravelItineraryScenic>) {
        attractions.forEach {
            if (it.lat != null && it.lng != null) {
                // Points are only appended, so the bounds cover every point added during this
                // fragment's life.
                latLngListBd.add(LatLng(it.lat!!.toDouble(), it.lng!!.toDouble()))
            }
        }
        // Runs in lifecycleScope so the delay does not block the main thread and the work is
        // cancelled with the fragment.
        lifecycleScope.launch {
            travelRouteOverlay?.setData(attractions)
            travelRouteOverlay?.addToMap()
            // Waits half a second after the overlay is added before moving the camera.
            delay(500)
            val bounds: LatLngBounds = LatLngBounds.Builder()
                .include(latLngListBd)
                .build()
            mBaiduMap?.animateMapStatus(
                MapStatusUpdateFactory.newLatLngBounds(
                    bounds,
                    AutoSizeUtils.dp2px(requireActivity(), 40f),
                    AutoSizeUtils.dp2px(requireActivity(), 160f),
                    AutoSizeUtils.dp2px(requireActivity(), 40f),
                    AutoSizeUtils.dp2px(requireActivity(), 40f)
                )
            )
        }
    }

    /**
     * Lets the host read the luggage and memo text. Pages other than the overview return two empty
     * strings, because only the overview fills those fields.
     */
    fun getEditStr(): Pair<String, String> {
        return if (index == 0) Pair(binding.tvLuggageList.text.toString(), binding.tvMemorandum.text.toString()) else Pair("", "")
    }

    companion object {
        /**
         * Puts the position and the recommend flag in the arguments bundle, which is kept when the
         * fragment is recreated. index and isRecommendTravel read them lazily.
         */
        fun newInstance(position: Int, isRecommendTravel: Boolean = false): MyTravelItineraryFragment {
            val bundle = Bundle()
            bundle.putInt("position", position)
            bundle.putBoolean("isRecommendTravel", isRecommendTravel)
            val fragment = MyTravelItineraryFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMyTravelItineraryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The MapView lifecycle is forwarded in onResume, onPause and onDestroy below.
        mBaiduMap = binding.travelMap.map //地图对象
        setVisible(binding.tvBwlText, !isRecommendTravel)
        setVisible(binding.linBwl, !isRecommendTravel)
        // The overlay needs a non-null map, and the !! throws if the map view returns null.
        travelRouteOverlay = TravelRouteOverlay(requireContext(), mBaiduMap!!)
        mUiSettingsBaidu = mBaiduMap?.uiSettings
        //设置地图手势
        mUiSettingsBaidu?.isZoomGesturesEnabled = true                //缩放
        mUiSettingsBaidu?.isScrollGesturesEnabled = true              //滑动
        mUiSettingsBaidu?.isRotateGesturesEnabled = false             //旋转
        mUiSettingsBaidu?.isOverlookingGesturesEnabled = false        //俯视
        mUiSettingsBaidu?.setFlingEnable(false)                       //惯性滑动
        mUiSettingsBaidu?.isEnlargeCenterWithDoubleClickEnable = false//双击放大
        mUiSettingsBaidu?.isCompassEnabled = false                    //指南针
        binding.travelMap.setLogoPosition(LogoPosition.logoPostionleftBottom)//设置地图log位置,在左下方
        binding.travelMap.showScaleControl(false)//是否隐藏比例尺
        binding.travelMap.showZoomControls(false) //是否隐藏缩放控件
        mBaiduMap?.showMapPoi(true)//百度地图poi事件
        // Defers all data binding to onMapLoaded.
        mBaiduMap?.setOnMapLoadedCallback(this)
    }

    /**
     * Point list shared across calls to setMapRange and used for the camera bounds.
     */
    private  val  latLngListBd = ArrayList<LatLng>()

    /**
     * Entry point for data. It reads planData from the host activity and then branches on index.
     * Both branches number the attractions from 1, label them with their day and format the day's
     * total distance.
     */
    override fun onMapLoaded() {
        mBaiduMap?.mapType = BaiduMap.MAP_TYPE_NORMAL

        // Switches which layout is visible before filling it.
        showAllOrOther(index == 0)
        data =(requireActivity() as MyTravelItineraryActivity).planData
        selCity = data?.destinations


        //全部
        if (index == 0) {
            allScenicDatas.clear()
            allTravelData.clear()
            val isCreateTravel=(requireActivity() as MyTravelItineraryActivity).getIsCreateTravel()
            // The bottom bar shown by showAllOrOther stays visible only when the host reports that
            // a trip is being created.
            setVisible(binding.linBottomBu,isCreateTravel)
            data?.let { data ->
                val luggageText = data.luggageText
                if (!luggageText.isNullOrEmpty()) {
                    binding.tvLuggageList.text = luggageText
                }
                val noteText = data.noteText
                if (!noteText.isNullOrEmpty()) {
                    binding.tvMemorandum.text = noteText
                }
                data.days?.let { days ->
                    days.forEachIndexed { index, travelItineraryDays ->
                        val realIndex = index + 1
                        travelItineraryDays?.attractions?.let { attractions ->
                            val distance = getDistance(attractions)
                            attractions.forEachIndexed { index1, travelItineraryScenic ->
                                travelItineraryScenic.drawNumber = index1 + 1
                                travelItineraryScenic.dayStr = "DAY $realIndex "
                                travelItineraryScenic.dayNumber = realIndex
                                // Over 1000 m the distance becomes whole kilometres by integer
                                // division: 2500 gives "2km", 1000 gives "1000m", 750 gives "750m"
                                // and 0 gives "0". Every attraction of a day gets the same day
                                // total.
                                travelItineraryScenic.distanceStr =
                                    if (distance > 1000) "${(distance / 1000)}km" else if (distance == 0) "0" else "${distance}m"
                                allScenicDatas.add(travelItineraryScenic)
                            }
                        }
                    }
                }
                // The days list shows every day, including days whose attractions are null.
                data.days?.let { allTravelData.addAll(it) }
            }


            binding.itineraryDaysList.adapter = itineraryDaysTravelAdapter
            itineraryDaysTravelAdapter.setData(allTravelData)
            binding.myTravelItineraryReset.setOnClickListener {
                // Confirming finishes the host activity and does not save.
                val tipDialog = TravelItineraryTipDialogFragment.getInstance(
                    "温馨提示",
                    "是否返回重新规划？当前已生成的内容不会保存"
                )
                tipDialog.setConfirmListener {
                    tipDialog.dismiss()
                    tipDialog.requireActivity().finish()
                }
                // Dialogs are shown on the top activity's fragment manager, not on this fragment's
                // child manager.
                tipDialog.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager,"")
            }
            // Opens an editor prefilled with the current text and passes isCreateTravel through.
            // Confirm writes the result back to the TextView, where getEditStr and both save paths
            // read it.
            binding.tvLuggageList.setOnClickListener {
                var  travelAddTextDialog =  TravelAddTextDialog.getInstance(
                    arrayListOf("#FFF8CF","#FCEEB4"),
                    "行李清单",
                    "创建你的私人出行清单",
                    binding.tvLuggageList.text.toString(),
                    isCreateTravel
                )
                travelAddTextDialog.setConfirmListener {
                    binding.tvLuggageList.text = it
                }
                travelAddTextDialog.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager,"")
            }
            binding.tvMemorandum.setOnClickListener {
                val travelAddTextDialog =   TravelAddTextDialog.getInstance(
                    arrayListOf("#E8F5FD","#DEF0FC"),
                    "备忘录",
                    "添加备忘录让出行更安心",
                    binding.tvMemorandum.text.toString(),
                    isCreateTravel
                )

                travelAddTextDialog.setConfirmListener {
                    binding.tvMemorandum.text = it
                }
                travelAddTextDialog.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager,"")


            }
            // Uses the host's saveTriId first, then the plan's tripId, then an empty string.
            // data!! throws if the plan was null.
            binding.myTravelItinerarySave.setOnClickListener {
                val isSaveTravelClick = (requireActivity() as MyTravelItineraryActivity).saveTriId
                AppLoadingDialog.getInstance().show(requireActivity())
                travelItineraryModel.saveTravelPlan(data!!.userTripId,isSaveTravelClick?:(data?.tripId?:""),binding.tvLuggageList.text.toString(),binding.tvMemorandum.text.toString())
            }
            // One observer for both save paths, and it always dismisses the loading dialog. After
            // a button save, success closes any MyItineraryActivity, starts a new one and finishes
            // this host, while failure shows a toast with the message. After saveTravel, the
            // result only clears the flag.
            travelItineraryModel.saveTravelPlanData.observe(viewLifecycleOwner){
                AppLoadingDialog.getInstance().dismiss()
                if(!isShareClick){
                    if(it.success){
                        ActivityUtils.finishActivity(MyItineraryActivity::class.java)
                            requireActivity().startActivity(Intent(requireActivity(), MyItineraryActivity::class.java))
                            requireActivity().finish()
                    }else{
                        ToastUtils.show(it.message)
                    }
                }else{
                    isShareClick = false
                }
            }
            // The weather strip is set up only on the overview page.
            setScrollBar()
            setMapRange(allScenicDatas)


            //其他
        } else {
            data?.let { data ->
                data.days?.let { days ->
                    val travelItineraryDays = days[index - 1]
                    binding.tvOtherTitle.text = "第${travelItineraryDays.dayNumber}天"
                    binding.itineraryScenicList.adapter = itineraryScenicAdapter
                    travelItineraryDays.attractions?.let { attractions ->
                        val distance = getDistance(attractions)
                        attractions.forEachIndexed { index, travelItineraryScenic ->
                            travelItineraryScenic.drawNumber = index + 1
                            travelItineraryScenic.dayStr = "DAY ${travelItineraryDays.dayNumber} "
                            // Here dayNumber is parsed from the day's own string and defaults to 0
                            // when null. A non-numeric value throws NumberFormatException.
                            travelItineraryScenic.dayNumber = (travelItineraryDays.dayNumber?:"0").toInt()
                            travelItineraryScenic.distanceStr =
                                if (distance > 1000) "${(distance / 1000)}km" else if (distance == 0) "0" else "${distance}m"
                        }
                    }
                    // Unlike the overview, these attractions are not collected into
                    // allScenicDatas, so the map shows only this day.
                    itineraryScenicAdapter.setData(travelItineraryDays.attractions ?: arrayListOf())
                    setMapRange(travelItineraryDays.attractions ?: arrayListOf())
                }
            }
        }


    }
    /**
     * Set by saveTravel so that the shared save observer skips navigation for that request.
     */
    private var isShareClick = false
    /**
     * Saves the current luggage and memo text without navigating away. It uses the plan's tripId
     * only, not the host's saveTriId, and throws if data is null.
     */
    fun saveTravel(){
        isShareClick = true
        AppLoadingDialog.getInstance().show(requireActivity())
        travelItineraryModel.saveTravelPlan(data!!.userTripId,data?.tripId?:"",binding.tvLuggageList.text.toString(),binding.tvMemorandum.text.toString())
    }
        /**
         * Forwards the lifecycle to the MapView, as the Baidu map view requires.
         */
        override fun onResume() {
        super.onResume()
        binding.travelMap.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.travelMap.onPause()
    }
    /**
     * Clears the map overlays and destroys the map view before calling super.
     */
    override fun onDestroy() {
        mBaiduMap?.clear()
        binding.travelMap.onDestroy()
        super.onDestroy()

    }

    /**
     * Sets up a horizontal, snapping weather list with its own scroll indicator, mainLine, drawn
     * over iconBg.
     */
    private fun setScrollBar() {
        LinearSnapHelper().attachToRecyclerView(binding.travelWeatherList)
        binding.travelWeatherList.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        binding.travelWeatherList.adapter = travelWeatherAdapter
        travelItineraryModel.cityWeatherData.observe(viewLifecycleOwner) {
            it?.let {
                travelWeatherAdapter.setData(it.weatherList ?: arrayListOf())
            }
        }
        // The visibility of linListLine depends on whether there is more than one destination
        // city.
        setInvisible(binding.linListLine, (selCity ?: arrayListOf()).size > 1)
        // The cityWeatherData observer is registered above, before this request, so the result is
        // not missed.
        travelItineraryModel.getWeatherByCitys(selCity ?: arrayListOf())
        binding.travelWeatherList.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Once the user drags, the parent is told not to intercept touches, so it cannot
                // take over the horizontal gesture.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    binding.travelWeatherList.parent.requestDisallowInterceptTouchEvent(true)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Extent is the visible width, range is the full content width and offset is the
                // current scroll. When the content fits, the indicator is hidden. Otherwise per =
                // offset / (range - extent) runs from 0 to 1. Example: range 1000, extent 400,
                // offset 300 give per 0.5, and with iconBg 100 px and mainLine 40 px, translationX
                // = 30.
                val itemWidth = recyclerView.computeHorizontalScrollExtent()
                val end = recyclerView.computeHorizontalScrollRange()
                val xMove = recyclerView.computeHorizontalScrollOffset()
                if (itemWidth == end) {
                    binding.mainLine.gone()
                } else {
                    binding.mainLine.visible()
                    val per = xMove / (end - itemWidth).toFloat()
                    val distance = binding.iconBg.width - binding.mainLine.width
                    binding.mainLine.translationX = distance * per
                }

            }

        })
    }

    private var data: TravelItineraryData? = null
    private val travelWeatherAdapter: TravelWeatherAdapter by lazy {
        TravelWeatherAdapter()
    }

    /**
     * Each card shows the city name marked as today, uses the first weather entry for the icon,
     * type and low to high range, and lists the remaining entries in a nested list. When weathers
     * is null or empty, these fields are not written.
     */
    inner class TravelWeatherAdapter :
        BaseViewBindingAdapter<WeatherList, ItemTravelWeatherBinding>(
            ItemTravelWeatherBinding::inflate

        ) {

        override fun bindItem(
            binding: ItemTravelWeatherBinding,
            item: WeatherList,
            position: Int
        ) {
            binding.tvWeatherAddress.text= "${item.cityName}（今天）"
            item.weathers?.let { weathers ->
                if (weathers.isNotEmpty()) {
                    Glide.with(binding.imWeatherIcon.context).load(weathers.first().styleImg ?: "").into(binding.imWeatherIcon)
                    binding.tvWeatherStr.text= weathers.first().type
                    binding.tvWeatherToday.text =
                        "${weathers.first().low}°C～${weathers.first().high}°C"

                    // A new nested adapter is created on every bind.
                    val weatherListAdapter = WeatherListAdapter()
                    binding.weatherList.adapter = weatherListAdapter
                    // drop(1) leaves the entries after today.
                    weatherListAdapter.setData(weathers.drop(1))


                }
            }

        }
    }

    inner class WeatherListAdapter :
        BaseViewBindingAdapter<Weathers, ItemWeatherListBinding>(
            ItemWeatherListBinding::inflate

        ) {

        override fun bindItem(binding: ItemWeatherListBinding, item: Weathers, position: Int) {
            binding.tvWeatherWeek.text= item.week?:""
            binding.tvWeatherThermal.text =
                "${item.type}${item.low}～${item.high}"
        }
    }

    private val itineraryDaysTravelAdapter: ItineraryDaysTravelAdapter by lazy {
        ItineraryDaysTravelAdapter()
    }

    /**
     * Each day card shows the day number and title, with a nested list of its time slots.
     */
    inner class ItineraryDaysTravelAdapter :
        BaseViewBindingAdapter<TravelItineraryDays, ItemItineraryDaysTravelBinding>(
            ItemItineraryDaysTravelBinding::inflate

        ) {

        override fun bindItem(
            binding: ItemItineraryDaysTravelBinding,
            item: TravelItineraryDays,
            position: Int
        ) {
            binding.tvItineraryDaysStr.text= "第${item.dayNumber}天"
            binding.tvItineraryDaysLabel.text= item.title
            val itineraryDaysContentAdapter= ItineraryDaysContentAdapter()
            // The decoration is added only once per nested list, so recycled rows do not stack
            // extra spacing.
            if (binding.itineraryDaysContentList.itemDecorationCount == 0) binding.itineraryDaysContentList.addItemDecoration(DefaultItemDecoration(
                Color.TRANSPARENT,
                4,
                AutoSizeUtils.dp2px(binding.itineraryDaysContentList.context, 16f)
            ))
            binding.itineraryDaysContentList.adapter=itineraryDaysContentAdapter
            itineraryDaysContentAdapter.setData(item.timeSlots?: arrayListOf())
        }
    }

    /**
     * Shared by every bind of the content adapter, and cleared at the start of each bind before
     * appending.
     */
    private  val  contentStr = StringBuilder()
    inner class ItineraryDaysContentAdapter :
        BaseViewBindingAdapter<TravelItineraryTimeSlots, ItemItineraryDaysContentBinding>(
            ItemItineraryDaysContentBinding::inflate

        ) {

        override fun bindItem(
            binding: ItemItineraryDaysContentBinding,
            item: TravelItineraryTimeSlots,
            position: Int
        ) {
            // Joins all activity descriptions of the slot with no separator and collects their
            // keywords for linking.
            binding.tvDaysContentTitle.text= item.timePeriod
            contentStr.clear()
            val keyList =  ArrayList<KeywordsData>()
            item.activities?.forEach {
                contentStr.append(it.description)
                keyList.addAll(it.keywordArray?: arrayListOf())

            }
            // Needed so that taps reach the ClickableSpans.
            binding.tvDaysContentContent.movementMethod = LinkMovementMethod.getInstance()
            binding.tvDaysContentContent.text=setActivitiesStr(contentStr.toString(),keyList)
        }

        // For each keyword found in the text, marks only its first occurrence as a blue,
        // non-underlined clickable span. For example, key "A" in "A then A" covers only 0..1.
        // Keywords not found in the text are skipped.
        private fun setActivitiesStr(str: String, keyWord: ArrayList<KeywordsData>): SpannableStringBuilder {
            val spannableString = SpannableStringBuilder(str)
            if (keyWord.isNotEmpty()) {
                keyWord.forEach {
                    if(str.indexOf(it.key)!=-1){
                        spannableString.setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                LoadingApp.setBuriedPointSource("trip_plan")
                                // Tags the source as "trip_plan" and then opens the scenic
                                // navigation page. A null scenicId or scenicName throws.
                                AppUtilsLy.goToTheNavigationPage(requireActivity(), it.scenic.scenicId!!, it.scenic.scenicName!!, it.scenic.showType.toString(), isSeparateUnlock = it.scenic.isSeparateUnlock == 1)
                            }
                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                //设置文字颜色
                                ds.color = Color.parseColor("#0FA6FF")
                                ds.isUnderlineText = false

                            }


                        }, str.indexOf(it.key), str.indexOf(it.key) + it.key.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }


                }
            }
            return spannableString
        }
    }

    /**
     * The overview shows reAllView and the bottom bar, and day pages show linOtherView instead.
     */
    private fun showAllOrOther(isAll: Boolean = true) {
        setVisible(binding.linOtherView, !isAll)
        setVisible(binding.reAllView, isAll)
        setVisible(binding.linBottomBu,isAll)
    }
    private val itineraryScenicAdapter: ItineraryScenicAdapter by lazy {
        ItineraryScenicAdapter()
    }

    /**
     * Each scenic card shows the image, the name and an included or not-included label based on
     * isEntered == 1. A tap opens navigation only for included spots and shows a toast otherwise.
     */
    inner class ItineraryScenicAdapter :
        BaseViewBindingAdapter<TravelItineraryScenic, ItemItineraryScenicBinding>(
            ItemItineraryScenicBinding::inflate

        ) {

        override fun bindItem(
            binding: ItemItineraryScenicBinding,
            item: TravelItineraryScenic,
            position: Int
        ) {
            Glide.with(binding.scenicImg.context).load(item.imgUrl).into(binding.scenicImg)
            binding.scenicName.text= item.scenicName
            binding.scenicType.text= if(item.isEntered==1) "已收录" else "未收录"
            binding.root.setOnClickListener {
                if(item.isEntered==1){
                    LoadingApp.setBuriedPointSource("trip_plan")
                    AppUtilsLy.goToTheNavigationPage(requireActivity(), item.scenicId!!, item.scenicName!!, item.showType.toString(), isSeparateUnlock = item.isSeparateUnlock == 1)
                }else{
                    ToastUtils.show("暂未收录该景区 敬请期待")
                }
            }
        }
    }

}
