/*
 * Shows one city-guide route as a row of day chips above a vertical list of stops, fed by the
 * activity-scoped CityGuideViewModel. Every instance observes cityLineMarkerLiveData, but only the
 * one whose position equals the host activity's current line index reacts. That instance sets the
 * intro text, fills the day chips once, shows the emitted stop list and highlights the emitted
 * day. Tapping a day chip writes a new pair back into the same LiveData, so selection always flows
 * through the observer. Stop rows open map, guide or photo screens, and scrolling to the top
 * notifies the host activity.
 */
package com.talmeren.walkman.lding.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.FragmentCityGudieLineBinding
import com.talmeren.walkman.databinding.ItemCityGuideLineBinding
import com.talmeren.walkman.databinding.ItemCityLineImgsBinding
import com.talmeren.walkman.databinding.ItemCityLineLabelBinding
import com.talmeren.walkman.databinding.ItemDaysBinding
import com.talmeren.walkman.lding.entity.GuideCityLineRsp
import com.talmeren.walkman.lding.net.CityGuideViewModel
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.invisible
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.ui.funny.PhotoBrowserActivity
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.vise.log.ViseLog
import me.jessyan.autosize.utils.AutoSizeUtils

class CityGuideLineFragment : Fragment() {

    lateinit var binding: FragmentCityGudieLineBinding

    /**
     * Set true only after onViewCreated has wired the views, so setScrollState does nothing while
     * the lateinit binding may still be unassigned.
     */
    private var isCreat = false

    private val viewModel: CityGuideViewModel by activityViewModels()
    private val adapter: Adapter by lazy {
        Adapter()
    }

    val dayAdapter: DaysAdapter by lazy { DaysAdapter() }
    /**
     * Read lazily from the arguments bundle that newInstance fills; the fragment must be created
     * through newInstance or this throws on first access.
     */
    private val position: Int by lazy {
        arguments?.getInt("position")!!
    }

