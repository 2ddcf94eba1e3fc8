/*
 * Builds the bottom panel of a city guide screen as a tab strip over a ViewPager2, in one of two
 * modes chosen by the "type" argument: marker/audio tabs or route-line tabs. onViewCreated reads
 * the current values of the activity-scoped CityGuideViewModel, creates every child page up front
 * into a list, and BottomPagerAdapter hands those instances out by position while
 * TabLayoutMediator builds each tab's custom view. A selection listener restyles tabs, and a
 * page-change callback plus onHiddenChanged both route into updatePageDataAndView, which publishes
 * the page's markers or line details back into the view model and resets the child's scroll. The
 * host activity is cast to NewCityGuideActivity, and the view model's data is dereferenced with
 * !!, so it has to be loaded before the view is created.
 */
package com.talmeren.walkman.lding.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.CityGuideTabAudioViewBinding
import com.talmeren.walkman.databinding.CityGuideTabViewBinding
import com.talmeren.walkman.databinding.FragmentCityGuideAudioBinding
import com.talmeren.walkman.lding.entity.GuideCityLineRsp
import com.talmeren.walkman.lding.entity.GuideCityMarkerRsp
import com.talmeren.walkman.lding.net.CityGuideViewModel
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.invisible
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.view.CityGuideOtherFragment
import com.talmeren.walkman.lding.utils.setVisible
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import me.jessyan.autosize.utils.AutoSizeUtils

class CityGuideBottomFragment : Fragment() {
    private lateinit var binding: FragmentCityGuideAudioBinding
    /**
     * Scoped to the activity, so the host activity and sibling fragments read and write the same
     * LiveData values that this panel publishes to.
     */
    val viewModel by activityViewModels<CityGuideViewModel>()

    companion object {
        // The type travels in the arguments bundle so the framework restores it with the fragment;
        // onViewCreated reads it back into the type field.
        fun newInstance(type: Int): CityGuideBottomFragment {
            val bundle = Bundle()
            bundle.putInt("type", type)
            val fragment = CityGuideBottomFragment()
            fragment.arguments = bundle
            return fragment
        }

        // Any type other than AUDIO takes the line branch in onViewCreated, while onPageSelected
        // tests for LINE explicitly.
        const val AUDIO = 0
        const val LINE = 1
    }

    /**
     * Mirrors the last onHiddenChanged call: true after the fragment is shown, false after it is
     * hidden.
     */
    private var isShow = false
    /**
     * Stays AUDIO until onViewCreated copies the argument, so methods that run before that behave
     * as audio mode.
     */
    var type = 0

    /**
     * One CityGuideLineFragment per route line, with list index = pager position = index in
     * guideCityLineList.
     */
    private val fragmentList = ArrayList<CityGuideLineFragment>()
    /**
     * Index 0 holds a CityGuideAudioFragment and every later index a CityGuideOtherFragment; the
     * hard casts in updatePageDataAndView depend on this layout.
     */
    private val audiofragmentList = ArrayList<Fragment>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is lateinit, so any member that touches it before this point throws.
        binding = FragmentCityGuideAudioBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment was created without arguments; a missing key falls back to 0,
        // i.e. AUDIO.
        type = arguments!!.getInt("type", 0)
        if (type == AUDIO) {
            // The page lists outlive the view, so they are cleared before refilling to avoid
            // duplicate pages when the view is created again.
            audiofragmentList.clear()
            binding.tabTitle.tabMode = TabLayout.MODE_FIXED
            binding.tabTitle.tabGravity = TabLayout.GRAVITY_FILL
            // Throws if marker data or scTabList is null; with three tabs the list becomes [audio
            // page for 0, other page for 1, other page for 2].
            for (i in viewModel.guideCityMarkerLiveData.value?.scTabList!!.indices) {
                if (i == 0) {
                    audiofragmentList.add(CityGuideAudioFragment.newInstance(i))
                } else {
                    audiofragmentList.add(CityGuideOtherFragment.newInstance(i))
                }
            }
            binding.audioViewPager.setBackgroundColor(Color.parseColor("#ffffff"))
            // The page count comes from the same scTabList as the list above, so createFragment's
            // index always stays inside audiofragmentList.
            binding.audioViewPager.adapter =
                BottomPagerAdapter(
                    this@CityGuideBottomFragment,
                    viewModel.guideCityMarkerLiveData.value?.scTabList!!.size,
                    type
                )
            // The strategy runs once per position and sets the initial styling, with position 0
            // looking selected; positions above 2 match no branch and keep the layout's default
            // edge views.
            TabLayoutMediator(
                binding.tabTitle, binding.audioViewPager,
                TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, i: Int ->
                    val tabViewBinding = CityGuideTabAudioViewBinding.inflate(layoutInflater)
                    tabViewBinding.tvText.text =
                        viewModel.guideCityMarkerLiveData.value?.scTabList!![i].tabName
                    val checkedIcon = viewModel.guideCityMarkerLiveData.value?.scTabList!![i]
                        .checkedIcon
                    Glide.with(tabViewBinding.ivImg).load(checkedIcon).into(tabViewBinding.ivImg)
                    when (i) {
                        0 -> {
                            tabViewBinding.tabViewBac.setBackgroundColor(Color.parseColor("#ffffff"))
                            tabViewBinding.imRightBac.visible()
                            tabViewBinding.imLeftBac.gone()
                            tabViewBinding.imRightBac2.gone()
                            tabViewBinding.imLeftBac2.visible()
                            tabViewBinding.imLeftBac2.setBackgroundColor(Color.parseColor("#ffffff"))
                        }
                        1 -> {
                            tabViewBinding.tabViewBac.setBackgroundColor(Color.parseColor("#f2f2f2"))
                            tabViewBinding.imRightBac.invisible()
                            tabViewBinding.imLeftBac.invisible()
                            tabViewBinding.imRightBac2.gone()
                            tabViewBinding.imLeftBac2.gone()
                        }
                        2 -> {
                            tabViewBinding.tabViewBac.setBackgroundColor(Color.parseColor("#f2f2f2"))
                            tabViewBinding.imRightBac.gone()
                            tabViewBinding.imLeftBac.invisible()
                            tabViewBinding.imRightBac2.visible()
                            tabViewBinding.imRightBac2.setBackgroundColor(Color.parseColor("#f2f2f2"))
                            tabViewBinding.imLeftBac2.gone()
                        }
                    }
                    tab.customView = tabViewBinding.root
                    // The position is stored as the view's tag so the selection listener, which
                    // only receives the Tab, can tell which edge pieces to show.
                    tab.customView!!.tag = i
                }).attach()

