/*
 * Shows a city's scenic spots in a two-column staggered grid with pull-to-refresh and load-more.
 * The city comes from the fragment arguments and must be read before initData runs, because the
 * load listeners and the result observer both use it. A pull resets or advances mPage and asks the
 * view model for that page. The observer replaces the list on page 1, appends later pages, and
 * marks the end when a later page comes back empty. Tapping an item records a source tag and opens
 * the navigation page for that spot.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.net.EnScenicModel
import com.talmeren.walkman.lding.net.EnScenicListData
import com.talmeren.walkman.lding.rerxmvp.adapter.EnScenicAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseFragment
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.meltavio.gui.pullrecyclerview.PullRecyclerView
import kotlinx.coroutines.launch

class EnScenicFragment : BaseFragment() {

    /**
     * Looked up on every use in the current view, since requireView() throws until the view
     * exists. First use is in initData, after onViewCreated.
     */
    private val enScenicList: PullRecyclerView get() = requireView().findViewById(R.id.en_scenic_list)
    /**
     * Created in initData; the observer dereferences it with !!, so initData must run before any
     * results arrive.
     */
    private var adapter: EnScenicAdapter? = null

    /**
     * Empty until onViewCreated reads the "cityName" argument, defaulting to "" when it is
     * missing.
     */
    internal var cityName: String = ""
    /**
     * One-based page counter: refresh sets it to 1 and load-more increments it before requesting.
     */
    internal var mPage = 1
    internal val enScenicModel: EnScenicModel by viewModels()
    /**
     * Item count before an append, used as the insertion start: with 20 items and 10 new ones,
     * items 20 to 29 are announced.
     */
    private var adapterPageOneSize = 0

    /**
     * Called on an existing instance, it returns a separate new fragment carrying the city in its
     * arguments and leaves the caller untouched.
     */
    fun newInstance(cityName: String): EnScenicFragment {
        val instance = EnScenicFragment()
        val bundle = Bundle()
        bundle.putString("cityName", cityName)
        instance.arguments = bundle
        return instance
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_en_scenic
    }

    override fun initView() {}

    override fun initBundleData(bundle: Bundle) {}

    override fun getHttpData(context: Context) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cityName = requireArguments().getString("cityName", "")
        initData()
    }

    private fun initData() {
        adapter = EnScenicAdapter(requireActivity())
        enScenicList.setStaggeredGridLayout(true, 2)
        enScenicList.setItemAnimator(null)
        enScenicList.setOnPullLoadMoreListener(object : PullRecyclerView.PullLoadMoreListener {
            override fun onRefresh() {
                mPage = 1
                lifecycleScope.launch {
                    enScenicModel.getScenicListToEn(cityName = cityName, page = mPage)
                }
            }

            override fun onLoadMore() {
                mPage++
                lifecycleScope.launch {
                    enScenicModel.getScenicListToEn(cityName = cityName, page = mPage)
                }
            }
        })
        enScenicList.setAdapter(adapter)
        enScenicList.setOnItemClickListener { view, i, enScenicListData: EnScenicListData ->
            LoadingApp.setBuriedPointSource("en_scenic")
            AppUtilsLy.goToTheNavigationPage(
                requireActivity(),
                enScenicListData.scenicId,
                enScenicListData.scenicName,
                enScenicListData.showType, //播放类型
                false,null,false,
                enScenicListData.isSeparateUnlock == 1,
                null,
                true,
                false,
                false
            )
        }
        enScenicModel.enScenicListContent.observe(viewLifecycleOwner) {
            val enScenicListContent = it.content
            // Results for any other city are ignored, so the list never mixes cities.
            if (cityName == enScenicListContent.cityName) {
                enScenicList.setPullLoadMoreCompleted()
                // Decided by mPage when the result arrives, not when it was requested.
                if (mPage == 1) {
                    adapter!!.setDatas(enScenicListContent.dataList)
                } else if (enScenicListContent.dataList.isEmpty()) {
                    // An empty page after the first stops further load-more calls.
                    enScenicList.setNoMore(true)
                } else {
                    adapterPageOneSize = adapter!!.datas.size
                    adapter!!.datas.addAll(enScenicListContent.dataList)
                    adapter!!.notifyItemRangeInserted(adapterPageOneSize, enScenicListContent.dataList.size)
                }
            }
        }
        // The first load starts again from page 1, since the new view's adapter is empty.
        mPage = 1
        enScenicModel.getScenicListToEn(cityName = cityName, page = mPage)
    }

    override fun onWidgetClick(view: View?) {}

    override fun isBindEventBusHere(): Boolean {
        return false
    }

}