    companion object {
        fun newInstance(position: Int): Fragment {
            val bundle = Bundle()
            bundle.putInt("position", position)
            val fragment = CityGuideLineFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentCityGudieLineBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.listDays.adapter = dayAdapter
        // All instances share the activity's ViewModel and receive every emission, so the position
        // check below decides which fragment actually updates.
        viewModel.cityLineMarkerLiveData.observe(viewLifecycleOwner) {
            val activity = requireActivity() as NewCityGuideActivity
            val lineFragment = activity.getLineFragment()
            if (lineFragment != null) {
                if (position == lineFragment.getCurrentIndex()) {


                    val value = viewModel.guideCityLineLiveData.value
                    if (value != null) {
                        binding.tvDistance.text = value.guideCityLineList!![position].lineIntro
                        ViseLog.e("刷新：" + position)
                        // Chips are filled only while the day adapter is empty, so later emissions
                        // from day taps do not reset them. With exactly one day the selector is
                        // emptied and hidden; a null or empty day list leaves it untouched.
                        if (dayAdapter.items.size == 0) {
                            val days = value.guideCityLineList!![position].days
                            if (days != null && days.isNotEmpty()) {
                                if (days.size > 1) {
                                    dayAdapter.setData(days)
                                } else {
                                    dayAdapter.setData(ArrayList())
                                    binding.listDays.gone()
                                }
                            }

                        }
                    }


                    // The pair's second value is the stop list for the selected day; its first
                    // value is that day's index, applied to the chips below.
                    adapter.setData(it.second)
                    // The scroll runs later on the view's message queue. The offset of 5 pixels
                    // does not meet the scrollY == 0 check in the listener below, so this reset
                    // does not notify the host.
                    binding.recyclerView.post {
                        binding.lineScroll.scrollTo(0, 5)
                    }
                    // Keeps the chip highlight in step with the emission even when the LiveData
                    // was set from outside this adapter.
                    dayAdapter.index = it.first
                    dayAdapter.notifyDataSetChanged()
                }
            }

        }
        isCreat = true
        // Fires on every scroll change but reports only reaching the top. The catch covers
        // requireActivity throwing when the fragment is detached and a failed cast to
        // NewCityGuideActivity.
        binding.lineScroll.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY == 0) {
                try {
                    val activity = (requireActivity() as NewCityGuideActivity)
                    activity.setScrollStatue()
                } catch (e: Exception) {
                    ViseLog.e("not attached to an activity.")
                }
            }
        }
    }

    /**
     * Called from outside to jump back to the top; ignored until onViewCreated has run.
     */
    fun setScrollState() {
        if (isCreat) binding.lineScroll.scrollTo(0, 0)
    }


    /**
     * Binds one stop per row. tripType 1 shows the scenic group with tags and images, 2 shows a
     * food tip, and 3 shows a destination with its distance. Any other value keeps the scenic
     * defaults set before the when.
     */
    inner class Adapter :
        BaseViewBindingAdapter<GuideCityLineRsp.CityLineDetails, ItemCityGuideLineBinding>(
            ItemCityGuideLineBinding::inflate
        ) {
        override fun bindItem(
            binding: ItemCityGuideLineBinding, item: GuideCityLineRsp.CityLineDetails, index: Int
        ) {
            Glide.with(requireContext()).load(item.tripIcon).into(binding.viewDot)
            // dp2px converts 13dp to pixels for the current screen density; the same conversion is
            // used for the 8dp card radius of types 2 and 3.
            var radius: Float = AutoSizeUtils.dp2px(requireContext(), 13F).toFloat()
            var color = "#ffffff"
            // Rows are recycled, so group visibility is reset on every bind before the type branch
            // overrides it.
            binding.groupScenic.visible()
            binding.groupDistance.gone()
            binding.groupDelicacies.gone()
            when (item.tripType) {
                1 -> {
                    radius = AutoSizeUtils.dp2px(requireContext(), 13F).toFloat()
                    color = "#ffffff"
                    binding.groupScenic.visible()
                    binding.groupDistance.gone()
                    binding.groupDelicacies.gone()
                    binding.tvLineTitle.text = item.markerDetail.markerName
                    binding.tvLineContent.text = item.markerDetail.intro
                    binding.tvBusinessHours.text = resources.getString(
                        R.string.text_business_hours, item.markerDetail.businessHours
                    )
                    binding.tvTourismHours.text = resources.getString(
                        R.string.text_tourism_hours, item.markerDetail.travelDuration
                    )


                    // New nested adapters are built on each bind. The marker name is passed
                    // through to the photo browser as its title.
                    val imgAdapter = ImageAdapter(item.markerDetail.markerName)
                    val labelAdapter = LabelAdapter()
                    binding.lineLabelList.adapter = labelAdapter
                    binding.lineImgList.adapter = imgAdapter
                    labelAdapter.setData(item.markerDetail.tags)
                    imgAdapter.setData(item.markerDetail.detailImg ?: ArrayList())

                }

                2 -> {
                    radius = AutoSizeUtils.dp2px(requireContext(), 8F).toFloat()
                    color = "#F2DCD2"
                    binding.groupScenic.gone()
                    binding.groupDistance.gone()
                    binding.groupDelicacies.visible()
                    binding.tvLineDelicacies.text = item.tips

                }

                3 -> {
                    radius = AutoSizeUtils.dp2px(requireContext(), 8F).toFloat()
                    color = "#D2E7D9"
                    binding.groupScenic.gone()
                    binding.groupDistance.visible()
                    binding.groupDelicacies.gone()

                    binding.tvLineDistanceTitle.text = item.destination
                    binding.tvLineDistanceKm.text =
                        resources.getString(R.string.text_distance_s, item.distance)
                }
            }
            // parseColor accepts the #RRGGBB strings chosen above; type 1 and unknown types stay
            // white.
            binding.viewBac.setCardBackgroundColor(Color.parseColor(color))
            binding.viewBac.radius = radius


            // realBaiduCoor is read as index 0 latitude and index 1 longitude, both for the map
            // extras and for the distance end point.
            binding.tvLocation.setOnClickListener {
                requireActivity().let { its ->
                    val intent = Intent(its, MapGuideActivity::class.java)
                    intent.putExtra(
                        "recommendLocationName",
                        (requireActivity() as NewCityGuideActivity).cityName
                    )
                    intent.putExtra(
                        "recommendScenicName", item.markerDetail.guideScenic.scenicName
                    )
                    intent.putExtra(
                        "recommendLat", item.markerDetail.realBaiduCoor[0].toDouble()
                    )
                    intent.putExtra(
                        "recommendLng", item.markerDetail.realBaiduCoor[1].toDouble()
                    )
                    intent.putExtra("recommendGoScenicId", item.markerDetail.guideScenic.scenicId)
                    // The distance extra is added only when a last known location exists.
                    // DistanceUtil returns metres between the two points, which are then formatted
                    // with a prefix.
                    LoadingApp.bdLocation?.also { location ->

                        val start = LatLng(location.latitude, location.longitude)
                        val end = LatLng(
                            item.markerDetail.realBaiduCoor[0].toDouble(),
                            item.markerDetail.realBaiduCoor[1].toDouble()
                        )
                        val distance: Double = DistanceUtil.getDistance(start, end)

                        intent.putExtra("toDistance", "距离我" + distance.formatDistance())
                    }
                    its.startActivity(intent)

                }
            }

            // Reacts only for scenic rows. It launches through the host activity's result
            // launcher, so any result returns to NewCityGuideActivity. The !! calls throw if the
            // scenic id or name is null.
            binding.clScenic.setOnClickListener {
                if (item.tripType == 1) {
                    val intent =
                        Intent(requireActivity(), GuideActivity::class.java).apply {
                            putExtra("scenicId", item.markerDetail.guideScenic.scenicId!!)
                            putExtra("scenicName", item.markerDetail.guideScenic.scenicName!!)
                            putExtra("showType", item.markerDetail.guideScenic.showType.toString())
                        }
                    (requireActivity() as NewCityGuideActivity).startGuideActivity.launch(intent)
                }
            }

            // Connector lines are shown first because views are recycled, then trimmed at the
            // ends. With three stops, row 0 hides its top line, row 2 hides its bottom line and
            // row 1 keeps both; a single stop hides both.
            binding.viewLine.visible()
            binding.viewLine2.visible()
            if (index == 0) binding.viewLine.invisible()
            if (index == itemCount - 1) binding.viewLine2.invisible()
        }

    }

    /**
     * Shows a marker's detail images. Tapping one opens the photo browser with the full list and
     * the tapped URL as the starting image.
     */
    inner class ImageAdapter(val title: String) :
        BaseViewBindingAdapter<String, ItemCityLineImgsBinding>(ItemCityLineImgsBinding::inflate) {
        private var imageUrls: ArrayList<String> = ArrayList()

        override fun bindItem(binding: ItemCityLineImgsBinding, item: String, position: Int) {
            Glide.with(requireContext()).load(item).into(binding.imgDetail)
            binding.imgDetail.setOnClickListener {
                // The same list object is reused across taps, so it is cleared and refilled from
                // the adapter's current items each time to avoid duplicates.
                imageUrls.clear()
                for (index in 0 until items.size) {
                    imageUrls.add(items[index])
                }
                val intent = Intent()
                intent.putStringArrayListExtra("imageUrls", imageUrls)
                intent.putExtra("curImageUrl", item)
                intent.putExtra("isCityGuide", true)
                intent.putExtra("cityGuideTitle", title)
                intent.setClass(requireActivity(), PhotoBrowserActivity::class.java)
                requireActivity().startActivity(intent)
            }
        }

    }

    /**
     * Shows each tag's name as a label chip.
     */
    inner class LabelAdapter :
        BaseViewBindingAdapter<GuideCityLineRsp.TagList, ItemCityLineLabelBinding>(
            ItemCityLineLabelBinding::inflate
        ) {
        override fun bindItem(
            binding: ItemCityLineLabelBinding, item: GuideCityLineRsp.TagList, position: Int
        ) {
            binding.tvLineLabel.text = item.tagName
        }
    }

    /**
     * Day chips with one selected index. Tapping a different chip publishes that day's stops to
     * the shared LiveData and redraws the chips. Tapping the selected chip does nothing.
     */
    inner class DaysAdapter :
        BaseViewBindingAdapter<GuideCityLineRsp.DayDetailList, ItemDaysBinding>(
            ItemDaysBinding::inflate
        ) {
        private var selIndex: Int = 0


        override fun bindItem(
            binding: ItemDaysBinding, item: GuideCityLineRsp.DayDetailList, position: Int
        ) {
            binding.tvLineDay.text = item.dayTime
            binding.tvLineDay.setOnClickListener {
                if (selIndex != position) {
                    selIndex = position
                    viewModel.cityLineMarkerLiveData.value = Pair(selIndex, item.lineDetails)
                    notifyDataSetChanged()
                }
            }
            // The default style is applied first and then overridden for the selected chip,
            // because recycled views may still carry the selected look.
            binding.tvLineDay.setBackgroundResource(R.drawable.line_days_bac)
            binding.tvLineDay.setTextColor(Color.parseColor("#999999"))
            if (position == selIndex) {
                binding.tvLineDay.setBackgroundResource(R.drawable.line_days_sel_bac)
                binding.tvLineDay.setTextColor(Color.parseColor("#ffffff"))
            }

        }

        /**
         * Lets the fragment's observer set the highlighted day from an emission without triggering
         * the click path.
         */
        var index: Int
            get() {
                return selIndex
            }
            set(value) {
                selIndex = value
            }
    }
}
