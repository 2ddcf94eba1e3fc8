/*
 * Lets the user pick waypoints, either from recommendations or from a map keyword search, and
 * hands the chosen ones back to the calling screen. On start, the JSON string from the intent goes
 * to SelfDrivingModel, and the recommendations it publishes fill the recommendation list. Focusing
 * the edit field switches to the search panel, where a Baidu PoiSearch fills a second list.
 * Tapping a row in either list flips that item's isSel flag. The confirm button gathers the
 * selected items of whichever panel is visible and returns them as a result.
 */
package com.talmeren.walkman.lding.ui.self_driving

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiCitySearchOption
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivitySelfDrivingAddRouteCoustomBinding
import com.talmeren.walkman.databinding.ItemMapSearchBinding
import com.talmeren.walkman.databinding.ItemMustScenicBinding
import com.talmeren.walkman.lding.net.self_driving.RecommendedWaypoints
import com.talmeren.walkman.lding.net.self_driving.SelfDrivingModel
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.vise.log.ViseLog

class AddRouteCustomActivity : BaseActivity() {

    private val selfDrivingModel by viewModels<SelfDrivingModel>()
    /**
     * Falls back to an empty string when the extra is absent. The same string is sent to
     * waypointRecommend on start and again on each tap of the check button.
     */
    private val aiRecommendJson: String by lazy {
        intent.getStringExtra("aiRecommendJson").orEmpty()
    }

    private val binding by lazy {
        ActivitySelfDrivingAddRouteCoustomBinding.inflate(layoutInflater)
    }

    /**
     * Each search callback except the PoiDetailResult overload dismisses the shared loading dialog
     * that the search button shows.
     */
    private val poiListener: OnGetPoiSearchResultListener = object : OnGetPoiSearchResultListener {

        /**
         * 兴趣点/生活服务搜索结果回调
         * @param poiResult
         */
        override fun onGetPoiResult(poiResult: PoiResult?) {
            AppLoadingDialog.getInstance().dismiss()
            // An empty list is set here rather than just returning, so results from an earlier
            // search don't stay on screen. Other error codes still go on to the loop whenever
            // allPoi is non-null.
            if (poiResult == null || poiResult.allPoi == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                mapSearchAdapter.setData(arrayListOf())
                return
            }
            ViseLog.e(poiResult.allPoi.size)
            val list = arrayListOf<RecommendedWaypoints>()
            for (i in poiResult.allPoi.indices) {
                // POIs without a location are skipped, so 20 results with 3 missing locations give
                // 17 rows.
                if (poiResult.allPoi[i].location == null) continue
                // Null names and cities become empty strings. The two remaining string arguments
                // are empty and the final boolean is false.
                list.add(
                    RecommendedWaypoints(
                        poiResult.allPoi[i].name ?: "",
                        poiResult.allPoi[i].location.latitude,
                        poiResult.allPoi[i].location.longitude,
                        poiResult.allPoi[i].city ?: "",
                        "",
                        "", false
                    )
                )
            }
            mapSearchAdapter.setData(list)
        }

        /**
         * 兴趣点/生活服务详情搜索结果回调
         * @param poiDetailSearchResult
         */
        override fun onGetPoiDetailResult(poiDetailSearchResult: PoiDetailSearchResult) {
            AppLoadingDialog.getInstance().dismiss()
        }

        /**
         * 室内关键字搜索结果回调
         * @param poiIndoorResult
         */
        override fun onGetPoiIndoorResult(poiIndoorResult: PoiIndoorResult) {
            AppLoadingDialog.getInstance().dismiss()
        }

        // Unlike the other callbacks, this overload leaves the loading dialog as it is.
        override fun onGetPoiDetailResult(poiDetailResult: PoiDetailResult) {
        }
    }
    /**
     * Created once in initView and released and nulled in onDestroy.
     */
    private var mPoiSearch: PoiSearch? = null


    override fun getContentViewLayoutId(): Int =
        R.layout.activity_self_driving_add_route_coustom