            // Selection swaps the tab background to the selected colour and shows the edge pieces
            // for that position; for example selecting tab 1 makes both im_right_bac and
            // im_left_bac visible. Invisible keeps an edge piece's space in the layout, while gone
            // removes it.
            binding.tabTitle.addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    tab.customView?.findViewById<LinearLayout>(R.id.tab_view_bac)
                        ?.setBackgroundColor(Color.parseColor("#ffffff"))
                    if (tab.customView?.tag == 0) {
                        tab.customView?.findViewById<ImageView>(R.id.im_right_bac)?.visible()
                        tab.customView?.findViewById<ImageView>(R.id.im_left_bac)?.gone()
                        tab.customView?.findViewById<ImageView>(R.id.im_right_bac2)?.gone()
                        tab.customView?.findViewById<ImageView>(R.id.im_left_bac2)?.visible()
                        tab.customView?.findViewById<ImageView>(R.id.im_left_bac2)
                            ?.setBackgroundColor(Color.parseColor("#ffffff"))
                    } else if (tab.customView?.tag == 1) {
                        tab.customView?.findViewById<ImageView>(R.id.im_right_bac)?.visible()
                        tab.customView?.findViewById<ImageView>(R.id.im_left_bac)?.visible()
                        tab.customView?.findViewById<ImageView>(R.id.im_right_bac2)?.gone()
                        tab.customView?.findViewById<ImageView>(R.id.im_left_bac2)?.gone()
                    } else if (tab.customView?.tag == 2) {
                        tab.customView?.findViewById<ImageView>(R.id.im_right_bac)?.gone()
                        tab.customView?.findViewById<ImageView>(R.id.im_left_bac)?.visible()
                        tab.customView?.findViewById<ImageView>(R.id.im_right_bac2)?.visible()
                        tab.customView?.findViewById<ImageView>(R.id.im_right_bac2)
                            ?.setBackgroundColor(Color.parseColor("#ffffff"))
                        tab.customView?.findViewById<ImageView>(R.id.im_left_bac2)?.gone()
                    }
                }

                // Reverses onTabSelected for the same position: unselected background colour, with
                // tab 0 keeping im_left_bac2 visible but recoloured to match.
                override fun onTabUnselected(tab: TabLayout.Tab) {
                    tab.customView?.findViewById<LinearLayout>(R.id.tab_view_bac)
                        ?.setBackgroundColor(Color.parseColor("#f2f2f2"))
                    if (tab.customView?.tag == 0) {
                        tab.customView?.findViewById<ImageView>(R.id.im_right_bac)?.invisible()
                        tab.customView?.findViewById<ImageView>(R.id.im_left_bac)?.gone()
                        tab.customView?.findViewById<ImageView>(R.id.im_right_bac2)?.gone()
                        tab.customView?.findViewById<ImageView>(R.id.im_left_bac2)?.visible()
                        tab.customView?.findViewById<ImageView>(R.id.im_left_bac2)
                            ?.setBackgroundColor(Color.parseColor("#f2f2f2"))
                    } else if (tab.customView?.tag == 1) {
                        tab.customView?.findViewById<ImageView>(R.id.im_right_bac)?.invisible()
                        tab.customView?.findViewById<ImageView>(R.id.im_left_bac)?.invisible()
                        tab.customView?.findViewById<ImageView>(R.id.im_right_bac2)?.gone()
                        tab.customView?.findViewById<ImageView>(R.id.im_left_bac2)?.gone()
                    } else if (tab.customView?.tag == 2) {
                        tab.customView?.findViewById<ImageView>(R.id.im_right_bac)?.gone()
                        tab.customView?.findViewById<ImageView>(R.id.im_left_bac)?.invisible()
                        tab.customView?.findViewById<ImageView>(R.id.im_right_bac2)?.visible()
                        tab.customView?.findViewById<ImageView>(R.id.im_right_bac2)
                            ?.setBackgroundColor(Color.parseColor("#f2f2f2"))
                        tab.customView?.findViewById<ImageView>(R.id.im_left_bac2)?.gone()
                    }
                }

                // Tapping the current tab again does nothing; page data is only republished on a
                // page change or when the fragment is shown.
                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })
        } else {

            fragmentList.clear()
            binding.audioViewPager.setBackgroundColor(Color.parseColor("#f2f2f2"))
            // Scrollable mode with start gravity lets any number of line tabs extend past the
            // strip width, with 10dp of padding at each end.
            binding.tabTitle.tabMode = TabLayout.MODE_SCROLLABLE
            binding.tabTitle.tabGravity = TabLayout.GRAVITY_START
            binding.tabTitle.setPadding(
                AutoSizeUtils.dp2px(
                    requireActivity(),
                    10f
                ), 0, AutoSizeUtils.dp2px(requireActivity(), 10f), 0
            )
            // If line data is null this leaves the list empty, but the adapter size below uses !!,
            // so that case throws there.
            viewModel.guideCityLineLiveData.value?.let {
                for (i in it.guideCityLineList!!.indices) {
                    fragmentList.add(CityGuideLineFragment.newInstance(i) as CityGuideLineFragment)
                }
            }
            binding.audioViewPager.adapter =
                BottomPagerAdapter(
                    this@CityGuideBottomFragment,
                    viewModel.guideCityLineLiveData.value?.guideCityLineList?.size!!,
                    type
                )
            TabLayoutMediator(
                binding.tabTitle, binding.audioViewPager,
                TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, i: Int ->
                    val tabViewBinding = CityGuideTabViewBinding.inflate(layoutInflater)
                    tabViewBinding.tvText.text =
                        viewModel.guideCityLineLiveData.value?.guideCityLineList!![i].lineName
                    // Line tabs show no icon; only position 0 starts with its indicator, matching
                    // the pager's first page.
                    tabViewBinding.ivImg.gone()
                    tabViewBinding.ivSelect.setVisible(i == 0)
                    tab.customView = tabViewBinding.root
                }).attach()

            // Selection marks the tab's text as selected and shows its indicator; unselecting uses
            // invisible so the tab keeps its width.
            binding.tabTitle.addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    tab.customView?.findViewById<TextView>(R.id.tv_text)?.isSelected = true
                    tab.customView?.findViewById<View>(R.id.iv_select)?.visible()
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    tab.customView?.findViewById<TextView>(R.id.tv_text)?.isSelected = false
                    tab.customView?.findViewById<View>(R.id.iv_select)?.invisible()
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })
        }
        // Runs after the adapter and mediator are attached in either mode, disabling swipes and
        // registering the page-change callback.
        binding.audioViewPager.setNestedScrollEnable()
    }


    /**
     * ViewPager2's inner RecyclerView, read by reflection; if the lookup fails it stays null and
     * setScroll and resetScroll do nothing.
     */
    private var viewPagerRecyclerView: RecyclerView? = null


    /**
     * Called on show/hide transactions; on becoming visible the current page's data is pushed into
     * the view model again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        isShow = !hidden
        if (!hidden) {
            updatePageDataAndView(binding.audioViewPager.currentItem, true)
        }
    }

    /**
     * Only meaningful in line mode; throws if line data is missing or the current page index is
     * past the end of the list.
     */
    fun getLineName() = viewModel.guideCityLineLiveData.value?.guideCityLineList?.get(
        binding.audioViewPager.currentItem
    )!!.lineName

    private fun updatePageDataAndView(position: Int, onResume: Boolean = false) {
        if (type == AUDIO) {
            // The first marker tab publishes its own (tabType, markers) pair and resets its
            // scroll.
            if (position == 0) {

                viewModel.markerData.value = Pair(
                    viewModel.guideCityMarkerLiveData.value?.scTabList!!.first().tabType,
                    viewModel.guideCityMarkerLiveData.value?.scTabList!!.first().markers
                )
                (audiofragmentList[position] as CityGuideAudioFragment).setScrollState()
            } else {
                // Other marker tabs refill the first tab's markers only when the activity's
                // cluster manager currently holds no items; otherwise markerData is left as it is.
                if (((activity as NewCityGuideActivity)).mClusterManager.items.isEmpty()) {
                    viewModel.markerData.value = Pair(
                        viewModel.guideCityMarkerLiveData.value?.scTabList!!.first().tabType,
                        viewModel.guideCityMarkerLiveData.value?.scTabList!!.first().markers
                    )
                }

                (audiofragmentList[position] as CityGuideOtherFragment).setScrollState()
            }
        } else {
            // Line mode clears the markers while keeping the page index, then publishes the day
            // currently chosen in that page's day adapter with its line details.
            viewModel.markerData.value = Pair(position, arrayListOf())
            val index = fragmentList[position].dayAdapter.index
            // getOrNull makes a missing day list or an out-of-range day index yield an empty list;
            // for example with day index 2 and only two days, the value becomes (2, empty list).
            viewModel.cityLineMarkerLiveData.value = Pair(index,
                viewModel.guideCityLineLiveData.value?.guideCityLineList?.get(position)!!.days?.getOrNull(
                    index
                )?.lineDetails
                    ?: arrayListOf()
            )
            fragmentList[position].setScrollState()
        }
    }

    private fun ViewPager2.setNestedScrollEnable() {
        viewPagerRecyclerView =
            getRecyclerView(this)
        // Nested scrolling starts disabled; setScroll and resetScroll switch it later.
        viewPagerRecyclerView?.isNestedScrollingEnabled = false
        // Swiping is disabled, so pages change only when TabLayoutMediator sets the current item
        // after a tab tap.
        isUserInputEnabled = false
        registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Before the new page's data is published, line mode hides the map's info window
                // and marker mode removes the line overlay.
                if (type == LINE) {
                    (activity as NewCityGuideActivity).hideInfoWindow()
                } else {
                    (activity as NewCityGuideActivity).reomveLineOverlay()
                }
                updatePageDataAndView(position)
            }
        })
    }


    // Reads ViewPager2's internal RecyclerView via reflection
    private fun getRecyclerView(viewPager2: ViewPager2): RecyclerView? {
        // Reads ViewPager2's private mRecyclerView field; the two caught exceptions are printed
        // and fall through to null, while other exceptions such as a failed cast propagate.
        try {
            val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            recyclerViewField.isAccessible = true
            return recyclerViewField[viewPager2] as RecyclerView?
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Same reflective lookup for the private mLayoutManager field, returning null when the field
     * cannot be read.
     */
    private fun getLayoutManager(viewPager2: ViewPager2): LinearLayoutManager? {
        try {
            val layoutManagerField = ViewPager2::class.java.getDeclaredField("mLayoutManager")
            layoutManagerField.isAccessible = true
            return layoutManagerField[viewPager2] as LinearLayoutManager?
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Turns nested scrolling on for the pager's inner RecyclerView; resetScroll turns it back off.
     */
    fun setScroll() {
        viewPagerRecyclerView?.isNestedScrollingEnabled = true
    }

    fun getCurrentIndex() = binding.audioViewPager.currentItem

    /**
     * Resets scroll on the current page; marker mode uses safe casts, so either page type is
     * handled here without a cast failure.
     */
    fun scrollTop() {
        if (type == LINE) {
            fragmentList[binding.audioViewPager.currentItem].setScrollState()
        } else {
            val fragment = audiofragmentList[binding.audioViewPager.currentItem]
            (fragment as? CityGuideAudioFragment)?.setScrollState()
            (fragment as? CityGuideOtherFragment)?.setScrollState()
        }

    }

    fun resetScroll() {
        viewPagerRecyclerView?.isNestedScrollingEnabled = false
    }


    /**
     * Hands out the existing instances from the page lists rather than creating new ones; its own
     * type parameter shadows the outer field but receives the same value.
     */
    inner class BottomPagerAdapter(
        fa: Fragment,
        val size: Int,
        val type: Int
    ) : FragmentStateAdapter(fa) {
        /**
         * The count is fixed when the adapter is built, so later LiveData changes do not change
         * the number of pages.
         */
        override fun getItemCount() = size

        override fun createFragment(position: Int): Fragment {
            return if (type == AUDIO) {
                audiofragmentList[position]
            } else {
                fragmentList[position]
            }
        }
    }


}
