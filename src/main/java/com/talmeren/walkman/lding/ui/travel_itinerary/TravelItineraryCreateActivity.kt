/*
 * A screen for building a travel-plan request that also shows a paged list of preset trip plans.
 * Destination cities are picked in a dialog and read back from the shared companion list selCitys,
 * while days and traveller counts come from wheel pickers. Preferences toggle in a grid, and
 * must-visit scenic spots return from TravelMustScenicActivity as a result. The create button
 * turns on only once at least one city and a day count are both set, and both the day picker and
 * setCitySelect re-check that rule. Tapping it sends the whole form as extras to
 * MyTravelItineraryActivity.
 */
package com.talmeren.walkman.lding.ui.travel_itinerary

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityTravelItineraryCreateBinding
import com.talmeren.walkman.databinding.ItemPreferenceBinding
import com.talmeren.walkman.databinding.ItemTravelRecommendBinding
import com.talmeren.walkman.lding.net.travel.TravelCityListData
import com.talmeren.walkman.lding.net.travel.TravelHotCityData
import com.talmeren.walkman.lding.net.travel.TravelItineraryModel
import com.talmeren.walkman.lding.net.travel.TripPlanPresetData
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.dialog.travel.TravelItineraryAddCityDialogFragment
import com.talmeren.walkman.lding.widget.dialog.travel.WheelPickerDialog

class TravelItineraryCreateActivity : BaseActivity() {
    /**
     * The viewModels() delegate scopes the model to this activity, so the observers set up in
     * initView receive its LiveData updates while the activity is active.
     */
    private val travelItineraryModel: TravelItineraryModel by viewModels()

    /**
     * Companion values belong to the class, not to one screen instance, so every opening of this
     * activity shares them; initView clears the two city lists but leaves travelCityListData
     * holding its last value.
     */
    companion object {
        // The destination buttons open the city dialog only when this holds a non-null value.
        val travelCityListData = MutableLiveData<TravelCityListData>()
        val allCityData = arrayListOf<TravelHotCityData>()
        var selCitys = arrayListOf<String>()//选择的目的地
    }

    private val binding: ActivityTravelItineraryCreateBinding by lazy {
        ActivityTravelItineraryCreateBinding.inflate(layoutInflater)
    }
    /**
     * 0 means no day count picked yet; the picker only offers 1 to 30, so any chosen value is at
     * least 1.
     */
    var travelItineraryDays = 0//行程天数
    /**
     * Stays 0 if the picker is never used, and that 0 is sent as-is in the create intent.
     */
    var travelItineraryPeopel = 0//出行人数
    /**
     * Filled and emptied by taps in the preference grid, keeping the tap order of the items still
     * selected.
     */
    var preferenceSel = arrayListOf<String>()//偏好
    /**
     * Page index for the recommended plans; initView requests page 1, and each bottom-of-scroll
     * load adds one before requesting.
     */
    private var page = 1  //默认行程推荐页数
    /**
     * Gate for paging: set false while a page request is in flight and kept false after an empty
     * later page, so scrolling stops requesting.
     */
    private var isPageAddSuccess = true//列表是否可以翻页

    /**
     * These base-class hooks each return a fixed value for this screen.
     */
    override fun getContentViewLayoutId(): Int =
        R.layout.activity_travel_itinerary_create

    override fun isApplyStatusBarTranslucency(): Boolean =
        false

    override fun isBindEventBus(): Boolean =
        false

    override fun isShowFloat(): Boolean =
        false

    override fun isResultOK(): Boolean =
        false

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? =
        null

    override fun toggleOverridePendingTransition(): Boolean =
        false

    override fun initBundleData(bundle: Bundle?) {}

