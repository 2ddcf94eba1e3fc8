/*
 * Shows a screen of recommended scenic spots as a single-column list and opens navigation when a
 * spot is tapped. initView sets up the click handlers and builds the adapter through
 * initHostesults, then asks the presenter for data. The presenter answers through
 * updateHotScenicRspSuccess, which appends the results to hotList and passes them to the adapter
 * through notifyData. Tapping the title or the back container closes the screen, and the image
 * back button scrolls to the top.
 */
package com.talmeren.walkman.lding.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.HotScenicRsp
import com.talmeren.walkman.lding.rerxmvp.adapter.HostRecyclerAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.HotScenicRspPresenter
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.meltavio.gui.pullrecyclerview.PullRecyclerView

class HotScenicActivity : BaseActivity(), VMContract.HotScenicRspView {
    val tvTitleHots: TextView by lazy { findViewById(R.id.tv_title_hots) }
    val ivHotScenic: ImageView by lazy { findViewById(R.id.iv_hot_scenic) as ImageView }
    val hostImgBack: ImageView by lazy { findViewById(R.id.host_img_back) }
    val llBackHots: LinearLayout by lazy { findViewById(R.id.ll_back_hots) as LinearLayout }
    /**
     * Collects every item the presenter delivers; each successful response is appended here, so
     * earlier items are never replaced.
     */
    private val hotList = ArrayList<HotScenicRsp.ContentDTO>()
    val scrollView: ScrollView by lazy { findViewById(R.id.scrollView) as ScrollView }
    lateinit var hosAdapter: HostRecyclerAdapter
    val hosRecyclerView: PullRecyclerView by lazy { findViewById(R.id.host_recyclerView) as PullRecyclerView }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode = BaseAppCompatActivity.TransitionMode.FADE

    override fun isShowFloat(): Boolean = true

    override fun isApplyStatusBarTranslucency(): Boolean = false

    override fun isBindEventBus(): Boolean = true

    /**
     * initHostesults runs before the presenter call so the adapter exists when data arrives; the
     * safe call skips the request when getPresenter returns null.
     */
    override fun initView() {
        this.tvTitleHots.text="推荐景点"
        tvTitleHots.setOnClickListener(this)
        llBackHots.setOnClickListener(this)
        hostImgBack.setOnClickListener(this)
        initHostesults()
        val hotScenicRspPresenter = HotScenicRspPresenter.getPresenter(this, this)
        hotScenicRspPresenter?.requestHotScenicRspList(this)
    }

    private fun initHostesults() {
        hosRecyclerView.setGridLayout(false, 1)
        hosRecyclerView.setNestedScrollingEnabled(false)
        hosAdapter = HostRecyclerAdapter(this)
        hosAdapter.addDatas(hotList)
        hosRecyclerView.setAdapter(hosAdapter)
        // A tap first records a source label through LoadingApp and then navigates. dto, its
        // scenicId and its scenicName must all be non-null or the !! throws, and isSeparateUnlock
        // is passed as true only when the field equals 1.
        hosRecyclerView.setOnItemClickListener<HotScenicRsp.ContentDTO> { v, position, dto ->
            val source = "must_visit_spots50"
            LoadingApp.setBuriedPointSource(source)
            AppUtilsLy.goToTheNavigationPage(this, dto?.scenicId!!, dto.scenicName!!, dto.showType.toString(), isSeparateUnlock = dto.isSeparateUnlock == 1)
        }
        // Load-more and pull-to-refresh are both off, so the list changes only when the presenter
        // responds.
        hosRecyclerView.setIsLoadMoreEnabled(false)
        hosRecyclerView.setIsRefreshEnabled(false)
        // Appending an empty list leaves the data as it is and only triggers notifyDataSetChanged.
        notifyData(ArrayList(), false)
    }

    /**
     * When isClear is true, setDatas replaces the adapter's data with list; when false, addDatas
     * appends it. Either way the adapter is then told to redraw.
     */
    fun notifyData(list: ArrayList<HotScenicRsp.ContentDTO>, isClear: Boolean) {
        if (hosAdapter == null) {
            hosAdapter = HostRecyclerAdapter(this)
            hosAdapter.addDatas(list);
            hosRecyclerView.setAdapter(hosAdapter);
        } else {
            if (isClear) {
                hosAdapter.setDatas(list);
            } else {
                hosAdapter.addDatas(list);
            }
            hosAdapter.notifyDataSetChanged();
        }
    }

    override fun getContentViewLayoutId(): Int = R.layout.activity_hotscenic

    override fun getHttpData(context: Context?) {
    }

    override fun initBundleData(bundle: Bundle?) {
    }

    override fun isResultOK(): Boolean = false

    override fun onWidgetClick(view: View?) {
        when (view?.id) {
            R.id.ll_back_hots, R.id.tv_title_hots -> {
                finish()
            }
            else -> {
                if (view?.id == R.id.host_img_back) {
                    scrollView.smoothScrollTo(0, 0)
                }
            }
        }
    }

    /**
     * Only a response with state 200 and non-null content is used, and anything else leaves the
     * list unchanged. For example, two successful responses of 5 and 3 items leave hotList with 8
     * entries.
     */
    override fun updateHotScenicRspSuccess(hotScenicRsp: HotScenicRsp) {
        if (hotScenicRsp.state == 200) {
            val content = hotScenicRsp.content
            if (content != null) {
                hotList.addAll(content)
                notifyData(hotList, false)
            }
        }
    }

    override fun toggleOverridePendingTransition(): Boolean {
       return true//开启自定义动画
    }
}
