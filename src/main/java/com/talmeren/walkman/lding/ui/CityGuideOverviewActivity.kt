/*
 * Lists the survey entries of the city guide named by the "uuid" extra and opens a detail screen
 * for a tapped entry. initView first prepares the PullRecyclerView and its listeners, then asks
 * CityGuideSurveryListPresenter for the list. The answer arrives through
 * updateCityGuideSurveryListSuccess or updateCityGuideSurveryListError, which this activity
 * implements as the VMContract view. Load-more is disabled and mPage is only ever set to 1, so
 * each successful response replaces the adapter's data.
 */
package com.talmeren.walkman.lding.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.CityGuideSurveryRsp
import com.talmeren.walkman.lding.rerxmvp.adapter.CityGuideOverviewAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.CityGuideSurveryListPresenter
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.NetworkUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.library.router.UiPage
import com.meltavio.gui.pullrecyclerview.PullRecyclerView

class CityGuideOverviewActivity : BaseActivity(), VMContract.CityGuideSurveryListView {
    val tvTitle: TextView by lazy { findViewById<TextView>(R.id.tv_title_map) }
    val overviewRecycle: PullRecyclerView by lazy { findViewById<PullRecyclerView>(R.id.overview_recycle) }
    private var adapter: CityGuideOverviewAdapter ?=null
    /**
     * Only ever 1, and the success handler uses the response only while it equals 1.
     */
    private var mPage = 1
    /**
     * Read in initView, and both request sites use uuid!!, so a missing extra throws a
     * NullPointerException.
     */
    private var uuid:String?=null




    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
       return null
    }

    override fun updateCityGuideSurveryListSuccess(cityGuideSurveryRsp: CityGuideSurveryRsp) {
           // A response with null content is dropped without calling setPullLoadMoreCompleted, so
           // a refresh indicator that is showing stays on.
           cityGuideSurveryRsp.content?.let {
               if(mPage==1) {
                   notifyData(it.cityGuideSurveys,true)
                   overviewRecycle. setPullLoadMoreCompleted()
               }
           }
    }

    override fun updateCityGuideSurveryListError(error: Throwable?) {
        overviewRecycle.setPullLoadMoreCompleted()
        // Falls back to the fixed message when the error or its message is null.
        ToastUtils.show(error?.message ?: "网络连接失败")
    }

    override fun initBundleData(bundleData: Bundle?) {
    }



    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        return true
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_city_guide_overview
    }



    override fun getHttpData(context: Context?) {
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun initView() {
        uuid=intent.getStringExtra("uuid")
        tvTitle.text="概况"
        initList();
        initEvent();
        // The request is sent after initList, so the adapter exists when the success path reaches
        // notifyData's adapter!!.
        CityGuideSurveryListPresenter.getPresenter(this, this)!!.getCityGuideSurveryList(this, uuid!!)
    }

    private fun initList() {
        overviewRecycle.setGridLayout(false,1)
        overviewRecycle.isNestedScrollingEnabled=false
        adapter = CityGuideOverviewAdapter(this)
        overviewRecycle.adapter = adapter
        overviewRecycle.setIsLoadMoreEnabled(false)
        overviewRecycle.setIsRefreshEnabled(true)
    }

    private fun initEvent() {
        overviewRecycle.setOnPullLoadMoreListener(object : PullRecyclerView.PullLoadMoreListener{
            override fun onRefresh() {
                overviewRecycle.setNoMore(false)
                // When offline, the toast is shown and the refresh indicator is stopped without
                // sending any request.
                if (!NetworkUtils.isConnected(this@CityGuideOverviewActivity)) {
                    ToastUtils.show( "网络连接失败")
                    overviewRecycle.setNoMore(false)
                    overviewRecycle.setPullLoadMoreCompleted()
                    return
                }
                // The page is reset before requesting so that the success handler accepts the new
                // data.
                mPage = 1
                CityGuideSurveryListPresenter.getPresenter(this@CityGuideOverviewActivity,this@CityGuideOverviewActivity)!!
                    .getCityGuideSurveryList(this@CityGuideOverviewActivity,uuid!!)
            }

            override fun onLoadMore() {

            }

        })
        addOnClickListeners(R.id.lin_back)
        overviewRecycle.setOnItemClickListener<Any?> { view, i, data ->
            (data as CityGuideSurveryRsp.ContentDTO.CityGuideSurveys?).let {
                AppUtilsLy.userStateActivate(this@CityGuideOverviewActivity) {
                    val bundle = Bundle()
                    // showType is passed as a string, and the three keys are what the detail
                    // activity receives in its bundle.
                    bundle.putString("showType",it!!.showType.toString())
                    bundle.putString("surveryId",it.surveryId)
                    bundle.putString("surveryName",it.surveryName)
                    UiPage.init(this@CityGuideOverviewActivity)!!
                        .withBunld(this@CityGuideOverviewActivity, CityGuideOverviewDetailActivity::class.java, bundle, false)
                }
            }
        }
    }

    /**
     * With refresh true the list is replaced, otherwise data is appended, and both cases redraw
     * the whole list; a null data list is passed straight to the adapter.
     */
    fun notifyData(data: List<CityGuideSurveryRsp.ContentDTO.CityGuideSurveys>?, refresh:Boolean) {
        adapter!!.run {
            when(refresh){
                true->setDatas(data)
                else->addDatas(data)
            }
            notifyDataSetChanged()
        }
    }

    override fun onWidgetClick(view: View?) {
        // Only lin_back is registered through addOnClickListeners, so it is the only id handled
        // here.
        when (view!!.id) {
            R.id.lin_back -> {
               finish()
            }

        }
    }
}