    override fun initView() {
        // The binding's root is set as the content, so the views reached through binding are the
        // ones on screen.
        setContentView(binding.root)
        // Clearing the shared lists keeps picks from an earlier visit out of this form.
        selCitys.clear()//清除选择城市
        allCityData.clear()
        // Disabled until both a city and a day count exist; setCitySelect and the day picker turn
        // it on later.
        binding.travelActionItinerary.setEnabled(false)//行程制定按钮不能点击
        //行程偏好
        binding.travelItineraryCyphList.adapter = travelPreferenceAdapter
        travelItineraryModel.travelPreferencesData
            .observe(this) {
                travelPreferenceAdapter.setData(it.travelPreferences)
            }

        //推荐行程
        binding.travelRecommendList.adapter = travelRecommendAdapter
        travelItineraryModel.recommendTripPlanData
            .observe(this) {
                // A response reopens the gate first; only later pages can close it again.
                isPageAddSuccess = true
                // Page 1 replaces the list, and later pages append. If page 3 comes back empty,
                // the gate stays false and no page 4 is requested.
                if (page == 1) {
                    travelRecommendAdapter.setData(it.tripPlanPresetData)
                } else {
                    isPageAddSuccess = it.tripPlanPresetData.isNotEmpty()
                    travelRecommendAdapter.addData(it.tripPlanPresetData)
                }
            }
        travelItineraryModel.getRecommendTripPlan(page)

        //请求行程偏好
        val activity = this
        travelItineraryModel.getTravelPreferences()
        travelItineraryModel.getTravelCityList()
        // Fires only when the scroll offset equals content height minus viewport height, i.e. at
        // the very bottom. For example, with content 2400 and viewport 1600 it triggers at scrollY
        // 800.
        binding.travelNest.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY == binding.travelNest.getChildAt(0)!!.measuredHeight - binding.travelNest.measuredHeight) {
                if (isPageAddSuccess) {
                    // Closing the gate before page++ stops repeated bottom events from sending
                    // duplicate requests for the same page.
                    isPageAddSuccess = false
                    page++
                    travelItineraryModel.getRecommendTripPlan(page)
                }
            }

        }
        //选择目的地(点击 旅行目的地)
        this.binding.travelItinerarySearch.setOnClickListener {
            // Until the city list has a value, the tap does nothing and shows no message.
            if (travelCityListData.value != null) {
                TravelItineraryAddCityDialogFragment.getInstance()
                    .apply {
                        this.setConfirmListener {
                            // The label points this call at the activity's setCitySelect, which
                            // redraws the form from selCitys after the dialog confirms.
                            this@TravelItineraryCreateActivity.setCitySelect()
                        }
                        show(activity.supportFragmentManager, "")
                    }
            }
        }
        //选择目的地(点击 + )
        this.binding.travelItinerarySearchAdd.setOnClickListener {

            if (travelCityListData.value != null) {

                TravelItineraryAddCityDialogFragment.getInstance().apply {
                    this.setConfirmListener {
                        setCitySelect()
                    }

                }.show(activity.supportFragmentManager, "")

            }
        }
        //我的行程
        binding.travelItineraryMyTravel.setOnClickListener {
            // Navigation runs inside the lambda handed to AppUtilsLy.userStateActivate rather than
            // directly.
            AppUtilsLy.userStateActivate(activity) {
                val travelIntent = Intent(activity, MyItineraryActivity::class.java)
                startActivity(travelIntent)
            }
        }
        //行程天数
        binding.reTravelItineraryDays.setOnClickListener {
            // Options are the strings "1" to "30"; the confirmed string is parsed back with toInt,
            // which cannot fail on these values.
            val days = arrayListOf<String>()
            (1..30).forEach {
                days.add("$it")
            }
            WheelPickerDialog.getInstance(days, "出行天数")
                .apply {
                    setConfirmListener {
                        travelItineraryDays = it.toInt()
                        binding.travelItineraryDays.setTextColor(Color.parseColor("#262626"))
                        binding.travelItineraryDays.text = "${it}天"
                        // A day count is always set at this point, so only the city list decides
                        // whether the create button is enabled.
                        if (selCitys.isNotEmpty()) {
                            binding.travelActionItinerary.setImageResource(R.mipmap.travel_itinerary_bu_bac_sel)
                            binding.travelActionItinerary.setEnabled(true)//行程制定按钮可以点击
                        } else {
                            binding.travelActionItinerary.setImageResource(R.mipmap.travel_itinerary_bu_bac)
                            binding.travelActionItinerary.setEnabled(false)//行程制定按钮不能点击
                        }
                    }
                }.show(activity.supportFragmentManager, "")
        }
        //出行人数
        binding.reTravelItineraryPeopel.setOnClickListener {
            // Options are "1" to "10"; the confirmed value updates the count and its label but
            // does not affect the create button.
            val peopels = arrayListOf<String>()
            (1..10).forEach {
                peopels.add("$it")
            }
            WheelPickerDialog.getInstance(peopels, "选择人数")
                .apply {
                    setConfirmListener {
                        travelItineraryPeopel = it.toInt()
                        binding.travelItineraryPeopel.setTextColor(Color.parseColor("#262626"))
                        binding.travelItineraryPeopel.text = "${it}人"
                    }
                }.show(activity.supportFragmentManager, "")
        }
        //必去景区
        binding.travelItinerarySearchScenic.setOnClickListener { addScenic() }
        // The label and the "+" view both lead to addScenic, so both check for a city first.
        binding.travelItinerarySearchScenicAdd.setOnClickListener { addScenic() }
        //行程制定
        binding.travelActionItinerary.setOnClickListener {
            AppUtilsLy.userStateActivate(activity) {
                // createTravel marks this as a new plan built from the form, unlike the
                // recommendation tap, which sends tripId and isRecommendTravel.
                val intent = Intent(activity, MyTravelItineraryActivity::class.java).apply {
                    putExtra("createTravel", true)
                    putStringArrayListExtra("selCitys", selCitys)
                    putExtra("travelItineraryDays", travelItineraryDays)
                    putExtra("travelItineraryPeopel", travelItineraryPeopel)
                    putStringArrayListExtra("preferenceSel", preferenceSel)
                    putStringArrayListExtra("selScenicData", selScenicData)
                }
                startActivity(intent)
            }
        }
        //返回
        binding.travelItineraryBack.setOnClickListener { finish() }
    }

    override fun getHttpData(context: Context) {}

    override fun onWidgetClick(view: View) {}

    //推荐行程
    inner class TravelRecommendAdapter : BaseViewBindingAdapter<TripPlanPresetData, ItemTravelRecommendBinding>(
        bindingBlock = { inflater, parent, b ->
            ItemTravelRecommendBinding.inflate(inflater, parent, b)
        }) {
        override fun bindItem(
            binding: ItemTravelRecommendBinding,
            item: TripPlanPresetData,
            position: Int
        ) {
            // Label format is destination, a full-width bar, then the first preference; for
            // example, destination "A" with preferences ["x","y"] shows "A｜x".
            binding.travelRecommendLabel.text = "${item.destination}｜${item.preferences.first()}"
            // A null title shows as empty text.
            binding.travelRecommendContent.text = item.title ?: ""
            // A null image URL is passed to Glide as an empty string.
            Glide.with(binding.travelRecommendImg.context)
                .load(item.imgUrl ?: "")
                .into(binding.travelRecommendImg)
            // Each row opens the same detail activity as the create button, but in recommendation
            // mode with that plan's tripId.
            binding.root.setOnClickListener {
                val recommendTravelIntent = Intent(this@TravelItineraryCreateActivity, MyTravelItineraryActivity::class.java).apply {
                    putExtra("tripId", item.tripId)
                    putExtra("isRecommendTravel", true)
                }
                this@TravelItineraryCreateActivity.startActivity(recommendTravelIntent)
            }
        }
    }

    //行程偏好
    inner class TravelPreferenceAdapter : BaseViewBindingAdapter<String, ItemPreferenceBinding>(
        bindingBlock = { inflater, parent, b ->
            ItemPreferenceBinding.inflate(inflater, parent, b)
        }) {
        override fun bindItem(
            binding: ItemPreferenceBinding,
            item: String,
            position: Int
        ) {
            // Rows are reused, so the unselected background is reset first; without it a recycled
            // row could keep the selected look.
            binding.tvPreference.setBackgroundResource(R.drawable.item_preference_bac)
            if (preferenceSel.contains(item)) binding.tvPreference.setBackgroundResource(R.mipmap.item_preference_bac)

            binding.tvPreference.text = item
            binding.root.setOnClickListener {
                // Toggles membership, and notifyDataSetChanged rebinds every row so all
                // backgrounds match preferenceSel.
                if (preferenceSel.contains(item)) preferenceSel.remove(item) else preferenceSel.add(item)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Clears the chosen scenic spots and returns their label and "+" view to the empty state.
     */
    private fun resetScenic() {
        selScenicData.clear()
        binding.travelItinerarySearchScenic.text = "点击搜索"
        binding.travelItinerarySearchScenic.setTextColor(Color.parseColor("#A0A4B4"))
        binding.travelItinerarySearchScenicAdd.gone()
    }

    //添加选择的目的地
    internal fun setCitySelect() {
        // Scenic spots are sent along with the chosen cities, so any change of cities drops the
        // earlier scenic picks.
        resetScenic()
        if (selCitys.isNotEmpty()) {
            // The "+" stays visible while fewer than 5 cities are chosen; with 5 it is hidden.
            binding.travelItinerarySearchAdd.setVisible(selCitys.size < 5)
            // Each city is followed by two spaces, so ["A","B"] shows as "A  B  " with trailing
            // spaces.
            var showTitle = ""
            selCitys.forEach {
                showTitle += "$it  "
            }
            binding.travelItinerarySearch.text = showTitle
            binding.travelItinerarySearch.setTextColor(Color.parseColor("#222222"))

            // Same enable rule as the day picker; with no cities chosen the button is disabled.
            if (travelItineraryDays > 0) {
                binding.travelActionItinerary.setImageResource(R.mipmap.travel_itinerary_bu_bac_sel)
                binding.travelActionItinerary.setEnabled(true)//行程制定按钮可以点击
            } else {
                binding.travelActionItinerary.setImageResource(R.mipmap.travel_itinerary_bu_bac)
                binding.travelActionItinerary.setEnabled(false)//行程制定按钮不能点击
            }
        } else {
            // With no cities, the "+" is hidden, the create button is disabled, and the
            // placeholder text returns.
            binding.travelItinerarySearchAdd.gone()
            binding.travelActionItinerary.setImageResource(R.mipmap.travel_itinerary_bu_bac)
            binding.travelActionItinerary.setEnabled(false)//行程制定按钮不能点击
            binding.travelItinerarySearch.text = "点击选择"
            binding.travelItinerarySearch.setTextColor(Color.parseColor("#A0A4B4"))
        }
    }

    //必去景区
    private fun addScenic() {
        // Scenic spots depend on chosen cities, so with none the user gets a toast instead of the
        // picker.
        if(selCitys.isEmpty()){
            ToastUtils.show("请选择目的地后添加必去景区")
        }else {
            val intent = Intent(this@TravelItineraryCreateActivity, TravelMustScenicActivity::class.java)
                .apply {
                    putStringArrayListExtra("sel_city", selCitys)
                    // Current picks go along with the cities under "sel_scenic_data".
                    putStringArrayListExtra("sel_scenic_data", selScenicData)
                }
            getSelScenicData.launch(intent)
        }
    }

    //选择必去景区的结果
    var selScenicData = arrayListOf<String>()
    /**
     * Registered in a property initializer, so the launcher exists before the activity starts, as
     * the result API requires. Results are ignored unless they are RESULT_OK and carry
     * "sel_scenic".
     */
    private val getSelScenicData =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                val selDatas = it.data?.getStringArrayListExtra("sel_scenic")
                if (selDatas != null) {
                    // A present but empty list still replaces earlier picks and resets the label.
                    selScenicData.clear()
                    if (selDatas.isNotEmpty()) {
                        binding.travelItinerarySearchScenicAdd.visible()
                        selScenicData.addAll(selDatas)
                        binding.travelItinerarySearchScenic.setTextColor(Color.parseColor("#262626"))
                        if (selDatas.size > 1) {
                            // More than one spot shows the first name plus the count, e.g. 3 spots
                            // give "X 等3个景区".
                            binding.travelItinerarySearchScenic.text = selDatas.get(0) + " 等${selDatas.size}个景区"
                            // The "+" hides once picks reach 5 per chosen city; for example, with
                            // 2 cities, 10 spots hide it.
                            if (selDatas.size >= (selCitys.size * 5)) binding.travelItinerarySearchScenicAdd.gone()
                        } else {
                            binding.travelItinerarySearchScenic.text = selDatas.get(0)
                        }
                    } else {
                        binding.travelItinerarySearchScenicAdd.gone()
                        binding.travelItinerarySearchScenic.text = "点击搜索"
                        binding.travelItinerarySearchScenic.setTextColor(Color.parseColor("#A0A4B4"))
                    }
                }
            }
        }

    /**
     * Lazy, so each adapter is built on first access inside initView even though these properties
     * are declared below it.
     */
    private val travelPreferenceAdapter by lazy { TravelPreferenceAdapter() }
    private val travelRecommendAdapter by lazy { TravelRecommendAdapter() }
}
