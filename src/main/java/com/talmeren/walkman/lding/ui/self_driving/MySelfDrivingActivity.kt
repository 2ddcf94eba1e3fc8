/*
 * Shows the user's own customised self-driving routes in a pull-to-refresh list that requests
 * pages from the view model. One page counter is shared by the first request, refresh, load-more
 * and the detail-screen result callback, and each one sets the counter before it asks for that
 * page. The LiveData observer reads the same counter when data arrives. On page 1 it replaces the
 * items and toggles the empty state, and on later pages it appends them. Tapping a row opens the
 * detail screen for a result, and a RESULT_OK return reloads from page 1.
 */
package com.talmeren.walkman.lding.ui.self_driving

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityMySelfDrivingBinding
import com.talmeren.walkman.lding.net.self_driving.SelfDrivingListData
import com.talmeren.walkman.lding.net.self_driving.SelfDrivingModel
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.NetworkUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.setVisible
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter
import com.meltavio.gui.pullrecyclerview.PullRecyclerView

/**
 * desc   :  我的定制
 */
class MySelfDrivingActivity : BaseActivity() {

    /**
     * Inflated lazily on first access, and initView makes it the content view before any list
     * setup.
     */
    private val binding by lazy { ActivityMySelfDrivingBinding.inflate(layoutInflater) }
    private val selfDrivingModel by viewModels<SelfDrivingModel>()
    /**
     * Holds the page of the latest request, and the observer reads it to choose between replacing
     * and appending, so it must be set before each request.
     */
    private var page = 1


    /**
     * Registered as a property initializer so the registration exists before the activity starts,
     * as the Activity Result API requires.
     */
    private val getBack =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                //刷新我的列表
                binding.mySelfDrivingList.setNoMore(false)
                page = 1
                selfDrivingModel.getMyRouteCustomizeList(page)
            }
        }

    override fun initBundleData(bundle: Bundle?) {
    }

    override fun isResultOK(): Boolean = false
    override fun isShowFloat(): Boolean {
        return false
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        return false
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun initView() {
        setContentView(binding.root)
        binding.mySelfDrivingList.setIsLoadMoreEnabled(true)
        binding.mySelfDrivingList.setIsRefreshEnabled(true)
        binding.mySelfDrivingList.adapter = selfDrivingListType2Adapter
        binding.mySelfDrivingList.setOnPullLoadMoreListener(object :
            PullRecyclerView.PullLoadMoreListener {
            override fun onRefresh() {
                binding.mySelfDrivingList.setNoMore(false)
                // When offline, the pull indicator is stopped and the page counter and items are
                // left unchanged.
                if (!NetworkUtils.isConnected(this@MySelfDrivingActivity)) {
                    ToastUtils.show("网络连接失败")
                    binding.mySelfDrivingList.setNoMore(false)
                    binding.mySelfDrivingList.setPullLoadMoreCompleted()
                    return
                }
                page = 1
                selfDrivingModel.getMyRouteCustomizeList(page)
            }

            override fun onLoadMore() {
                // Returns before page is advanced, so the next attempt asks for the same page.
                if (!NetworkUtils.isConnected(this@MySelfDrivingActivity)) {
                    ToastUtils.show("网络连接失败")
                    binding.mySelfDrivingList.setNoMore(false)
                    return
                }
                // Advanced before the request so the observer sees a page above 1 and appends, so
                // from page 1 this requests page 2.
                page += 1
                selfDrivingModel.getMyRouteCustomizeList(page)
            }
        })
        selfDrivingListType2Adapter.setOnItemClickListener { v, position, item ->
            val data = Bundle()
            data.putString("routeId", item.routeId)
            data.putBoolean("isMyCustom", true)
            // Launched for a result so that a RESULT_OK return triggers the page-1 reload in
            // getBack.
            getBack.launch(
                Intent(
                    this@MySelfDrivingActivity,
                    SelfDrivingDetailActivity::class.java
                ).putExtras(data)
            )
        }
        selfDrivingModel.myRouteCustomizeData.observe(this) {
            // Runs on every emission, so the pull indicator stops after both refresh and load-more
            // responses.
            binding.mySelfDrivingList.setPullLoadMoreCompleted()
            if (page == 1) {
                // The image is shown only when page 1 has items, and the empty-list text only when
                // it has none.
                binding.imDz.setVisible(it.myCustomizeList.isNotEmpty())
                binding.tvEmptyList.setVisible(it.myCustomizeList.isEmpty())
                selfDrivingListType2Adapter.setDatas(it.myCustomizeList)
            } else {
                selfDrivingListType2Adapter.addDatas(it.myCustomizeList)
                // A page with fewer than 20 items counts as the last one, so 13 items on page 3
                // disables load-more while 20 leaves it on. Page 1 never sets this flag.
                if (it.myCustomizeList.size < 20) {
                    binding.mySelfDrivingList.setNoMore(true)
                }
            }
        }

        // First request for page 1, made after the observer is attached so the response is
        // handled.
        selfDrivingModel.getMyRouteCustomizeList(page)
        binding.drivingBlackBack.setOnClickListener {
            finish()
        }
    }

    override fun getHttpData(context: Context) {

    }

    override fun onWidgetClick(view: View?) {

    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_my_self_driving
    }

    private val selfDrivingListType2Adapter: SelfDrivingListType2Adapter by lazy {
        SelfDrivingListType2Adapter()
    }

    /**
     * 自驾游列表
     */
    inner class SelfDrivingListType2Adapter : BaseRecyclerAdapter<SelfDrivingListData>() {
        /**
         * Binds one route row. It loads acrossImgUrl with Glide, using an empty string when the
         * URL is null, shows departure-destination, the via-city count and the route name, and
         * always hides the day label.
         */
        override fun setUpData(
            commonHolder: CommonHolder?,
            i: Int,
            itemType: Int,
            data: SelfDrivingListData
        ) {
            val title = getView<TextView>(commonHolder, R.id.tv_title)
            val tvTypeCityNumber = getView<TextView>(commonHolder, R.id.tv_type_city_number)
            val lineName = getView<TextView>(commonHolder, R.id.tv_type_line_name)
            val typeImg = getView<ImageView>(commonHolder, R.id.self_driving_type_img)
            val tvLineDay = getView<TextView>(commonHolder, R.id.tv_line_day)
            Glide.with(typeImg.context).load(data.acrossImgUrl ?: "").into(typeImg)
            lineName.text = data.departureCity + "-" + data.destination
            tvTypeCityNumber.text = ("途径" + data.viaCityCount) + "个城市"
            title.text = data.routeName
            tvLineDay.gone()

        }

        override fun getItemLayoutId(itemType: Int): Int {
            return R.layout.item_self_driving_type2_list
        }
    }
}