    override fun initView() {
        // The listeners below all work on the views of this binding instance.
        setContentView(binding.root)
        binding.addRouteCustomList.adapter = mustScenicAdapter
        binding.addRouteSearchList.adapter = mapSearchAdapter
        // Each emission replaces the whole recommendation list with it.recommended_waypoints. A
        // refetch from the check button therefore shows whatever selection flags the new items
        // carry.
        selfDrivingModel.aiWaypointRecommendData.observe(this) {
            mustScenicAdapter.setData(it.recommended_waypoints)
        }

        selfDrivingModel.waypointRecommend(aiRecommendJson)
        // The guard keeps a second PoiSearch from being created if initView runs again.
        if (mPoiSearch == null) {
            mPoiSearch = PoiSearch.newInstance().apply {
                setOnGetPoiSearchResultListener(poiListener)
            }
        }
        binding.addRouteCustomCheck.setOnClickListener {
            selfDrivingModel.waypointRecommend(aiRecommendJson)
        }
        // Only gaining focus switches panels. Losing focus does not switch back, so from then on
        // the confirm button reads the search list.
        binding.addRouteCustomEdit.setOnFocusChangeListener { _, b ->
            if (b) {
                binding.reSearchView.visible()
                binding.reRecommendView.gone()
            }
        }
        binding.selfDrivingBack.setOnClickListener {
            finish()
        }
        binding.addRouteCustomEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The clear button shows only while the field holds text.
                binding.routeCustomSearchClear.setVisible(!s.isNullOrEmpty())
            }

        })
        // Clears the text and the results but stays on the search panel.
        binding.routeCustomSearchClear.setOnClickListener {
            binding.addRouteCustomEdit.setText("")
            binding.routeCustomSearchClear.gone()
            mapSearchAdapter.setData(arrayListOf())
        }
        binding.addRouteSearch.setOnClickListener {
            AppLoadingDialog.getInstance().show(this)
            // The city is the last known location's city with every "市" removed, so "上海市" becomes
            // "上海". With no location it is "北京". cityLimit(false) allows results outside that
            // city. The query asks for the first page of at most 20 results.
            mPoiSearch?.searchInCity(
                PoiCitySearchOption().cityLimit(false)
                    .city(if (LoadingApp.bdLocation != null) LoadingApp.bdLocation!!.city.replace(
                        "市",
                        ""
                    ) else "北京")
                    .keyword(binding.addRouteCustomEdit.text.toString()).pageNum(0).cityLimit(false)
                    .pageCapacity(20)
            )
        }

        binding.addRouteOk.setOnClickListener {
            // The visible panel alone decides which list's selections are returned. Selections in
            // the hidden list are ignored.
            val addNewRoute = if (binding.reSearchView.isVisible) {
                mapSearchAdapter.items.filter {
                    it.isSel
                }
            } else {
                mustScenicAdapter.items.filter {
                    it.isSel
                }
            }
            // With nothing selected, a toast is shown and the screen stays open.
            if (addNewRoute.isEmpty()) {
                ToastUtils.show("还未选择途径点")
            } else {
                val bundle = Bundle()
                // The filtered list is wrapped in an ArrayList because putParcelableArrayList
                // requires one. The caller reads it under the key "addNewRoute".
                bundle.putParcelableArrayList("addNewRoute", ArrayList<RecommendedWaypoints>(addNewRoute))
                setResult(Activity.RESULT_OK, Intent().putExtras(bundle))
                finish()
            }
        }
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? = null

    override fun getHttpData(context: Context) {
    }

    override fun initBundleData(bundle: Bundle) {
    }

    override fun isApplyStatusBarTranslucency(): Boolean = false

    override fun isBindEventBus(): Boolean = false

    override fun isResultOK(): Boolean = false

    override fun isShowFloat(): Boolean = false

    override fun toggleOverridePendingTransition(): Boolean = false

    override fun onWidgetClick(view: View) {
    }

    /**
     * The search is released before super.onDestroy. Setting the field to null prevents the
     * destroyed instance from being used again.
     */
    override fun onDestroy() {
        if (mPoiSearch != null) {
            mPoiSearch!!.destroy()
            mPoiSearch = null
        }
        super.onDestroy()
    }

    /**
     * Created lazily, on first use in initView.
     */
    private val mustScenicAdapter by lazy {
        MustScenicAdapter()
    }

    private val mapSearchAdapter by lazy {
        MapSearchAdapter()
    }


    /**
     * Shows each recommendation with its image, name and selection icon. The icon is reset to
     * unselected before the isSel check so a reused row never keeps the previous item's icon. A
     * tap flips isSel on the item itself and redraws the whole list. Selection therefore lives in
     * the data, which is where the confirm button reads it.
     */
    inner class MustScenicAdapter :
        BaseViewBindingAdapter<RecommendedWaypoints, ItemMustScenicBinding>(
            ItemMustScenicBinding::inflate
        ) {
        override fun bindItem(
            binding: ItemMustScenicBinding,
            item: RecommendedWaypoints,
            position: Int
        ) {
            Glide.with(binding.mustScenicImg.context).load(item.img_url)
                .into(binding.mustScenicImg)
            binding.mustScenicName.text = item.scenic_name
            binding.mustScenicSel.setImageResource(R.mipmap.must_scenic_unsel)
            if (item.isSel) {
                binding.mustScenicSel.setImageResource(R.mipmap.must_scenic_sel)
            }
            binding.root.setOnClickListener {
                item.isSel = !item.isSel
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Works like MustScenicAdapter for search results, but shows no image. Each tap toggles the
     * item's isSel and redraws every row.
     */
    inner class MapSearchAdapter :
        BaseViewBindingAdapter<RecommendedWaypoints, ItemMapSearchBinding>(
            ItemMapSearchBinding::inflate
        ) {
        override fun bindItem(
            binding: ItemMapSearchBinding,
            item: RecommendedWaypoints,
            position: Int
        ) {
            binding.tvSearchRouteName.text = item.scenic_name
            binding.searchRouteSel.setImageResource(R.mipmap.must_scenic_unsel)
            if (item.isSel) {
                binding.searchRouteSel.setImageResource(R.mipmap.must_scenic_sel)
            }
            binding.root.setOnClickListener {
                item.isSel = !item.isSel
                notifyDataSetChanged()
            }
        }
    }
}
