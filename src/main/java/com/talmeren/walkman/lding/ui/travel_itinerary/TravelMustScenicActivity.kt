/*
 * Lets the user pick scenic spots across several cities, with one tab and page per city. It reads
 * the city names and previously chosen scenic names from the intent, then asks the view model to
 * load scenics for those cities. When that data arrives, the observer builds one fragment per
 * city, marks earlier choices as selected by name, and links a scrollable TabLayout to the
 * ViewPager2. The confirm button gathers every entry flagged `isSel` from the same loaded data and
 * returns the names as the "sel_scenic" result.
 */
package com.talmeren.walkman.lding.ui.travel_itinerary

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityTravelMustScenicBinding
import com.talmeren.walkman.databinding.TravelMustScenicTabViewBinding
import com.talmeren.walkman.lding.net.travel.TravelItineraryModel
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.setVisible
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.vise.log.ViseLog

class TravelMustScenicActivity: BaseActivity() {
    private val binding by lazy { ActivityTravelMustScenicBinding.inflate(layoutInflater) }
    /**
     * Filled by the observer and read by `TravelScenicPagerAdapter.createFragment` by index, so it
     * must be refilled before the adapter is set.
     */
    private val fragmentList= ArrayList<TravelMustScenicFragment>()
    private val travelItineraryModel: TravelItineraryModel by viewModels()
    override fun initBundleData(savedInstanceState: Bundle?) {

    }

    override fun initView() {
        setContentView(binding.root)
        // Missing extras become empty lists, so no cities are requested and nothing starts
        // selected.
        val cityArray = intent.getStringArrayListExtra("sel_city") ?: ArrayList<String>()
        val beforeArray = intent.getStringArrayListExtra("sel_scenic_data") ?: ArrayList<String>()
        binding.mustScenicTabTitle.tabMode=TabLayout.MODE_SCROLLABLE
        binding.mustScenicTabTitle.tabGravity = TabLayout.GRAVITY_FILL
        // Runs for each new value and rebuilds the fragments, adapter and tab mediator from that
        // value.
        travelItineraryModel.scenicListByCitysData.observe(this){
            fragmentList.clear()
            it.scenicList.indices.forEach { position ->
                fragmentList.add(TravelMustScenicFragment.newInstance(position))
                // Mark scenics that were already selected before opening this screen
                it.scenicList[position].scenics.indices.forEach { i ->
                    for (j in beforeArray.indices) {
                        // Matches by exact scenic name. For example, with beforeArray ["A","B"], a
                        // scenic named "B" gets `isSel` set, and `break` stops the scan at the
                        // first match. The flag is set on the LiveData value's own objects, which
                        // the confirm handler reads later.
                        if(it.scenicList[position].scenics[i].scenicName==beforeArray[j]){
                            it.scenicList[position].scenics[i].isSel = true
                            break
                        }
                    }
                }
            }
            // Page count equals the number of cities in the loaded list, which matches
            // `fragmentList.size`.
            binding.mustScenicViewPager.adapter=TravelScenicPagerAdapter(this,it.scenicList.size)
            TabLayoutMediator(binding.mustScenicTabTitle,binding.mustScenicViewPager) { tab, position ->
                val view  = TravelMustScenicTabViewBinding.inflate(layoutInflater)
                // The label is the city name followed by a fixed suffix.
                view.tvMustScenicTab.text="${it.scenicList[position].name}热门景区"
                // Only the first tab starts with the selected text colour and a visible icon,
                // because it is the tab shown first. Other tabs keep the layout's default styling
                // until the listener changes them.
                if(position==0){
                    view.tvMustScenicTab.setTextColor(Color.parseColor("#262626"))
                }
                view.mustScenicTabIcon.setVisible(position==0)
                tab.customView = view.root
                tab.tag = position
            }.attach()
            ViseLog.e("开始绘制")
            // Applies the selected styling (dark text, visible icon) and the unselected styling
            // (grey text, hidden icon) as the user switches tabs.
            binding.mustScenicTabTitle.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    tab.customView?.findViewById<TextView>(R.id.tv_must_scenic_tab)?.setTextColor(Color.parseColor("#262626"))
                    tab.customView?.findViewById<ImageView>(R.id.must_scenic_tab_icon)?.visible()
                }
                override fun onTabUnselected(tab: TabLayout.Tab) {
                    tab.customView?.findViewById<TextView>(R.id.tv_must_scenic_tab)?.setTextColor(Color.parseColor("#7D7F8E"))
                    tab.customView?.findViewById<ImageView>(R.id.must_scenic_tab_icon)?.gone()
                }
                override fun onTabReselected(tab: TabLayout.Tab) {

                }
            })
        }
        // Called after the observer is registered, so the loaded result reaches the code above.
        travelItineraryModel.getScenicListByCitys(cityArray)
        binding.mustScenicBack.setOnClickListener {
            finish()
        }
        binding.mustScenicSure.setOnClickListener {
            val scenicArray=ArrayList<String>()
            (travelItineraryModel.scenicListByCitysData.value ?: return@setOnClickListener).scenicList.forEach {
                it.scenics.filter { data-> data.isSel }.forEach { data ->
                    scenicArray.add(data.scenicName)
                }
            }
            val intent =Intent()
            intent.putStringArrayListExtra("sel_scenic",scenicArray)
            // Names come out in city order, then in each city's scenic order.
            setResult(RESULT_OK,intent)
            finish()
        }
    }

    override fun getHttpData(context: Context) {

    }

    override fun onWidgetClick(view: View) {

    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_travel_must_scenic
    }

    override fun isBindEventBus(): Boolean {
        return false
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode ?{
        return null
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isResultOK(): Boolean {
        return false
    }

    /**
     * Hands out the fragments already built in `fragmentList` instead of creating new ones, with
     * the page count fixed when the adapter is constructed.
     */
    inner class TravelScenicPagerAdapter(fragmentActivity: FragmentActivity,val size:Int) : FragmentStateAdapter(fragmentActivity) {
        override fun getItemCount(): Int {
            return size
        }
        override fun createFragment(position: Int): Fragment {
            return fragmentList[position]
        }
    }
}
